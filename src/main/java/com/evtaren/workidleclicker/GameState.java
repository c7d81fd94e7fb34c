/*
 * Gathers the game's shared state and shortcuts in static members: configuration flags and
 * viewport size, singletons that WorkIdleGame.create() fills in, and accessors. The accessors
 * forward either to static getters on the hub class com.evtaren.workidleclicker.Game or to the
 * stat objects held by goalHolder. The stat accessors and the RewardGrabber recorders dereference
 * goalHolder when called, so they throw a NullPointerException until goalHolder is assigned. The
 * empty nested subclasses make the facade types reachable under the GameState prefix.
 */
package com.evtaren.workidleclicker;

import com.evtaren.workidleclicker.effects.BalanceRecorder;
import com.evtaren.workidleclicker.gameplay2.GdprConsent;
import com.evtaren.workidleclicker.gameplay2.GameStats;
import com.evtaren.workidleclicker.gameplay2.GoalHolder;
import com.evtaren.workidleclicker.gameplay2.ItemSpawner;
import com.evtaren.workidleclicker.gameplay2.LevelProgress;
import com.evtaren.workidleclicker.gameplay2.MessageQueue;
import com.evtaren.workidleclicker.gameplay2.SettingsStore;
import com.evtaren.workidleclicker.gameplay2.TimerSystem;
import com.evtaren.workidleclicker.gameplay2.UnlockManager;
import com.evtaren.workidleclicker.layout.MainScreen;
import com.evtaren.workidleclicker.gameplay2.SoundManager;
import com.evtaren.workidleclicker.remoteconfig.AnalyticsTracker;
import com.evtaren.workidleclicker.numbers.Amount;
import com.evtaren.workidleclicker.stat.CpuStat;
import com.evtaren.workidleclicker.stat.EventStat;
import com.evtaren.workidleclicker.stat.GemStat;
import com.evtaren.workidleclicker.stat.MoneyStat;
import com.evtaren.workidleclicker.stat.PrePrestigeStat;

/**
 * Process-wide mutable globals; fields stay null until WorkIdleGame.create() assigns them, so code
 * running earlier must not rely on them.
 */
public class GameState {
    /**
     * Plain mutable flags read during boot. WorkIdleGame checks useVisUi, crashReportingEnabled
     * and analyticsEnabled in create(), so changing them only has an effect before create() runs.
     */
    public static boolean debugMode = false;
    public static boolean useVisUi = true;
    public static boolean crashReportingEnabled = true;
    public static boolean analyticsEnabled = true;
    public static int viewportWidth = 900;
    public static int viewportHeight = 1600;

    /**
     * Set during create(); gameAssets is cleared again in dispose().
     */
    public static WorkIdleGame game;
    public static GoalHolder goalHolder;
    public static GameStats gameStats;
    public static com.evtaren.workidleclicker.Game hub;
    public static GameAssets gameAssets;
    public static SoundManager soundManager;
    public static GdprConsent gdprConsent;

    public static int menuPageCount = 7;
    public static BalanceRecorder balanceRecorder;
    public static AnalyticsTracker analyticsTracker;

    /**
     * The hub (same instance as the hub field) and the static facades, reachable as GameState.X.
     */
    public static com.evtaren.workidleclicker.Game Game;
    public static com.evtaren.workidleclicker.Assets assets;

    /**
     * Empty subclasses that only re-expose each facade type under the GameState name; they add no
     * members.
     */
    public static class Game extends com.evtaren.workidleclicker.Game {}
    public static class Assets extends com.evtaren.workidleclicker.Assets {}
    public static class Sound extends com.evtaren.workidleclicker.Sound {}
    public static class Profile extends com.evtaren.workidleclicker.Profile {}
    public static class Stats extends com.evtaren.workidleclicker.Stats {}
    public static class Currencies extends com.evtaren.workidleclicker.Currencies {}
    public static class Cpu extends com.evtaren.workidleclicker.Cpu {}
    public static class Bank extends com.evtaren.workidleclicker.Bank {}
    public static class Wallet extends com.evtaren.workidleclicker.core.Wallet {}

    /**
     * Logs the earn of spawned pickups; the balances change when the pickups are collected.
     */
    public static final RewardGrabber rewardGrabber = new RewardGrabber();

    /**
     * Turns an earn event into a call on one stat object. coins() goes to the same stat that
     * getMoney() returns, gems() to the one prestigeProgress() returns, and tokens() to the one
     * getMeta() returns. Each lambda reads goalHolder only when record runs, so a recorder can be
     * created before goalHolder is set but must not be used until then.
     */
    public static class RewardGrabber {
        public interface Recorder<T> {
            void record(T amount, String category, String detail);
        }

        public Recorder<Amount> coins() {
            return (amount, category, detail) -> goalHolder.getProgressGoals().logEarn(amount, category, detail);
        }

        public Recorder<Amount> gems() {
            return (amount, category, detail) -> goalHolder.getTimedGoals().logEarn(amount, category, detail);
        }

        public Recorder<Integer> tokens() {
            return (amount, category, detail) -> goalHolder.getGoals().logEarn(amount, category, detail);
        }
    }

    /**
     * These calls use the fully qualified hub class name because, inside GameState, the simple
     * name Game would refer to the static field or the nested subclass of that name.
     */
    public static ItemSpawner getAdManager() {
        return com.evtaren.workidleclicker.Game.getItemSpawner();
    }

    /**
     * getGame() and getInstance() both return hub, which stays null until it is assigned.
     */
    public static com.evtaren.workidleclicker.Game getGame() {
        return hub;
    }

    public static com.evtaren.workidleclicker.Game getInstance() {
        return hub;
    }

    public static MainScreen getUi() {
        return com.evtaren.workidleclicker.Game.getUi();
    }

    public static MainScreen getHud() {
        return com.evtaren.workidleclicker.Game.getHud();
    }

    public static MessageQueue getMessageQueue() {
        return com.evtaren.workidleclicker.Game.getMessageQueue();
    }

    public static UnlockManager getUnlocks() {
        return com.evtaren.workidleclicker.Game.getUnlocks();
    }

    /**
     * getStats() returns the hub's LevelProgress; likewise, getTutorial() returns its
     * SettingsStore and getToolEvents() returns its TimerSystem.
     */
    public static LevelProgress getStats() {
        return com.evtaren.workidleclicker.Game.getProgress();
    }

    public static SettingsStore getTutorial() {
        return com.evtaren.workidleclicker.Game.getSettings();
    }

    public static TimerSystem getToolEvents() {
        return com.evtaren.workidleclicker.Game.getTimer();
    }

    public static MoneyStat getMoney() {
        return goalHolder.getProgressGoals();
    }

    /**
     * Gives the same result as getMoney().
     */
    public static MoneyStat current() {
        return goalHolder.getProgressGoals();
    }

    public static CpuStat getResources() {
        return goalHolder.getTimedIntGoals();
    }

    public static GemStat getMeta() {
        return goalHolder.getGoals();
    }

    /**
     * The event currency (the running event's items).
     */
    public static EventStat wallet() {
        return goalHolder.getCountGoals();
    }

    public static PrePrestigeStat prestigeProgress() {
        return goalHolder.getTimedGoals();
    }
}
