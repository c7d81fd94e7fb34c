/*
 * Success callback for the popup-based uid request: hands the response text to
 * UserIdManager.handleResponse, which runs the success or failure action, then clears the busy
 * flag.
 */
package com.evtaren.workidleclicker.gameplay2;

import com.evtaren.workidleclicker.ui.menu.pages.loading.UrlCheckPopup;

class UidSuccessListener implements UrlCheckPopup.SuccessCallback {
  final UserIdManager uidManager;
  final Runnable onSuccess;
  final Runnable onFailure;

  UidSuccessListener(UserIdManager uidManager, Runnable onSuccess, Runnable onFailure) {
    this.uidManager = uidManager;
    this.onSuccess = onSuccess;
    this.onFailure = onFailure;
  }

  @Override
  public void onSuccess(String response, int code) {
    // The status code is ignored; only the body's content decides the outcome.
    uidManager.handleResponse(response, onSuccess, onFailure);
    uidManager.busy = false;
  }
}
