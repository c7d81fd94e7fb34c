/*
 * Handles the direct HTTP uid request. A response body goes to UserIdManager.handleResponse, while
 * a failed or cancelled request runs the failure action. Every path ends by clearing the manager's
 * busy flag.
 */
package com.evtaren.workidleclicker.gameplay2;

import com.badlogic.gdx.Net.HttpResponse;
import com.badlogic.gdx.Net.HttpResponseListener;

class UidRequestListener implements HttpResponseListener {
  final UserIdManager uidManager;
  final Runnable onSuccess;
  final Runnable onFailure;

  UidRequestListener(UserIdManager uidManager, Runnable onSuccess, Runnable onFailure) {
    this.uidManager = uidManager;
    this.onSuccess = onSuccess;
    this.onFailure = onFailure;
  }

  @Override
  public void handleHttpResponse(HttpResponse httpResponse) {
    // The body is passed on whatever the status code; handleResponse decides only by whether it
    // parses with a uid field.
    String response = httpResponse.getResultAsString();
    uidManager.handleResponse(response, onSuccess, onFailure);
    uidManager.busy = false;
  }

  @Override
  public void failed(Throwable throwable) {
    if (onFailure != null) {
      onFailure.run();
    }
    uidManager.busy = false;
  }

  @Override
  public void cancelled() {
    if (onFailure != null) {
      onFailure.run();
    }
    uidManager.busy = false;
  }
}
