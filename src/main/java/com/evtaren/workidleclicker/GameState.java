package com.evtaren.workidleclicker;

import com.evtaren.workidleclicker.effects.BalanceRecorder;
import com.evtaren.workidleclicker.gameplay.GameplaySaveManager;
import com.evtaren.workidleclicker.gameplay2.GdprConsent;
import com.evtaren.workidleclicker.gameplay2.GameStats;
import com.evtaren.workidleclicker.gameplay2.GoalHolder;
import com.evtaren.workidleclicker.gameplay2.SoundManager;
import com.evtaren.workidleclicker.remoteconfig.RemoteConfigTracker;

/**
 * Process-wide mutable globals; fields stay null until WorkIdleGame.e() assigns them, so code
 * running earlier must not rely on them.
 */
public class GameState {
    public static boolean debugMode = false;
    public static boolean useVisUi = true;
    public static boolean crashReportingEnabled = true;
    public static boolean analyticsEnabled = true;
    public static int viewportWidth = 900;
    public static int viewportHeight = 1600;

    /**
     * Set during e(); soundManager is cleared again in dispose().
     */
    public static WorkIdleGame game;
    public static GoalHolder mainMenuScreen;
    public static GameStats gameScreen;
    public static GameplaySaveManager saveManager;
    public static GameAssets soundManager;
    public static SoundManager settingsScreen;
    public static GdprConsent assetManager;

    public static int menuPageCount = 7;
    public static BalanceRecorder debugOverlay;
    /**
     * May stay null; UserIdSyncTask checks it before use.
     */
    public static RemoteConfigTracker analyticsTracker;
}
