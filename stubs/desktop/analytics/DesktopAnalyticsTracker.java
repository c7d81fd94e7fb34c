// Stand-in for the platform's analytics session tracker (an Android analytics SDK no registry here
// serves): it writes session boundaries and the user id to the libGDX log, and opens the community
// link in the browser.
package desktop.analytics;

import com.badlogic.gdx.Gdx;
import com.evtaren.workidleclicker.remoteconfig.AnalyticsTracker;

public class DesktopAnalyticsTracker implements AnalyticsTracker {
    private static final String TAG = "Analytics";

    @Override
    public void startSession() {
        Gdx.app.log(TAG, "session started");
    }

    @Override
    public void endSession() {
        Gdx.app.log(TAG, "session ended");
    }

    @Override
    public void setUserId(String userId) {
        Gdx.app.log(TAG, "user id " + userId);
    }

    @Override
    public void onGameCreated() {
        Gdx.app.log(TAG, "game created");
    }

    @Override
    public void openDiscord() {
        Gdx.net.openURI("https://discord.gg/example");
    }
}
