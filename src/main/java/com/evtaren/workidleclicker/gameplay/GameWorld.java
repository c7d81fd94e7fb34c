/*
 * Builds and owns every gameplay subsystem and both UI screens, then drives them each frame. The
 * constructor registers the world with the Game singleton, creates all systems in a fixed order
 * and installs a single input multiplexer. update advances the systems in a set order and then
 * lets the screens act. resetGame clears saved progress through GameState.hub and rebuilds the
 * menu and office. reset re-initialises the world's own systems and rebuilds the screens from the
 * current state.
 */
package com.evtaren.workidleclicker.gameplay;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.evtaren.workidleclicker.GameState;
import com.evtaren.workidleclicker.effects.AutoClicker;
import com.evtaren.workidleclicker.effects.Clock;
import com.evtaren.workidleclicker.effects.Inspector;
import com.evtaren.workidleclicker.numbers.Amount;
import com.evtaren.workidleclicker.gameplay.input.GameInputHandler;
import com.evtaren.workidleclicker.gameplay2.AchievementManager;
import com.evtaren.workidleclicker.gameplay2.BoostManager;
import com.evtaren.workidleclicker.gameplay2.EventManager;
import com.evtaren.workidleclicker.gameplay2.GiftScheduler;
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
import com.evtaren.workidleclicker.gameplay2.SparkleEmitter;
import com.evtaren.workidleclicker.gameplay2.TimerSystem;
import com.evtaren.workidleclicker.gameplay2.UnlockManager;
import com.evtaren.workidleclicker.gameplay2.UpgradeManager;
import com.evtaren.workidleclicker.rewardedads.RewardQueue;
import com.evtaren.workidleclicker.layout.GameScreen;
import com.evtaren.workidleclicker.layout.MainScreen;
import com.evtaren.workidleclicker.menu.pages.MultiplierButton;

public class GameWorld {

	/**
	 * Created with the field, started in the constructor and ticked at the start of every update,
	 * so it is running before any system reads it.
	 */
	private Clock clock = new Clock();
	private OfflineManager offline;
	private ManaRegen manaRegen;
	private PrestigePath prestigePath;
	private LevelProgress levelProgress;
	private TimerSystem timer;
	private MinionManager minions;
	private ItemSpawner itemSpawner;
	private BoostManager boost;
	private GiftScheduler giftScheduler;
	private GoalManager goals;
	private UnlockManager unlocks;
	private ProcessorManager processors;
	private UpgradeManager upgrades;
	private AchievementManager achievements;
	private MessageQueue messages;
	private RewardQueue rewards;
	private SettingsStore settings;
	private PrestigeController prestige;
	private IncomeTracker income;
	private EventManager events;
	private GameScreen gameScreen;
	private MainScreen mainScreen;
	private SparkleEmitter sparkles;
	private AutoClicker autoClicker;

	public GameWorld() {
		// Registered first, so systems built below can already reach the ones built before them.
		com.evtaren.workidleclicker.Game.getInstance().setWorld(this);
		clock.start();
		offline = new OfflineManager();
		manaRegen = new ManaRegen();
		prestigePath = new PrestigePath();
		levelProgress = new LevelProgress();
		timer = new TimerSystem();
		minions = new MinionManager();
		itemSpawner = new ItemSpawner();
		boost = new BoostManager();
		giftScheduler = new GiftScheduler();
		goals = new GoalManager();
		unlocks = new UnlockManager();
		processors = new ProcessorManager();
		upgrades = new UpgradeManager();
		achievements = new AchievementManager();
		messages = new MessageQueue();
		rewards = new RewardQueue();
		settings = new SettingsStore();
		prestige = new PrestigeController();
		income = new IncomeTracker();
		events = new EventManager();
		gameScreen = new GameScreen();
		mainScreen = new MainScreen();
		sparkles = new SparkleEmitter();
		autoClicker = new AutoClicker();
		// libGDX's InputMultiplexer offers each event to its processors in the order they were
		// added and stops at the first that returns true. The auto clicker therefore sees input
		// before the screens, the main screen before the game screen, and GameInputHandler only
		// gets events nobody else handled.
		InputMultiplexer multiplexer = new InputMultiplexer();
		// Inspectors bound to the F4 and F5 key codes
		if (GameState.useVisUi) {
			multiplexer.addProcessor(new Inspector(mainScreen, com.badlogic.gdx.Input.Keys.F4));
		}
		if (GameState.useVisUi) {
			multiplexer.addProcessor(new Inspector(gameScreen, com.badlogic.gdx.Input.Keys.F5));
		}
		// The auto clicker joins the input chain only if it is enabled at construction time, yet
		// update ticks it every frame whether or not it was added here.
		if (autoClicker.isEnabled()) {
			multiplexer.addProcessor(autoClicker);
		}
		multiplexer.addProcessor(mainScreen);
		multiplexer.addProcessor(gameScreen);
		multiplexer.addProcessor(new GameInputHandler());
		// Replaces whatever input processor was set before, so every input now goes through this
		// chain.
		Gdx.input.setInputProcessor(multiplexer);
	}

	public AchievementManager getAchievements() {
		return achievements;
	}

	public BoostManager getBoost() {
		return boost;
	}

	public ItemSpawner getItemSpawner() {
		return itemSpawner;
	}

	public IncomeTracker getIncome() {
		return income;
	}

