/*
 * Measures the time between updates, preferring OnlineClock time when it is available and falling
 * back to the device clock, and keeps a running total persisted through SaveManager. The
 * constructor restores the last device time, last online time and running total from save data;
 * start runs the first update and sets initialized, and tick repeats update. Results go into
 * static fields, so every Clock instance shares them. Static helpers return uptime, real and
 * hybrid times and differences between them.
 */
package com.evtaren.workidleclicker.effects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.TimeUtils;
import com.evtaren.workidleclicker.SaveManager;
import com.evtaren.workidleclicker.WorkIdleGame;
import com.evtaren.workidleclicker.time.OnlineClock;

/**
 * Applies CPTime on top of CTime
 */
public class Clock {

    public static boolean hybridActive;
    /**
     * Sum of every elapsed step added by update; it is static and is saved as lastCTimeHyb.
     */
    private static long totalHybridTime;
    /**
     * Online time from the previous update; 0 means there is none yet, which forces the
     * device-clock branch.
     */
    private long lastCPTime;
    private long lastCTime;
    public static boolean timeWentBack;
    public static float deltaSeconds;
    public long elapsed;

    public static float frameDelta;
    public static float delta;

    public static float lastLongDelta;
    public static boolean lastLongHybrid;

    public static boolean initialized;

    public Clock() {
        lastCTime = SaveManager.getInstance().getSaveData().getLong("lastCTimeTime", realTime());
        lastCPTime = SaveManager.getInstance().getSaveData().getLong("lastCTimeCptime", 0l);
        // With no saved total, the total starts at the current hybrid time rather than at zero.
        totalHybridTime = SaveManager.getInstance().getSaveData().getLong("lastCTimeHyb", hybridTime());
    }

    public static float millisToHours(long value) {
        // Example: 5400000 ms / 1000 / 60 / 60 = 1.5 hours.
        return value/1000f/60f/60f;
    }

    public static float toUnits(long value) { return millisToHours(value); }

    public static long now() { return hybridTime(); }

    public static long elapsedSince(long time) { return hybridSince(time); }

    /**
     * Monotonic milliseconds that do not follow changes of the device clock.
     */
    public static long uptime() { return System.nanoTime() / 1000000L; }

    public static long getUptime() { return uptime(); }

    public static float uptimeSince(long time) { return uptime() - time; }

    public static boolean isUptimeAvailable() { return WorkIdleGame.services != null && WorkIdleGame.services.supportsUptime(); }

    /**
     * Uptime restarts from zero on a reboot, so a reading below an earlier one means a reboot.
     */
    public static boolean wasRebooted(long lastUptime) { return uptime() < lastUptime; }

    public static long getTotalHybridTime() {
        if (!initialized) new RuntimeException("CTimeUtils not initialized!");
        return totalHybridTime;
    }

    public static boolean isBefore(long a, long b) {
        return a < b;
    }

    public static boolean isHybridBefore(long time) { return isBefore(hybridTime(), time); }

    public static long realTime() { return TimeUtils.millis(); }

    public static long totalHybridSince(long time) { return getTotalHybridTime() - time; }

    public static long realSince(long time) { return realTime() - time; }

    public static long hybridTime() { return isHybridEnabled() ? OnlineClock.getTime() : realTime(); }

    /**
     * Online differences are clamped at zero; device differences are not, and go negative if the
     * clock moved back.
     */
    public static long hybridSince(long time) { return isHybridEnabled() ? Math.max(0, hybridTime() - time) : realSince(time); }

    public static boolean isHybridEnabled() {
        return OnlineClock.isAvailable();
    }

    public void start() {
        update();
        initialized = true;
    }

    public void tick() { update(); }

    public void update() {
        long time = realTime();
        // Equals time when OnlineClock is unavailable.
        long cpTime = hybridTime();

        long deltaCTime = time - lastCTime;
        long deltaCPTime = cpTime - lastCPTime;
        hybridActive = false;
        timeWentBack = false;
        // The online delta is used only when online time exists, has not gone backwards, and a
        // previous online reading was stored.
        if (isHybridEnabled() && !isBefore(cpTime, lastCPTime) && lastCPTime != 0l) {
            deltaSeconds = deltaCPTime / 1000f;
            elapsed = deltaCPTime;
            // No hybrid if this is the first tick
        } else {
            deltaSeconds = deltaCTime / 1000f;
            elapsed = deltaCTime;
            // Set when online time exists but could not be used this tick, such as on the first
            // tick or after online time went backwards.
            if (isHybridEnabled()) hybridActive = true;

            // A negative device delta (clock set back) counts as no time passed, and timeWentBack
            // flags it for this tick only.
            if (deltaSeconds < 0) {
                deltaSeconds = 0;
                elapsed = 0;
                timeWentBack = true;
            }
        }

        lastCTime = time;
        lastCPTime = cpTime;
        totalHybridTime +=  elapsed;

        // Steps over 20 seconds are kept, together with the branch that measured them, until a
        // later long step overwrites them.
        if (deltaSeconds > 20) {
            lastLongDelta = deltaSeconds;
            lastLongHybrid = hybridActive;
        }

        // Saved on every update so that the next constructor measures from this point.
        SaveManager.getInstance().getSaveData().putLong("lastCTimeTime", lastCTime);
        SaveManager.getInstance().getSaveData().putLong("lastCTimeCptime", lastCPTime);
        SaveManager.getInstance().getSaveData().putLong("lastCTimeHyb", totalHybridTime);

        // Comes from the graphics frame time, independent of the wall-clock elapsed value computed
        // above.
        frameDelta = delta = Gdx.graphics.getDeltaTime();
    }

}
