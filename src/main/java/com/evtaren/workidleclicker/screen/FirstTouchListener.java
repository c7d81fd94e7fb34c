/*
 * Handles a touch on a sticker added while the first-sticker hint is on: it hides the HUD pointer,
 * clears the tray's flag and saves false under "firstSticker", so later stickers get no hint.
 */
package com.evtaren.workidleclicker.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.evtaren.workidleclicker.GameState;
import com.evtaren.workidleclicker.SaveManager;

class FirstTouchListener extends InputListener {
    final StickerTray tray;

    FirstTouchListener(StickerTray ownerInstance) {
        this.tray = ownerInstance;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        GameState.game.getHud().hidePointer(true);
        tray.firstStickerPending = false;

        SaveManager.getInstance().getSaveData().putBoolean("firstSticker", tray.firstStickerPending);
        // Returning true claims the touch-down for this listener.
        return true;
    }
}
