/*
 * Holds the fixed ladder of career stages and the player's place on it. The constructor loads the
 * saved level and builds 21 stages, each with a price, an interview target and a background;
 * pathLevel indexes that list, and every level change is written and flushed to save data.
 * getStageState ranks stages against pathLevel, scheduleStage starts a stage's interview with the
 * timeout from getTimeout, and tickAutoPrestige, fed frame time, checks once per second on the
 * first stage whether the next target is within that timeout. Several methods are aliases that
 * read or set the same pathLevel.
 */
package com.evtaren.workidleclicker.gameplay2;

import com.evtaren.workidleclicker.effects.EventType;
import com.badlogic.gdx.utils.Array;
import com.evtaren.workidleclicker.GameState;
import com.evtaren.workidleclicker.SaveManager;
import com.evtaren.workidleclicker.numbers.Amount;
import com.evtaren.workidleclicker.levels.PassiveUpgrade;
import com.evtaren.workidleclicker.gameplay.tools.MediumTool;
import com.evtaren.workidleclicker.menu.pages.Notepad;
import com.evtaren.workidleclicker.ui.career.CareerPage;

public class PrestigePath {
	/**
	 * One rung of the ladder: requirement is also returned by getPrice, background by
	 * getTexturePath, and target is what its interview is started toward.
	 */
	public class PathStage {
		private String name;
		private String background;
		private Amount requirement;
		private String unlockKey;
		private Amount target;

		public PathStage(String name, Amount requirement, Amount target) {
			this.name = name;
			this.requirement = requirement;
			this.target = target;
		}

		public PathStage setBackground(String background) {
			this.background = background;
			return this;
		}

		public String getBackground() {
			return background;
		}

		public PathStage setUnlockKey(String unlockKey) {
			this.unlockKey = unlockKey;
			return this;
		}

		public Amount getRequirement() {
			return requirement;
		}

		public String getName() {
			return name;
		}

		public String getUnlockKey() {
			return unlockKey;
		}

		public Amount getTarget() {
			return target;
		}

		public Amount getPrice() {
			return requirement;
		}

		public String getTexturePath() {
			return background;
		}
	}

	public enum StageState {
		DONE,
		CURRENT,
		INTERVIEW,
		FUTURE
	}

	private int pathLevel = 0;
	private final float baseMultiplier;
	private Array<PathStage> stages;
	/**
	 * Seconds until the next check in tickAutoPrestige; starts at 1 and goes back to 1 after each
	 * check.
	 */
	private float autoTimer;

