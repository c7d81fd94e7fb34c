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

import platform.ads.AdmobAds;
import platform.ads.AdsCore;
import platform.analytics.Analytics;
import platform.analytics.AnalyticsTracker;
import platform.unityads.UnityAdsManager;
import platform.unityads.UnityAdsSettings;
import pl.mk5.gdx.fireapp.GdxFIRAnalytics;
import pl.mk5.gdx.fireapp.GdxFIRApp;
import pl.mk5.gdx.fireapp.GdxFIRCrash;

public class WorkIdleGame extends com.badlogic.gdx.e_2 {

    private com.badlogic.gdx.graphics.g_2 spriteBatch;

    public static Timed services;

    /**
     * Ad and analytics back ends are initialised here, before e() runs, so they exist when the
     * boot sequence uses them.
     */
    public WorkIdleGame(AdsCore adsCore, UnityAdsSettings unityAdsSettings, AnalyticsTracker analyticsTracker, Timed timedService) {
        AdmobAds.init(adsCore);
        UnityAdsManager.init(unityAdsSettings);
        Analytics.init(analyticsTracker);
        services = timedService;
    }

    public static void loadVisUi() {
        // Skips loading when already loaded, so repeated calls do not load the skin twice.
        if (!VisUI.isLoaded() && GameState.useVisUi) {
            VisUI.load(VisUI.SkinScale.X2);
        }
    }

    public static void initSound() {
        AdManager.initAds();
    }

    private void setUpFirebaseMocks() {
        GdxFIRApp.instance().setMockObject(new NoOpAppDistribution(this));
        GdxFIRAnalytics.instance().setMockObject(new NoOpAnalyticsDistribution(this));
        GdxFIRCrash.instance().setMockObject(new NoOpCrashDistribution(this));
    }

    private void setUpUserIdSync() {
        UserIdSyncTask task = new UserIdSyncTask(this);
        // The sync task runs once a user is available; it checks again whether a uid exists.
        UserIdManager.getInstance().requestUser(task, null, false);
    }

    @Override
    public void d() {
        com.badlogic.gdx.a.e_2 audioService = GameState.soundManager;
        // soundManager is null before e() and after dispose(), so the call is guarded.
        if (audioService != null) {
            audioService.s();
        }
        super.d();
    }

    @Override
    public void dispose() {
        super.dispose();
        // Not null-checked; calling dispose() before e() or a second time would throw a
        // NullPointerException.
        GameState.soundManager.dispose();
        GameState.soundManager = null;
    }

    @Override
    public void e() {
        Gdx.app.log("WI", "Boot: Workidle.create() #1");

        // Use no-op Firebase mocks on desktop
        if (Gdx.app.getType() == Application.ApplicationType.Desktop) {
            setUpFirebaseMocks();
        }

        // Runs before any settings or save data are read, so a stored preferences version is
        // checked first.
        SaveManager.getInstance().checkPrefsVersion();

        if (GameState.crashReportingEnabled) {
            GdxFIRCrash.instance().initialize();
        }

        if (GameState.analyticsEnabled) {
            GdxFIRApp.instance().configure();
        }

        // init, configure, then defaults, in that order; defaults are applied only after
        // configuration.
        Settings.init();
        Settings.configure();
        Settings.setDefaults(new DefaultSettings(this));

        // Registered after Settings is ready and before Analytics.start(), so a known uid can be
        // attached early.
        setUpUserIdSync();

        if (GameState.analyticsEnabled) {
            Analytics.start();
        }

        Gdx.app.log("WI", "Boot: Workidle.create() #2");

        // Globals are assigned before EffectsLoader and the loading screen run, since those read
        // GameState.
        GameState.game = this;
        GameState.soundManager = new GameAssets();
        GameState.settingsScreen = new SoundManager();
        GameState.assetManager = new GdprConsent();
        this.spriteBatch = new com.badlogic.gdx.graphics.g_2();
        EffectsLoader.getInstance().load(new SaveTask(this));

        if (GameState.useVisUi) {
            GameState.debugOverlay = new BalanceRecorder();
            GameState.debugOverlay.load();
            // VisUI is disposed right after the debug overlay loads; later code that needs VisUI
            // must call loadVisUi() again.
            VisUI.dispose();
        }

        Gdx.app.log("WI", "Boot: Workidle.create() #3");
        // The loading screen is set last, after every global it may touch exists.
        a(new LoadingScreen());
    }

    @Override
    public void f() {
        EffectsLoader.getInstance().unload();
        super.f();
        // The frame delta feeds the save timer; saveIfDue writes only once that timer says so.
        SaveManager.getInstance().getSaveData().update(Gdx.graphics.d());
        SaveManager.getInstance().getSaveData().saveIfDue();
    }

    @Override
    public void pause() {
        super.pause();
        // Saves on every pause so progress survives when the app is backgrounded or killed.
        SaveManager.getInstance().getSaveData().save();
    }
}
