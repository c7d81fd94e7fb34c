/*
 * Runs as the callback that WorkIdleGame passes to UserIdManager.ensureUser, and copies the user
 * id into Firebase analytics, the Analytics helper and, when one is present, the AnalyticsTracker.
 */
package com.evtaren.workidleclicker;

import com.evtaren.workidleclicker.gameplay2.UserIdManager;
import com.evtaren.workidleclicker.remoteconfig.AnalyticsTracker;

import com.evtaren.workidleclicker.effects.Analytics;
import pl.mk5.gdx.fireapp.GdxFIRAnalytics;

class UserIdSyncTask implements Runnable {
    final WorkIdleGame game;

    UserIdSyncTask(WorkIdleGame game) {
        this.game = game;
    }

    @Override
    public void run() {
        // With no uid yet, returns without touching any of the sinks.
        if (!UserIdManager.getInstance().hasUid()) {
            return;
        }
        String uid = UserIdManager.getInstance().getUid();
        GdxFIRAnalytics.instance().setUserId(uid);
        Analytics.setUserId(uid);
        // The tracker is whatever the WorkIdleGame constructor received, and it may be null.
        AnalyticsTracker tracker = GameState.analyticsTracker;
        if (tracker != null) {
            tracker.setUserId(uid);
        }
    }
}
