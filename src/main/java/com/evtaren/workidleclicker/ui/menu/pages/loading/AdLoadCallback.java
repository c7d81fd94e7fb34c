/*
 * Handles the reply to AdRewardPopup's connectivity probe by setting how long that popup waits for
 * an ad. It sets 15 seconds after any response and 5 after a failure.
 */
package com.evtaren.workidleclicker.ui.menu.pages.loading;

import com.badlogic.gdx.Net;
import com.evtaren.workidleclicker.GameState;

import pl.mk5.gdx.fireapp.GdxFIRCrash;

class AdLoadCallback implements Net.HttpResponseListener {
    final AdRewardPopup popup;

    AdLoadCallback(AdRewardPopup popup) {
        this.popup = popup;
    }

    @Override
    public void handleHttpResponse(Net.HttpResponse httpResponse) {
        // Any response counts, whatever its status code.
        popup.duration = 15;
    }

    @Override
    public void failed(Throwable t) {
        popup.duration = 5;
        if (GameState.crashReportingEnabled) {
            GdxFIRCrash.instance().log(t.getMessage());
        }
    }

    @Override
    public void cancelled() {
    }
}
