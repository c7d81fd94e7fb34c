/*
 * Acts as the success callback for the code-check request: it passes the response body to the
 * owning dialog's applyReward and does not look at the status code.
 */
package com.evtaren.workidleclicker.popups;

import com.evtaren.workidleclicker.ui.menu.pages.loading.UrlCheckPopup;

class CodeResponseHandler implements UrlCheckPopup.SuccessCallback {

    final EnterCodeDialog dialog;

    CodeResponseHandler(EnterCodeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(String result, int statusCode) {
        dialog.applyReward(result);
    }
}
