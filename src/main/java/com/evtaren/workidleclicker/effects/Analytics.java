package com.evtaren.workidleclicker.effects;

import java.util.HashMap;
import java.util.Map;

import analytics.events.EventLog;
import pl.mk5.gdx.fireapp.GdxFIRAnalytics;

public class Analytics {

    /**
     * Sends an event with no parameters and sets a user property.
     */
    public static void reportAutoclickBan() {
        Map<String, String> params = new HashMap<>();
        GdxFIRAnalytics.instance().logEvent("autoclick_ban", params);
        GdxFIRAnalytics.instance().setUserProperty("autoclick_banned", "true");
        EventLog.log("Autoclick:Ban");
    }

    /**
     * The count goes as a string parameter.
     */
    public static void reportAutoclickWarn(int count) {
        Map<String, String> params = new HashMap<>();
        params.put("count", String.valueOf(count));
        GdxFIRAnalytics.instance().logEvent("autoclick_warn", params);
        GdxFIRAnalytics.instance().setUserProperty("autoclick_warned", "true");
        EventLog.log("Autoclick:Warn");
    }

    /**
     * A null id is sent as the text "null" rather than throwing.
     */
    public static void reportUnlockBought(String unlockID) {
        Map<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(unlockID));
        GdxFIRAnalytics.instance().logEvent("UnlockBought", params);
        EventLog.log("Play:UnlockBought:" + unlockID);
    }

    /**
     * The tier is sent under the key "level". Each report goes both to Firebase analytics and to
     * EventLog.
     */
    public static void reportUpgradeBought(String upgradeID, String tier) {
        Map<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(upgradeID));
        params.put("level", String.valueOf(tier));
        GdxFIRAnalytics.instance().logEvent("GameUpgradeBought", params);
        EventLog.log("Play:GameUpgradeBought:" + upgradeID);
    }
}
