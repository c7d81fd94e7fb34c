/*
 * On change, this listener only asks the UserIdManager singleton to clear the stored user id; it
 * makes no other change to game progress or save data.
 */
package com.evtaren.workidleclicker.popups;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.evtaren.workidleclicker.gameplay2.UserIdManager;

class DebugClearSaveListener extends ChangeListener {

    final SettingsDialog screen;

    DebugClearSaveListener(SettingsDialog screen) {
        this.screen = screen;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        UserIdManager.getInstance().clearUid();
    }
}
