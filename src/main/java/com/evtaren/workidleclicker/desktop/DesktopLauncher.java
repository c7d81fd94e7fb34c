package com.evtaren.workidleclicker.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.evtaren.workidleclicker.RewardedAdHelper;
import com.evtaren.workidleclicker.WorkIdleGame;

import desktop.ads.DesktopAdmob;
import desktop.analytics.DesktopAnalyticsTracker;

/**
 * Desktop start: builds the game with the platform objects its constructor takes and runs it in a
 * portrait window of the viewport's shape (900x1600 at half size).
 */
public class DesktopLauncher {
	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Work Idle");
		// Both sides are half the viewport, so the scaled view keeps its 9:16 shape.
		config.setWindowedMode(450, 800);
		config.setForegroundFPS(60);
		// The rewarded-ad helper gets null as its argument here.
		new Lwjgl3Application(new WorkIdleGame(new DesktopAdmob(), new RewardedAdHelper(null),
				new DesktopAnalyticsTracker(), new DesktopTimeService()), config);
	}
}
