package com.evtaren.workidleclicker.time;

import com.evtaren.workidleclicker.WorkIdleGame;

/**
 * Online time from the platform time service handed to WorkIdleGame; available while that
 * service holds a reading that has not expired.
 */
public class OnlineClock {

    public static boolean isAvailable() {
        return WorkIdleGame.services != null && !WorkIdleGame.services.isExpired();
    }

    /**
     * Check isAvailable first: with no services set this throws a NullPointerException.
     */
    public static long getTime() {
        return WorkIdleGame.services.getTimestamp();
    }
}
