/*
 * Lazily created singleton that gets a user id from a backend and keeps it in save data under
 * "uid". ensureUser is the entry point: it succeeds at once when a non-empty uid is saved.
 * Otherwise requestUser fetches one through either a popup or a plain GET, and the listener
 * classes pass the reply to handleResponse and clear busy. The busy flag allows one request at a
 * time.
 */
package com.evtaren.workidleclicker.gameplay2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.evtaren.workidleclicker.GameState;
import com.evtaren.workidleclicker.SaveManager;
import com.evtaren.workidleclicker.ui.menu.pages.loading.UrlCheckPopup;

public class UserIdManager {

    static private UserIdManager instance;
    /**
     * Package-private so the listener classes can clear it when a request ends; only requestUser
     * sets it.
     */
    boolean busy = false;

    private UserIdManager() {

    }

    static public UserIdManager getInstance() {
        if(instance == null) {
            instance = new UserIdManager();
        }
        return instance;
    }

    public void clearUid() {
        // Storing an empty string makes hasUid false, so the next ensureUser requests a new id.
        SaveManager.getInstance().getSaveData().put("uid", "");
        SaveManager.getInstance().getSaveData().flush();
    }

    private void saveUid(String uid) {
        SaveManager.getInstance().getSaveData().put("uid", uid);
        SaveManager.getInstance().getSaveData().flush();
        System.out.println("Uid set: " + uid);
    }

    void handleResponse(String response, Runnable onSuccess, Runnable onFailure) {

        // Each handled outcome runs one of the two actions, skipping a null action. A null body
        // counts as failure.
        if(response == null) {
            if(onFailure != null) onFailure.run();
            return;
        }

        JsonValue jsonData;

        try {

            JsonReader parser = new JsonReader();
            jsonData = parser.parse(response);

        } catch (Exception e) {
            if(onFailure != null) onFailure.run();
            return;
        }

        // Any JSON with a uid field succeeds and its value is saved as text. A body that parses
        // but lacks the field fails without touching the saved uid.
        if (jsonData.has("uid")) {

            saveUid(jsonData.getString("uid"));

            if(onSuccess != null) onSuccess.run();

        } else {

            if(onFailure != null) onFailure.run();

        }

    }

    private void requestUser(Runnable onSuccess, Runnable onFailure, boolean onTop) {

        // A second request while one is in flight fails immediately instead of queuing.
        if(busy) {
            if(onFailure != null) onFailure.run();
            return;
        }

        busy = true;

        // The server base can be overridden with the workidle.userServer system property; the
        // platform type name is appended as a query parameter.
        final String url = System.getProperty("workidle.userServer", "https://backend.example") + "/createUser?version=45&type="+ Gdx.app.getType().name();

        if(onTop) {

            UrlCheckPopup urlCheckPopup = new UrlCheckPopup(
                    new UidSuccessListener(this, onSuccess, onFailure),
                    new UidFailureListener(this, onFailure),
                    url);

            GameState.hub.getPopupManager().showPopup(urlCheckPopup, true);

        } else {

            com.badlogic.gdx.Net.HttpRequest httpRequest = new com.badlogic.gdx.Net.HttpRequest("GET");
            httpRequest.setUrl(url);
            // The timeout is in milliseconds: five seconds.
            httpRequest.setTimeOut(5000);

            Gdx.net.sendHttpRequest(httpRequest, new UidRequestListener(this, onSuccess, onFailure));

        }

    }

    public void ensureUser(Runnable onSuccess, Runnable onFailure, boolean onTop) {
        if (hasUid()) {
            // onSuccess must not be null here, as it is run without the null check used elsewhere.
            onSuccess.run();
        } else {
            requestUser(onSuccess, onFailure, onTop);
        }
    }

    public String getUid() {
        // A missing uid reads as an empty string, which hasUid treats as no uid.
        return SaveManager.getInstance().getSaveData().get("uid", "");
    }

    public boolean hasUid() {
        return !getUid().equals("");
    }

}
