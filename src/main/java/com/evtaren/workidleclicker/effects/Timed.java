package com.evtaren.workidleclicker.effects;

/**
 * An object that carries a timestamp and can expire.
 */
public interface Timed {
	/**
	 * @return Whether this instance has expired.
	 */
	boolean isExpired();

	/**
	 * Moment this instance is stamped with.
	 */
	long getTimestamp();

	/**
	 * Whether the platform keeps a monotonic uptime that survives device clock changes.
	 */
	boolean supportsUptime();
}
