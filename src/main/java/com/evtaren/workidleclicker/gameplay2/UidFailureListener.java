/*
 * Error callback for the popup-based uid request: runs the caller's failure action if one was
 * given, then clears the manager's busy flag so another request can start.
 */
package com.evtaren.workidleclicker.gameplay2;

import com.evtaren.workidleclicker.ui.menu.pages.loading.UrlCheckPopup;

class UidFailureListener implements UrlCheckPopup.ErrorCallback {
  final UserIdManager uidManager;
  final Runnable onFailure;

  UidFailureListener(UserIdManager uidManager, Runnable onFailure) {
    this.uidManager = uidManager;
    this.onFailure = onFailure;
  }

  @Override
  public void onError(Throwable throwable) {
    if (onFailure != null) {
      onFailure.run();
    }
    // Cleared after the callback, so a failure action that immediately asks for a uid again is
    // refused as busy.
    uidManager.busy = false;
  }
}
