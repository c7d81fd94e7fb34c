/*
 * Turns any failure of the code-check request into a connection-failure message on whatever screen
 * is current; the Throwable itself is not shown or logged.
 */
package com.evtaren.workidleclicker.popups;

import com.evtaren.workidleclicker.GameState;
import com.evtaren.workidleclicker.ui.Dialogs;
import com.evtaren.workidleclicker.ui.menu.pages.loading.UrlCheckPopup;

class CodeErrorHandler implements UrlCheckPopup.ErrorCallback {

    final EnterCodeDialog dialog;

    CodeErrorHandler(EnterCodeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onError(Throwable t) {
        Dialogs.showMessage("Request failed, check your internet connection", GameState.Game.getCurrentScreen());
    }
}
