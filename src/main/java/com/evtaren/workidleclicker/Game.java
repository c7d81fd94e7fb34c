/*
 * Acts as a hub over one GameWorld and hands out that world's systems and screens through static
 * methods. The constructor publishes the new Game to the static instance and to GameState.Game,
 * and init() then builds and resets a GameWorld. Every static accessor that goes through world()
 * therefore needs a constructed Game whose world was set by init() or setWorld(); before that it
 * throws NullPointerException. update() adds to the play time before ticking the world, and
 * getLoadPulse reads that time. Currency and statistics accessors read GameState directly and do
 * not touch the world.
 */
package com.evtaren.workidleclicker;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.evtaren.workidleclicker.effects.save.SavePreferences;
import com.evtaren.workidleclicker.gameplay.GameWorld;
import com.evtaren.workidleclicker.gameplay2.AchievementManager;
import com.evtaren.workidleclicker.gameplay2.BoostManager;
import com.evtaren.workidleclicker.gameplay2.EventManager;
import com.evtaren.workidleclicker.gameplay2.GameStats;
import com.evtaren.workidleclicker.gameplay2.GiftScheduler;
import com.evtaren.workidleclicker.gameplay2.GoalHolder;
import com.evtaren.workidleclicker.gameplay2.GoalManager;
import com.evtaren.workidleclicker.gameplay2.IncomeTracker;
import com.evtaren.workidleclicker.gameplay2.ItemSpawner;
import com.evtaren.workidleclicker.gameplay2.LevelProgress;
import com.evtaren.workidleclicker.gameplay2.ManaRegen;
import com.evtaren.workidleclicker.gameplay2.MessageQueue;
import com.evtaren.workidleclicker.gameplay2.MinionManager;
import com.evtaren.workidleclicker.gameplay2.OfflineManager;
import com.evtaren.workidleclicker.gameplay2.PrestigeController;
import com.evtaren.workidleclicker.gameplay2.PrestigePath;
import com.evtaren.workidleclicker.gameplay2.ProcessorManager;
import com.evtaren.workidleclicker.gameplay2.SettingsStore;
import com.evtaren.workidleclicker.gameplay2.TimerSystem;
import com.evtaren.workidleclicker.gameplay2.UnlockManager;
import com.evtaren.workidleclicker.gameplay2.UpgradeManager;
import com.evtaren.workidleclicker.layout.GameScreen;
import com.evtaren.workidleclicker.layout.MainScreen;
import com.evtaren.workidleclicker.menu.pages.Notepad;
import com.evtaren.workidleclicker.numbers.Amount;
import com.evtaren.workidleclicker.rewardedads.RewardQueue;
import com.evtaren.workidleclicker.screen.MonitorScreen;
import com.evtaren.workidleclicker.ui.pickups.CoinFactory;
import com.evtaren.workidleclicker.widgets.BouncingGroup;
import com.evtaren.workidleclicker.ui.widgets.Popup;
import com.evtaren.workidleclicker.ui.widgets.SpeechBubble;

/**
 * Hub facade stored in GameState.hub and GameState.Game: holds the one GameWorld built in
 * init() and hands out its systems and screens through static accessors.
 */
public class Game {

	/**
	 * Holds the most recently constructed Game; each new Game overwrites it.
	 */
	private static Game instance;
	/**
	 * Stays null until init() or setWorld() runs.
	 */
	private GameWorld world;
	/**
	 * Created together with the Game and returned by getInputTargets().
	 */
	private final InputTargets inputTargets = new InputTargets();
	/**
	 * Has no state of its own; it is returned by player().
	 */
	private final Player player = new Player();
	/**
	 * Seconds of play summed in update(); it is only read by getLoadPulse.
	 */
	private float time;

	/**
	 * What the monitor shows for the player: the colour theme follows the career level, hits count
	 * while the task timer runs, and the status button follows the player's saved choice.
	 */
	public static class Player {
		/**
		 * The career level number itself serves as the theme index.
		 */
		public int getTheme() {
			return getProgress().getLevel();
		}

		/**
		 * Returns true exactly while the task timer is running.
		 */
		public boolean isHitMode() {
			return getTimer().isRunning();
		}

		/**
		 * Defaults to true while the key has never been saved.
		 */
		public boolean isStatusEnabled() {
			return getSaveData().getBoolean("statusEnabled", true);
		}
	}

	/**
	 * Where keyboard input lands: the office monitor registers itself here when it is built, and
	 * its taps shorten the loading timer (TimerSystem.tryHit).
	 */
	public static class InputTargets {
		/**
		 * Holds the last monitor passed to register(), and is null before the first call.
		 */
		private MonitorScreen monitorScreen;

