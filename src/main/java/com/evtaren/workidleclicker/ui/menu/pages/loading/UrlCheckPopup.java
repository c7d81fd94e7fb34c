/*
 * Sends a GET request to the given URL behind the loading overlay and reports the result. It
 * reuses the LoadingPopup hooks: a response counts as ready, and showAd passes the body and status
 * code to successCallback. A failed request or a timeout goes to errorCallback. Either callback
 * may be null.
 */
package com.evtaren.workidleclicker.ui.menu.pages.loading;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;

public class UrlCheckPopup extends LoadingPopup {

    private SuccessCallback successCallback;
    private ErrorCallback errorCallback;
    private String url;
    int responseCode;
    String responseText;
    boolean responded = false;

    public UrlCheckPopup(SuccessCallback successCallback, ErrorCallback errorCallback, String url) {
        this.successCallback = successCallback;
        this.errorCallback = errorCallback;
        this.url = url;
        // Six seconds leaves room for the request's 5000 ms timeout to report through the failure
        // path before the popup times out on its own.
        duration = 6;
        sendRequest();
    }

    private void sendRequest() {
        Net.HttpRequest request = new Net.HttpRequest("GET");
        request.setUrl(url);
        request.setTimeOut(5000);
        Gdx.net.sendHttpRequest(request, new UrlResponseListener(this));
    }

    protected void onError(Throwable t) {
        dismiss(false);
        Gdx.app.error("Http", "Request failed", t);
        if (errorCallback != null) {
            // The received throwable is passed on as the cause of a new one.
            errorCallback.onError(new Throwable(t));
        }
    }

    @Override
    protected boolean isAdReady() {
        return responded;
    }

    @Override
    protected void showAd() {
        dismiss(false);
        if (successCallback != null) {
            successCallback.onSuccess(responseText, responseCode);
        }
    }

    @Override
    protected void loadAd() {
        
    }

    @Override
    protected void onTimeout() {
        onError(new Throwable("Timeout"));
    }


    public interface SuccessCallback {
        public void onSuccess(String response, int responseCode);
    }

    public interface ErrorCallback {
        public void onError(Throwable t);
    }
}
