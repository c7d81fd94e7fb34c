/*
 * Callbacks for session start and end, user id, game creation and opening Discord.
 */
package com.evtaren.workidleclicker.remoteconfig;

public interface AnalyticsTracker {
	void startSession();

	void endSession();

	void setUserId(String userId);

	void onGameCreated();

	void openDiscord();
}
