package com.evtaren.workidleclicker.desktop;

import com.evtaren.workidleclicker.effects.Timed;

/**
 * The platform time service on the desktop: there is no device uptime and no online time, so the
 * game falls back to the wall clock.
 */
public class DesktopTimeService implements Timed {
	@Override
	public boolean isExpired() {
		return true;
	}

	@Override
	public long getTimestamp() {
		// Wall-clock epoch milliseconds, which jump if the system clock is changed.
		return System.currentTimeMillis();
	}

	@Override
	public boolean supportsUptime() {
		return false;
	}
}
