/*
 * Static reporting facade with two paths: session start and user id go to the AnalyticsTracker
 * handed to init, while most event calls build a string and pass it to EventLog.log. Progression
 * events are built as "Progression:type:..." and resource events as
 * "Resource:flow:currency:place:item = amount". The autoclick, unlock and upgrade reports also
 * send a named event with a string parameter map through GdxFIRAnalytics.instance(), and the
 * autoclick ones set a user property too. Only start and setUserId depend on the tracker, so init
 * must run before them; the other paths work without it.
 */
package com.evtaren.workidleclicker.effects;

import java.util.HashMap;
import java.util.Map;

import com.evtaren.workidleclicker.remoteconfig.AnalyticsTracker;
import pl.mk5.gdx.fireapp.GdxFIRAnalytics;

public class Analytics {

    /**
     * Set only by init and null until then; start and setUserId skip their calls while it is null.
     */
    private static AnalyticsTracker tracker;

    /**
     * Replaces any earlier tracker; passing null turns session and user id calls back into no-ops.
     */
    public static void init(AnalyticsTracker analyticsTracker) {
        tracker = analyticsTracker;
    }

    /**
     * Starts a session on the tracker given to init; without one it does nothing.
     */
    public static void start() {
        if (tracker != null) tracker.startSession();
    }

    public static void setUserId(String userId) {
        if (tracker != null) tracker.setUserId(userId);
    }

    /**
     * Design event: a colon-separated event id.
     */
    public static void track(String event) {
        EventLog.log(event);
    }

    public static void logEvent(String event) {
        EventLog.log(event);
    }

    public static void trackEvent(String event) {
        EventLog.log(event);
    }

    public static void trackEvent(String event, int value) {
        // The value is appended after " = ", so trackEvent("Level", 3) logs "Level = 3".
        EventLog.log(event + " = " + value);
    }

    /**
     * This two-argument overload reports an upgrade purchase: it forwards to reportUpgradeBought,
     * so it both logs locally and sends a GameUpgradeBought event.
     */
    public static void logEvent(String upgradeID, String tier) {
        reportUpgradeBought(upgradeID, tier);
    }

    public static void logUnlock(String unlockID) {
        reportUnlockBought(unlockID);
    }

    /**
     * Example: pathId 2 and level 5 log "Progression:" followed by the type's toString and ":2:5".
     */
    public static void logLevelEvent(EventType type, int pathId, int level) {
        EventLog.log("Progression:" + type + ":" + pathId + ":" + level);
    }

    public static void logProgression(EventType type, int level) {
        EventLog.log("Progression:" + type + ":" + level);
    }

    public static void logProgression(EventType type, int level, int task) {
        EventLog.log("Progression:" + type + ":" + level + ":" + task);
    }

    /**
     * Each earn/spend pair differs only in the flow (Source for earning, Sink for spending) and
     * the currency name passed to resource.
     */
    public static void earnCoins(float amount, String place, String item) { resource("Source", "Coins", amount, place, item); }

    public static void spendCoins(float amount, String place, String item) { resource("Sink", "Coins", amount, place, item); }

    public static void earnGems(float amount, String place, String item) { resource("Source", "Gems", amount, place, item); }

    public static void spendGems(float amount, String place, String item) { resource("Sink", "Gems", amount, place, item); }

    public static void earnEvent(float amount, String place, String item) { resource("Source", "Event", amount, place, item); }

    public static void spendEvent(float amount, String place, String item) { resource("Sink", "Event", amount, place, item); }

    public static void earnPrestige(float amount, String place, String item) { resource("Source", "Prestige", amount, place, item); }

    public static void spendPrestige(float amount, String place, String item) { resource("Sink", "Prestige", amount, place, item); }

    public static void earnPrePrestige(float amount, String place, String item) { resource("Source", "PrePrestige", amount, place, item); }

    public static void spendPrePrestige(float amount, String place, String item) { resource("Sink", "PrePrestige", amount, place, item); }

    /**
     * Resource event: flow (Source or Sink), currency, amount and where it came from or went to.
     */
    private static void resource(String flow, String currency, float amount, String place, String item) {
        // Example: earnCoins(50f, "Shop", "Desk") logs "Resource:Source:Coins:Shop:Desk = 50.0",
        // with the amount printed as a float.
        EventLog.log("Resource:" + flow + ":" + currency + ":" + place + ":" + item + " = " + amount);
    }

    public static void reportAutoclickBan() {
        // The ban event carries an empty parameter map, so only its name and the user property
        // record it.
        Map<String, String> params = new HashMap<>();
        GdxFIRAnalytics.instance().logEvent("autoclick_ban", params);
        GdxFIRAnalytics.instance().setUserProperty("autoclick_banned", "true");
        EventLog.log("Autoclick:Ban");
    }

    public static void reportAutoclickWarn(int count) {
        Map<String, String> params = new HashMap<>();
        // The count is sent as its decimal string because the parameter map holds only strings.
        params.put("count", String.valueOf(count));
        GdxFIRAnalytics.instance().logEvent("autoclick_warn", params);
        GdxFIRAnalytics.instance().setUserProperty("autoclick_warned", "true");
        EventLog.log("Autoclick:Warn");
    }

    public static void reportUnlockBought(String unlockID) {
        Map<String, String> params = new HashMap<>();
        // String.valueOf turns a null id into the text "null" rather than storing null.
        params.put("id", String.valueOf(unlockID));
        GdxFIRAnalytics.instance().logEvent("UnlockBought", params);
        EventLog.log("Play:UnlockBought:" + unlockID);
    }

    /**
     * Sends the upgrade id and tier as the "id" and "level" parameters; the local log line
     * includes only the id.
     */
    public static void reportUpgradeBought(String upgradeID, String tier) {
        Map<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(upgradeID));
        params.put("level", String.valueOf(tier));
        GdxFIRAnalytics.instance().logEvent("GameUpgradeBought", params);
        EventLog.log("Play:GameUpgradeBought:" + upgradeID);
    }
}
