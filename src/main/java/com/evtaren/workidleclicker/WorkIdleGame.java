/*
 * Runs the libGDX application lifecycle for the game. The constructor wires up the ad and
 * analytics back ends. create() then sets up Firebase (with no-op mocks on desktop), settings,
 * user id sync and analytics, fills in the GameState singletons, starts effect loading and opens
 * the LoadingScreen. Each frame, render() unloads effects, draws the current screen and advances
 * the save data, saving when due; pause() saves at once, and dispose() releases the shared assets.
 */
package com.evtaren.workidleclicker;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.kotcrab.vis.ui.VisUI;
import com.evtaren.workidleclicker.effects.BalanceRecorder;
import com.evtaren.workidleclicker.effects.EffectsLoader;
import com.evtaren.workidleclicker.effects.Timed;
import com.evtaren.workidleclicker.gameplay2.GdprConsent;
import com.evtaren.workidleclicker.gameplay2.SoundManager;
import com.evtaren.workidleclicker.gameplay2.UserIdManager;
import com.evtaren.workidleclicker.rewardedads.AdManager;
import com.evtaren.workidleclicker.remoteconfig.Settings;
import com.evtaren.workidleclicker.screen2.LoadingScreen;

import com.evtaren.workidleclicker.game.admob.AdmobAds;
import com.evtaren.workidleclicker.platform.ads.AdsCore;
import com.evtaren.workidleclicker.effects.Analytics;
import com.evtaren.workidleclicker.remoteconfig.AnalyticsTracker;
import com.evtaren.workidleclicker.game.unityads.UnityAdsManager;
import com.evtaren.workidleclicker.platform.unityads.UnityAdsSettings;
import pl.mk5.gdx.fireapp.GdxFIRAnalytics;
import pl.mk5.gdx.fireapp.GdxFIRApp;
import pl.mk5.gdx.fireapp.GdxFIRCrash;

public class WorkIdleGame extends com.badlogic.gdx.Game {

    private com.badlogic.gdx.graphics.FPSLogger fpsLogger;

    /**
     * Because this field is static, it holds the timed service from whichever instance was
     * constructed most recently.
     */
    public static Timed services;

    /**
     * Ad and analytics back ends are initialised here, before create() runs, so they exist when the
     * boot sequence uses them.
     */
    public WorkIdleGame(AdsCore adsCore, UnityAdsSettings unityAdsSettings, AnalyticsTracker analyticsTracker, Timed timedService) {
        AdmobAds.init(adsCore);
        UnityAdsManager.init(unityAdsSettings);
        Analytics.init(analyticsTracker);
        GameState.analyticsTracker = analyticsTracker;
        services = timedService;
    }

    /**
     * Loads the VisUI skin at double scale only when it is not already loaded and useVisUi is set;
     * calling it again after loading does nothing.
     */
    public static void loadVisUi() {
        if (!VisUI.isLoaded() && GameState.useVisUi) {
            VisUI.load(VisUI.SkinScale.X2);
        }
    }

    /**
     * getHud() and getGameScreen() return the same hub screen.
     */
    public com.evtaren.workidleclicker.layout.GameScreen getHud() {
        return Game.getGameScreen();
    }

    public com.evtaren.workidleclicker.layout.GameScreen getGameScreen() {
        return Game.getGameScreen();
    }

    public com.evtaren.workidleclicker.gameplay2.TimerSystem getCurrentTask() {
        return Game.getTimer();
    }

    public com.evtaren.workidleclicker.gameplay2.LevelProgress getCareer() {
        return Game.getProgress();
    }

    public static void initSound() {
        AdManager.initAds();
    }

    /**
     * Gives each Firebase facade a no-op implementation, so later calls such as initialize(),
     * configure() and setUserId() do nothing on desktop.
     */
    private void setUpFirebaseMocks() {
        GdxFIRApp.instance().setMockObject(new NoOpAppDistribution(this));
        GdxFIRAnalytics.instance().setMockObject(new NoOpAnalyticsDistribution(this));
        GdxFIRCrash.instance().setMockObject(new NoOpCrashDistribution(this));
    }

    /**
     * UserIdSyncTask is passed to ensureUser, and when it runs it pushes the uid into the
     * analytics sinks.
     */
    private void setUpUserIdSync() {
        UserIdSyncTask task = new UserIdSyncTask(this);
        UserIdManager.getInstance().ensureUser(task, null, false);
    }

    @Override
    public void resume() {
        // gameAssets is null before create() and after dispose(), so the call is guarded.
        if (GameState.gameAssets != null) {
            GameState.gameAssets.finishLoading();
        }
        super.resume();
    }

    @Override
    public void dispose() {
        super.dispose();
        // Not null-checked; calling dispose() before create() or a second time would throw a
        // NullPointerException.
        GameState.gameAssets.dispose();
        GameState.gameAssets = null;
    }

    @Override
    public void create() {
        Gdx.app.log("WI", "Boot: Workidle.create() #1");

        // Use no-op Firebase mocks on desktop
        if (Gdx.app.getType() == Application.ApplicationType.Desktop) {
            // Installed before the initialize() and configure() calls below, so on desktop those
            // calls reach the no-op objects.
            setUpFirebaseMocks();
        }

        SaveManager.getInstance().checkPrefsVersion();

        if (GameState.crashReportingEnabled) {
            GdxFIRCrash.instance().initialize();
        }

        if (GameState.analyticsEnabled) {
            GdxFIRApp.instance().configure();
        }

        // initialize, refresh, then defaults, in that order; defaults are applied only after
        // configuration.
        Settings.initialize();
        Settings.refresh();
        Settings.putDefaults(new DefaultSettings(this));

        setUpUserIdSync();

        if (GameState.analyticsEnabled) {
            Analytics.start();
        }

        Gdx.app.log("WI", "Boot: Workidle.create() #2");

        // The GameState singletons exist from this point on; gameAssets must be set before
        // resume() or dispose() can act on it.
        GameState.game = this;
        GameState.gameAssets = new GameAssets();
        GameState.soundManager = new SoundManager();
        GameState.gdprConsent = new GdprConsent();
        this.fpsLogger = new com.badlogic.gdx.graphics.FPSLogger();
        // Effects load with a SaveTask, which calls GameState.hub.save(), so hub must be assigned
        // before that task runs.
        EffectsLoader.getInstance().load(new SaveTask(this));

        if (GameState.useVisUi) {
            GameState.balanceRecorder = new BalanceRecorder();
            GameState.balanceRecorder.load();
            // VisUI is disposed right after the balance recorder loads; later code that needs VisUI
            // must call loadVisUi() again.
            VisUI.dispose();
        }

        Gdx.app.log("WI", "Boot: Workidle.create() #3");
        setScreen(new LoadingScreen());
    }

    @Override
    public void render() {
        EffectsLoader.getInstance().unload();
        super.render();
        // The save data advances by the frame's delta time, and then saveIfDue() saves when its
        // own schedule calls for it.
        SaveManager.getInstance().getSaveData().update(Gdx.graphics.getDeltaTime());
        SaveManager.getInstance().getSaveData().saveIfDue();
    }

    @Override
    public void pause() {
        super.pause();
        // Saves immediately on pause instead of waiting for saveIfDue() in render().
        SaveManager.getInstance().getSaveData().save();
    }
}