	public PrestigePath (){
		baseMultiplier = 1;
		autoTimer = 1;
		// No saved level means a first run, so the progression start is logged once.
		if(!SaveManager.getInstance().getSaveData().contains("currentPathLevel")) {
			com.evtaren.workidleclicker.effects.Analytics.logProgression(EventType.Start, 0);
		}

		pathLevel = SaveManager.getInstance().getSaveData().getInteger("currentPathLevel", 0);

		stages = new Array<PathStage>();

		// Prices grow roughly fivefold per stage while targets grow tenfold from stage 1; stage 0
		// has target 0. Backgrounds cycle through six images and unlock keys follow the stage
		// index.
		PathStage stage0 = addStage(new PathStage("Indie", new Amount(1L), new Amount(0L)));
			stage0.setUnlockKey("prestige0");
			stage0.setBackground("bgs/bg1.png");
		PathStage stage1 = addStage(new PathStage("Mumisoft", new Amount(5L), new Amount(1000L)));
			stage1.setUnlockKey("prestige1");
			stage1.setBackground("bgs/bg2.png");
		PathStage stage2 = addStage(new PathStage("Bandum numnum", new Amount(25L), new Amount(10000L)));
			stage2.setUnlockKey("prestige2");
			stage2.setBackground("bgs/bg3.png");
		PathStage stage3 = addStage(new PathStage("Atlas", new Amount(125L), new Amount(100000L)));
			stage3.setUnlockKey("prestige3");
			stage3.setBackground("bgs/bg4.png");
		PathStage stage4 = addStage(new PathStage("FKonumi", new Amount(600L), new Amount(1000000L)));
			stage4.setUnlockKey("prestige4");
			stage4.setBackground("bgs/bg5.png");
		PathStage stage5 = addStage(new PathStage("TINY Games", new Amount(3000L), new Amount(10000000L)));
			stage5.setUnlockKey("prestige5");
			stage5.setBackground("bgs/bg6.png");
		PathStage stage6 = addStage(new PathStage("EH", new Amount(15000L), new Amount(100000000L)));
			stage6.setUnlockKey("prestige6");
			stage6.setBackground("bgs/bg1.png");
		PathStage stage7 = addStage(new PathStage("SMILETEK", new Amount(75000L), new Amount(1000000000L)));
			stage7.setUnlockKey("prestige7");
			stage7.setBackground("bgs/bg2.png");
		PathStage stage8 = addStage(new PathStage("Pipe", new Amount(375000L), new Amount(10000000000l)));
			stage8.setUnlockKey("prestige8");
			stage8.setBackground("bgs/bg3.png");
		PathStage stage9 = addStage(new PathStage("Folkstar Games", new Amount(2000000L), new Amount(100000000000l)));
			stage9.setUnlockKey("prestige9");
			stage9.setBackground("bgs/bg4.png");
		PathStage stage10 = addStage(new PathStage("Drizzle", new Amount(10000000L), new Amount(1000000000000l)));
			stage10.setUnlockKey("prestige10");
			stage10.setBackground("bgs/bg5.png");
		PathStage stage11 = addStage(new PathStage("Nice Dog", new Amount(50000000L), new Amount(10000000000000l)));
			stage11.setUnlockKey("prestige11");
			stage11.setBackground("bgs/bg6.png");
		PathStage stage12 = addStage(new PathStage("100%, Hundo Games", new Amount(250000000L), new Amount(100000000000000l)));
			stage12.setUnlockKey("prestige12");
			stage12.setBackground("bgs/bg1.png");
		PathStage stage13 = addStage(new PathStage("ShoeWare", new Amount(1250000000L), new Amount("1000000000000000")));
			stage13.setUnlockKey("prestige13");
			stage13.setBackground("bgs/bg2.png");
		PathStage stage14 = addStage(new PathStage("10 BIT", new Amount(6250000000l), new Amount("10000000000000000")));
			stage14.setUnlockKey("prestige14");
			stage14.setBackground("bgs/bg3.png");
		PathStage stage15 = addStage(new PathStage("White Isle", new Amount(30000000000l), new Amount("100000000000000000")));
			stage15.setUnlockKey("prestige15");
			stage15.setBackground("bgs/bg4.png");
		PathStage stage16 = addStage(new PathStage("Mega Cool", new Amount(150000000000l), new Amount("1000000000000000000")));
			stage16.setUnlockKey("prestige16");
			stage16.setBackground("bgs/bg5.png");
		PathStage stage17 = addStage(new PathStage("Passive Vision", new Amount(750000000000l), new Amount("10000000000000000000")));
			stage17.setUnlockKey("prestige17");
			stage17.setBackground("bgs/bg6.png");
		PathStage stage18 = addStage(new PathStage("Nosy", new Amount(3750000000000l), new Amount("100000000000000000000")));
			stage18.setUnlockKey("prestige18");
			stage18.setBackground("bgs/bg1.png");
		PathStage stage19 = addStage(new PathStage("Lumen Studio", new Amount(18750000000000l), new Amount("1000000000000000000000")));
			stage19.setUnlockKey("prestige19");
			stage19.setBackground("bgs/bg2.png");
		PathStage stage20 = addStage(new PathStage("THE END", new Amount(93750000000000l), new Amount("10000000000000000000000")));
			stage20.setUnlockKey("prestige20");
			stage20.setBackground("bgs/bg3.png");
	}

	/**
	 * A fresh MediumTool for each scheduled stage; the stage argument does not change it.
	 */
	private MediumTool createStageWidget(PathStage pathStage) {
		MediumTool widget = new MediumTool();


		return widget;
	}

	/**
	 * Sets the career tab's complete flag, unless the career page is open or the flag is already
	 * set.
	 */
	private void unlockPrestigeAchievement() {
		final Notepad notepad = GameState.Game.getScreen().getNotepad();
		Notepad.Tab tab = GameState.Game.getScreen().getNotepad().findTab(CareerPage.class);

		if(!notepad.isCurrentPage(tab.getPage(CareerPage.class))) {
			if(!tab.tabButton.isComplete()) tab.tabButton.setComplete(true);
		}
	}

	public int getPathLevel() {
		return pathLevel;
	}