		public void register(MonitorScreen monitorScreen) {
			this.monitorScreen = monitorScreen;
			// The listener calls getTimer() at tap time, so it hits the timer of whatever world is
			// current when the tap happens.
			monitorScreen.getTapSignal().subscribe(monitor -> getTimer().tryHit());
		}

		public MonitorScreen getMonitorScreen() {
			return monitorScreen;
		}
	}

	/**
	 * Sets both static references. A second Game replaces the first for every static accessor.
	 */
	public Game() {
		instance = this;
		GameState.Game = this;
	}

	public static Game getInstance() {
		return instance;
	}

	/**
	 * Dereferences the static instance, so it needs a constructed Game.
	 */
	private static GameWorld world() {
		return instance.world;
	}

	/**
	 * Installs a world without the reset() that init() performs.
	 */
	public void setWorld(GameWorld world) {
		this.world = world;
	}

	/**
	 * Replaces any existing world and resets the new one before it is used.
	 */
	public void init() {
		world = new GameWorld();
		world.reset();
	}

	/**
	 * Time is added before the world ticks, so anything the world reads during its update already
	 * sees the new total.
	 */
	public void update(float delta) {
		time += delta;
		world.update(delta);
	}

	public void resize(int width, int height) {
		world.resize(width, height);
	}

	/**
	 * The force flag is not read, so both overloads perform the same save.
	 */
	public static void save(boolean force) {
		SaveManager.getInstance().getSaveData().save();
	}

	public static void save() {
		save(true);
	}

	/**
	 * Returns the same SavePreferences object that save() writes.
	 */
	public static SavePreferences getSaveData() {
		return SaveManager.getInstance().getSaveData();
	}

	public static GameWorld getWorld() {
		return world();
	}

	// Upgrades and bonuses
	public static UpgradeManager getUpgradeManager() { return world().getUpgrades(); }
	/**
	 * These aliases all return the one UpgradeManager of the current world.
	 */
	public static UpgradeManager getUpgrades() { return world().getUpgrades(); }
	public static UpgradeManager bonuses() { return world().getUpgrades(); }
	public static UpgradeManager getTechnology() { return world().getUpgrades(); }
	public static UpgradeManager getUpgradeData() { return world().getUpgrades(); }

	// Fingers (minions)
	public static MinionManager getLevelManager() { return world().getMinions(); }
	/**
	 * These aliases all return the same MinionManager.
	 */
	public static MinionManager passives() { return world().getMinions(); }
	public static MinionManager getProductionManager() { return world().getMinions(); }
	public static MinionManager getMinions() { return world().getMinions(); }
	public static MinionManager getFactory() { return world().getMinions(); }
	public static MinionManager getTapManager() { return world().getMinions(); }
	public static MinionManager getFingerSelection() { return world().getMinions(); }
	public static MinionManager getWorkers() { return world().getMinions(); }

	// Boosts
	public static BoostManager getBoostManager() { return world().getBoost(); }
	/**
	 * Including getSale, these aliases return the world's single BoostManager.
	 */
	public static BoostManager getBoosts() { return world().getBoost(); }
	public static BoostManager boosts() { return world().getBoost(); }
	public static BoostManager getBoost() { return world().getBoost(); }
	public static BoostManager getSale() { return world().getBoost(); }

	// Goals
	public static GoalManager getGoalManager() { return world().getGoals(); }
	/**
	 * These aliases return the same GoalManager.
	 */
	public static GoalManager getGoals() { return world().getGoals(); }
	public static GoalManager getGoalTracker() { return world().getGoals(); }

	// Unlocks, skills and multipliers
	public static UnlockManager getUnlocks() { return world().getUnlocks(); }
	/**
	 * getNutUnlock returns the EventManager, not the UnlockManager its neighbours return.
	 */
	public static EventManager getNutUnlock() { return world().getEvents(); }
	/**
	 * getSkillManager returns the AchievementManager, the same object as getAchievementManager and
	 * getAchievements.
	 */
	public static AchievementManager getSkillManager() { return world().getAchievements(); }
	public static UnlockManager getSkills() { return world().getUnlocks(); }
	public static AchievementManager getAchievementManager() { return world().getAchievements(); }
	public static UnlockManager getMultiplierManager() { return world().getUnlocks(); }
	public static UnlockManager getMultipliers() { return world().getUnlocks(); }
	public static UnlockManager multipliers() { return world().getUnlocks(); }
	public static UnlockManager getMultiplier() { return world().getUnlocks(); }
	/**
	 * getPlayer returns the UnlockManager; the Player object is returned by player().
	 */
	public static UnlockManager getPlayer() { return world().getUnlocks(); }
	public static AchievementManager getAchievements() { return world().getAchievements(); }

