package com.evtaren.workidleclicker.ui.menu.pages.loading;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;

/**
 * Hands the HTTP result back to the popup, which picks it up on its next act call.
 */
class UrlResponseListener implements Net.HttpResponseListener {
    final UrlCheckPopup popup;

    UrlResponseListener(UrlCheckPopup popup) {
        this.popup = popup;
    }

    @Override
    public void handleHttpResponse(Net.HttpResponse httpResponse) {
        String responseText  = httpResponse.getResultAsString();
        popup.responseText = responseText;
        popup.responseCode  = httpResponse.getStatus().getStatusCode();
        // responded is set last so the other fields are filled in before isAdReady can report
        // true.
        popup.responded = true;
    }

    @Override
    public void failed(Throwable t) {
        // The failure comes on the network thread; the popup's error path changes the scene, so it
        // runs on the render thread.
        Gdx.app.postRunnable(() -> popup.onError(t));
    }

    @Override
    public void cancelled() {
    }
    
}
