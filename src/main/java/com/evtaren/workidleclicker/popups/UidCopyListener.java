/*
 * Click listener on the code dialog's prompt text that counts taps in the dialog's shared
 * tapCount. Taps one through five do nothing visible. From the sixth tap on, every tap copies the
 * current uid to the system clipboard again and confirms it with a message, because the counter is
 * never reset.
 */
package com.evtaren.workidleclicker.popups;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Clipboard;
import com.evtaren.workidleclicker.GameState;
import com.evtaren.workidleclicker.gameplay2.UserIdManager;
import com.evtaren.workidleclicker.ui.Dialogs;

class UidCopyListener extends ClickListener {

    final EnterCodeDialog dialog;

    UidCopyListener(EnterCodeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // The call to super keeps ClickListener's own click handling in place before the tap is
        // counted.
        super.clicked(event, x, y);
        // after more than five taps the user id is copied to the clipboard
        dialog.tapCount++;
        if(dialog.tapCount > 5) {
            Clipboard cb = Gdx.app.getClipboard();
            cb.setContents(UserIdManager.getInstance().getUid());
            Dialogs.showMessage("UID copied to clipboard", GameState.Game.getCurrentScreen());
        }

    }
}
