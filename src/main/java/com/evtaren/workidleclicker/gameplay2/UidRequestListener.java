package com.evtaren.workidleclicker.gameplay2;

import com.badlogic.gdx.l.b_2;
import com.badlogic.gdx.l.c_2;

/**
 * A direct HTTP listener. The success path parses the body, and any error runs onFailure. Both
 * paths clear busy after the callbacks.
 */
class UidRequestListener implements c_2 {
  final UserIdManager uidManager;
  final Runnable onSuccess;
  final Runnable onFailure;

  UidRequestListener(UserIdManager uidManager, Runnable onSuccess, Runnable onFailure) {
    this.uidManager = uidManager;
    this.onSuccess = onSuccess;
    this.onFailure = onFailure;
  }

  @Override
  public void a(b_2 httpResponse) {
    String response = httpResponse.b();
    uidManager.handleResponse(response, onSuccess, onFailure);
    uidManager.busy = false;
  }

  @Override
  public void a(Throwable throwable) {
    if (onFailure != null) {
      onFailure.run();
    }
    uidManager.busy = false;
  }
}