	// Processors (CPU)
	public static ProcessorManager getProcessorManager() { return world().getProcessors(); }
	/**
	 * These aliases, and getCpu further down, return the same ProcessorManager.
	 */
	public static ProcessorManager getProcessors() { return world().getProcessors(); }
	public static ProcessorManager getBalance() { return world().getProcessors(); }
	public static ProcessorManager getPoints() { return world().getProcessors(); }
	public static ProcessorManager getComputers() { return world().getProcessors(); }
	public static ProcessorManager getInventory() { return world().getProcessors(); }

	// Career path and prestige
	public static PrestigePath getPrestigePath() { return world().getPrestigePath(); }
	/**
	 * These aliases return the world's PrestigePath. getPrestige and the two names after it return
	 * the PrestigeController instead.
	 */
	public static PrestigePath getCurrentPath() { return world().getPrestigePath(); }
	public static PrestigePath getCareerManager() { return world().getPrestigePath(); }
	public static PrestigePath getPathManager() { return world().getPrestigePath(); }
	public static PrestigePath getBackgroundInfo() { return world().getPrestigePath(); }
	public static PrestigeController getPrestige() { return world().getPrestige(); }
	public static PrestigeController getPrestigeManager() { return world().getPrestige(); }
	public static PrestigeController getPrestigeData() { return world().getPrestige(); }

	// Rewards
	public static RewardQueue getRewardQueue() { return world().getRewards(); }
	/**
	 * This alias returns the same RewardQueue as getRewardQueue.
	 */
	public static RewardQueue rewards() { return world().getRewards(); }

	// Current task
	public static TimerSystem getTimer() { return world().getTimer(); }
	/**
	 * These aliases return the one TimerSystem, which setActive and the monitor taps also use.
	 */
	public static TimerSystem work() { return world().getTimer(); }
	public static TimerSystem getTask() { return world().getTimer(); }
	public static TimerSystem getInterview() { return world().getTimer(); }
	/**
	 * getCpu sits among the timer accessors but returns the ProcessorManager.
	 */
	public static ProcessorManager getCpu() { return world().getProcessors(); }
	public static TimerSystem getTaskManager() { return world().getTimer(); }
	public static TimerSystem getSession() { return world().getTimer(); }
	public static TimerSystem getTimers() { return world().getTimer(); }

	// Career level progress
	public static LevelProgress getProgress() { return world().getLevelProgress(); }
	/**
	 * These aliases, including getCostCalculator, return the LevelProgress, which also supplies
	 * the Player theme.
	 */
	public static LevelProgress getLevels() { return world().getLevelProgress(); }
	public static LevelProgress getProgressData() { return world().getLevelProgress(); }
	public static LevelProgress getCostCalculator() { return world().getLevelProgress(); }

	// Income
	public static IncomeTracker getIncome() { return world().getIncome(); }
	/**
	 * This alias returns the same IncomeTracker as getIncome.
	 */
	public static IncomeTracker getCashManager() { return world().getIncome(); }

	// Offline time, mana, messages, gifts, events, settings
	public static OfflineManager getOfflineManager() { return world().getOffline(); }
	/**
	 * getTimeManager returns the OfflineManager, and mana and getInspiration both return the
	 * ManaRegen.
	 */
	public static OfflineManager getTimeManager() { return world().getOffline(); }
	public static ManaRegen mana() { return world().getManaRegen(); }
	public static ManaRegen getInspiration() { return world().getManaRegen(); }
	public static MessageQueue getMessageQueue() { return world().getMessages(); }
	/**
	 * getSpecialOffers and getDailyGifts return the same GiftScheduler.
	 */
	public static GiftScheduler getSpecialOffers() { return world().getGiftScheduler(); }
	public static GiftScheduler getDailyGifts() { return world().getGiftScheduler(); }
	public static ItemSpawner getItemSpawner() { return world().getItemSpawner(); }
	public static EventManager getEvents() { return world().getEvents(); }
	public static SettingsStore getSettings() { return world().getSettings(); }
	/**
	 * getTutorialManager and getGameData both return the world's SettingsStore.
	 */
	public static SettingsStore getTutorialManager() { return world().getSettings(); }
	public static SettingsStore getGameData() { return world().getSettings(); }

	// Currencies and statistics
	public static GoalHolder getWallet() { return GameState.goalHolder; }
	/**
	 * These aliases return GameState.goalHolder without going through world(), so they work before
	 * a world exists.
	 */
	public static GoalHolder getFansTracker() { return GameState.goalHolder; }
	public static GoalHolder getPlayerState() { return GameState.goalHolder; }
	public static GoalHolder getProfile() { return GameState.goalHolder; }
	public static GoalHolder getStats() { return GameState.goalHolder; }
	/**
	 * Reads GameState.gameStats directly, so it does not depend on the world.
	 */
	public static GameStats getStatistics() { return GameState.gameStats; }

