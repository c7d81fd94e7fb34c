package com.evtaren.workidleclicker.popups;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.evtaren.workidleclicker.GameState;
import com.evtaren.workidleclicker.effects.BalanceRecorder;

/**
 * Copies the balance dump to the system clipboard. It does nothing when no balance recorder is set,
 * so it is safe to trigger in normal builds.
 */
class CopyBalanceListener extends ChangeListener {
    final SettingsDialog settings;

    CopyBalanceListener(SettingsDialog settings) {
        this.settings = settings;
    }

    @Override
    public void changed(ChangeListener.ChangeEvent event, Actor actor) {
        BalanceRecorder balanceRecorder = GameState.balanceRecorder;
        if (balanceRecorder != null) {
            String dump = balanceRecorder.dump();
            Gdx.app.getClipboard().setContents(dump);
        }
    }
}