	public EventManager getEvents() {
		return events;
	}

	public GameScreen getGameScreen() {
		return gameScreen;
	}

	public GiftScheduler getGiftScheduler() {
		return giftScheduler;
	}

	public GoalManager getGoals() {
		return goals;
	}

	public MainScreen getMainScreen() {
		return mainScreen;
	}

	public LevelProgress getLevelProgress() {
		return levelProgress;
	}

	public ManaRegen getManaRegen() {
		return manaRegen;
	}

	public MessageQueue getMessages() {
		return messages;
	}

	public MinionManager getMinions() {
		return minions;
	}

	public OfflineManager getOffline() {
		return offline;
	}

	public PrestigePath getPrestigePath() {
		return prestigePath;
	}

	public PrestigeController getPrestige() {
		return prestige;
	}

	public ProcessorManager getProcessors() {
		return processors;
	}

	public RewardQueue getRewards() {
		return rewards;
	}

	public TimerSystem getTimer() {
		return timer;
	}

	public UnlockManager getUnlocks() {
		return unlocks;
	}

	public UpgradeManager getUpgrades() {
		return upgrades;
	}

	public SettingsStore getSettings() {
		return settings;
	}

	/**
	 * Advances the game by one frame of delta seconds. Non-UI systems run first and the two
	 * screens act after them, so the UI sees this frame's state. Both screens act before either
	 * one's postUpdate runs.
	 */
	public void update(float delta) {
		clock.tick();
		// Stores the frame delta in the shared stats before the systems below run.
		GameState.gameStats.getFrameDelta().set(delta, false);
		GameState.goalHolder.update(delta);
		offline.tick();
		messages.checkMessages();
		manaRegen.applyOfflineRefill();
		minions.update(delta);
		income.tick(delta);
		// TimerSystem takes a double, so the float delta is widened here.
		timer.advance((double) delta, true);
		prestigePath.tickAutoPrestige(delta);
		itemSpawner.update(delta);
		boost.update(delta);
		goals.update(delta);
		unlocks.update(delta);
		giftScheduler.update(delta);
		achievements.tryFinish();
		prestige.onUpdate(delta);
		rewards.tick();
		sparkles.update(delta);
		settings.update(delta);
		events.tick(delta);
		gameScreen.act(delta);
		mainScreen.act(delta);
		gameScreen.postUpdate();
		mainScreen.postUpdate();
		autoClicker.update(delta);
	}

	public void resize(int width, int height) {
		// The main screen goes first: the game screen centres on the notepad laid out there.
		mainScreen.resizeTo(width, height, true);
		gameScreen.resizeTo(width, height, true);
	}

	/**
	 * Works through GameState.hub rather than this object's fields. It clears statistics,
	 * upgrades, balance, session, prestige, progress, inventory, workers, timers, events and
	 * goals, then rebuilds the menu, shop and office.
	 */
	public void resetGame(boolean isHardReset) {
		GameState.hub.getStatistics().reset();
		GameState.hub.getUpgradeData().reset();

		GameState.goalHolder.getBalance().set(Amount.ZERO, true);
		GameState.gameStats.resetSession();
		GameState.hub.getPrestigeData().reset();
		GameState.hub.getProgressData().reset();
		GameState.hub.getInventory().reset();
		GameState.hub.getUnlocks().refreshSkills();

		GameState.hub.getWorkers().reset();
		GameState.hub.getTimers().reset(true);
		GameState.hub.getEvents().reset();
		GameState.hub.getGoals().reset();
		// Boosts are cleared only on a soft reset; a hard reset leaves them as they are.
		if (!isHardReset) {
			GameState.hub.getBoosts().reset();
		}
		GameState.hub.getOffice().getTopBar().reset();
		// Scrolls the menu back to the top before the menu is reset and refreshed.
		GameState.hub.getMenu().getScrollPane().setScrollPercentY(0);

		GameState.hub.getMenu().reset();
		// Puts the shop's buy multiplier back to ONE before the refresh and rebuild, so they start
		// from that multiplier.
		GameState.hub.getMenu().getShop().getMultiplierButton().setMultiplier(MultiplierButton.Multiplier.ONE);
		GameState.hub.getMenu().getShop().refresh();
		GameState.hub.getMenu().getShop().rebuild(false, true);
		GameState.hub.getMenu().setOpen(true);
		GameState.hub.getMenu().refreshAll();
		GameState.hub.getOffice().rebuild();
	}

	/**
	 * Reloads this world's own systems from the current saved state and rebuilds both screens. It
	 * is separate from resetGame, which clears that state. The timer is restored first but set
	 * running only after the screens and schedulers are rebuilt.
	 */
	public void reset() {
		levelProgress.reload();
		timer.restore();
		processors.updateCycle();
		prestige.onHide();
		unlocks.registerUnlocks();
		gameScreen.build();
		mainScreen.initUi();
		itemSpawner.reset();
		goals.refreshRewards();
		giftScheduler.init();
		timer.setRunning(true);
		messages.queueReturnMessage();
		offline.loadOfflineTimes();
		settings.load();
		events.initEvents();
	}

	/**
	 * Reapplies the game screen's current size, truncated to ints, through resize so the main
	 * screen is still laid out first.
	 */
	public void refreshSize() {
		resize((int) gameScreen.getWidth(), (int) gameScreen.getHeight());
	}
}