	public PathStage getStage(int num) {
		return stages.get(num);
	}

	public PathStage addStage(PathStage stage) {
		stages.add(stage);
		return stage;
	}

	/**
	 * Counts dt down and checks only while pathLevel is 0, once the timer reaches zero. Net income
	 * is worker income plus twice the passive upgrade's income minus computer income; if that
	 * reaches stage 1's target in less than getTimeout, the career tab is flagged. Example: net 50
	 * gives 1000 / 50 = 20, below the base 30.
	 */
	public void tickAutoPrestige(float dt) {
		autoTimer-= dt;
		if(autoTimer<=0&&pathLevel==0) {
			autoTimer = 1;

			final Amount rp = GameState.Game.getWorkers().getUpgrade(PassiveUpgrade.class).getIncome(true).times(2);
			Amount wIncome = GameState.Game.getWorkers().getIncome(true).add(rp);
			Amount cIncome = GameState.Game.getComputers().getIncome(true);
			Amount income = wIncome.subtract(cIncome);

			if(income.compareTo(Amount.ZERO)>0) {
				float time = getStage(pathLevel + 1).getTarget().divide(income).floatValue();

				if(time<getTimeout()) {
					unlockPrestigeAchievement();

				}
			}
		}
	}

	public PathStage getCurrentStage() {
		return getStage(pathLevel);
	}

	public StageState getStageState(PathStage stage) {
		// indexOf compares identity, so only the instances in stages match; any other instance
		// gets -1 and is reported DONE. Example with pathLevel 3: stages 0 to 2 DONE, 3 CURRENT, 4
		// INTERVIEW, 5 and above FUTURE.
		int stageIndex = stages.indexOf(stage, true);

		if(stageIndex<pathLevel) return StageState.DONE;
		if(stageIndex==pathLevel) return StageState.CURRENT;
		if(stageIndex==pathLevel+1) return StageState.INTERVIEW;
		return StageState.FUTURE;
	}

	/**
	 * Accepts any value and persists it at once; getCurrentStage needs it between 0 and 20.
	 */
	public void setPathLevel(int pathLevel) {
		this.pathLevel = pathLevel;
		SaveManager.getInstance().getSaveData().putInteger("currentPathLevel", this.pathLevel);
		SaveManager.getInstance().getSaveData().flush();
	}

	/**
	 * Base 30 plus the ALL_TIMEOUT_ADD effect, so an effect of 15 gives 45; used as the interview
	 * timeout and as the threshold in tickAutoPrestige.
	 */
	public float getTimeout() {
		float add = GameState.Game.getUpgrades().getEffect(UpgradeManager.UpgradeEffect.ALL_TIMEOUT_ADD);
		return 30+add;
	}

	/**
	 * Only the stage's target and the current timeout shape the interview.
	 */
	public void scheduleStage(PathStage stage) {
		float timeout = getTimeout();

		Amount target = stage.getTarget();
		GameState.Game.getInterview().start(createStageWidget(stage), target, true, timeout, true);
	}

	/**
	 * Returns the live array, not a copy; changing it changes what every index lookup sees.
	 */
	public Array<PathStage> getStages() {
		return stages;
	}

	/**
	 * Same effect as setPathLevel(0): the level is written and flushed at once.
	 */
	public void resetPath() {
		pathLevel = 0;
		SaveManager.getInstance().getSaveData().putInteger("currentPathLevel", pathLevel);
		SaveManager.getInstance().getSaveData().flush();
	}

	public void startStage(PathStage stage) {
		scheduleStage(stage);
	}

	public void resetCareer() {
		resetPath();
	}

	/**
	 * getPathIndex, getCurrentLevel and getId all return pathLevel; the setters below route
	 * through setPathLevel.
	 */
	public int getPathIndex() {
		return pathLevel;
	}

	public void setCareerPath(int path) {
		setPathLevel(path);
	}

	public int getCurrentLevel() {
		return pathLevel;
	}

	public void setCurrentLevel(int level) {
		setPathLevel(level);
	}

	/**
	 * Same array as getStages.
	 */
	public Array<PathStage> getLevels() {
		return stages;
	}

	public PathStage getLevel(int num) {
		return getStage(num);
	}

	public PathStage getCurrent() {
		return getCurrentStage();
	}

	/**
	 * The path level as the id that analytics events carry.
	 */
	public int getId() {
		return pathLevel;
	}
}