	// Office (game) screen
	public static GameScreen getGameScreen() { return world().getGameScreen(); }
	/**
	 * These aliases, including getBackgroundLayer, return the office GameScreen.
	 */
	public static GameScreen screen() { return world().getGameScreen(); }
	public static GameScreen getScene() { return world().getGameScreen(); }
	public static GameScreen getGameView() { return world().getGameScreen(); }
	public static GameScreen getOffice() { return world().getGameScreen(); }
	public static GameScreen getBackgroundLayer() { return world().getGameScreen(); }

	// Menu (main) screen
	public static MainScreen getMainScreen() { return world().getMainScreen(); }
	/**
	 * These aliases return the one MainScreen. getUi is the one used internally for speech,
	 * popups, input and viewport size.
	 */
	public static MainScreen getScreen() { return world().getMainScreen(); }
	public static MainScreen getCurrentScreen() { return world().getMainScreen(); }
	public static MainScreen getUi() { return world().getMainScreen(); }
	public static MainScreen ui() { return world().getMainScreen(); }
	public static MainScreen getHud() { return world().getMainScreen(); }
	public static MainScreen getStage() { return world().getMainScreen(); }
	public static MainScreen getDialogs() { return world().getMainScreen(); }
	public static MainScreen getPopups() { return world().getMainScreen(); }
	public static MainScreen getPopupManager() { return world().getMainScreen(); }
	public static MainScreen getMainMenu() { return world().getMainScreen(); }
	/**
	 * getScreens, getScreenManager and getApp all return this Game itself.
	 */
	public static Game getScreens() { return instance; }
	public static Game getScreenManager() { return instance; }
	public static Game getApp() { return instance; }
	/**
	 * The Notepad handed out here is the main screen's coin panel, for both getNotepad and
	 * getMenu.
	 */
	public static Notepad getNotepad() { return world().getMainScreen().getCoinPanel(); }
	public static Notepad getMenu() { return world().getMainScreen().getCoinPanel(); }

	/**
	 * Player reads the world at each method call, so holding the Player early is harmless, but
	 * calling its methods still needs a world.
	 */
	public static Player player() {
		return instance.player;
	}

	public static InputTargets getInputTargets() {
		return instance.inputTargets;
	}

	/**
	 * Delegates to the main screen's addSpeech and returns the bubble it creates.
	 */
	public SpeechBubble createSpeechBubble(String... messages) {
		return getUi().addSpeech(messages);
	}

	/**
	 * This overload always passes visible as true.
	 */
	public Popup showPopup(Actor target, boolean blockInput) {
		return Popup.showPopup(getUi().getEffectLayer(), target, blockInput, true);
	}

	public Popup showPopup(Actor target, boolean blockInput, boolean visible) {
		return Popup.showPopup(getUi().getEffectLayer(), target, blockInput, visible);
	}

	/**
	 * A 0..1 pulse that repeats every period seconds of play.
	 */
	public float getLoadPulse(float period) {
		// The sine goes from -1 to 1, and the formula maps it to 0 to 1. With period 2, time 0.5
		// gives sin(π/2) = 1, so the result is 1.0. Time 1.5 gives sin(3π/2) = -1, so the result
		// is 0.0.
		return 0.5f + 0.5f * MathUtils.sin(time / period * MathUtils.PI2);
	}

	/**
	 * Stops or restarts the task timer, e.g. while the prestige sequence plays.
	 */
	public static void setActive(boolean active) {
		// Needs a world, because it goes through getTimer().
		getTimer().setRunning(active);
	}

	/**
	 * The office layer that flying items are added to.
	 */
	public static BouncingGroup getOverlay() {
		// Returns the layer group of the office screen, not of the main screen.
		return getGameScreen().getLayerGroup();
	}

	public static void spawnItem(CoinFactory source, Amount amount, int count, boolean fromLeft, boolean hand, String category, String detail) {
		// Passes every argument unchanged to GameScreen.spawnItems.
		getGameScreen().spawnItems(source, amount, count, fromLeft, hand, category, detail);
	}

	public void setInputEnabled(boolean enabled) {
		// Toggles input on the main screen only.
		getUi().setInputEnabled(enabled);
	}

	/**
	 * Adds to the money balance; a zero amount with refresh set only notifies its listeners.
	 */
	public void addAmount(Amount amount, boolean refresh) {
		// The refresh flag is handed on unchanged to MoneyStat.increase.
		GameState.goalHolder.getProgressGoals().increase(amount, refresh);
	}

	/**
	 * The menu stage's world size, in which the tutorial places its hints.
	 */
	public float getViewportWidth() {
		// Both sizes are read from the MainScreen at call time, so they follow any resize.
		return getUi().getWidth();
	}

	public float getViewportHeight() {
		// Returns the height of the same MainScreen that getViewportWidth reads.
		return getUi().getHeight();
	}
}
