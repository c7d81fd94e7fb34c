/*
 * Drives the current work task through start, progress, deadline, failure and payout. Progress is
 * counted toward a floored target, StrongTool tasks also get a deadline, and a separate seconds
 * timer covers the opening boosted timer, the loading delay after a finish and the pause after a
 * failure. Each update call ticks processors and advances whichever clock applies: when the
 * seconds timer ends after a finish or failure, finishTask fetches the next task and startTask
 * resets all per-task state. finish pays coins and gems, or banks them as pending when not
 * successful. Completion listeners hear each finish, change callbacks each new task.
 */
package com.evtaren.workidleclicker.gameplay2;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.evtaren.workidleclicker.Assets;
import com.evtaren.workidleclicker.Game;
import com.evtaren.workidleclicker.Profile;
import com.evtaren.workidleclicker.Sound;
import com.evtaren.workidleclicker.gameplay.Costs;
import com.evtaren.workidleclicker.levels.PassiveUpgrade;
import com.evtaren.workidleclicker.multiplier.CashMultiplier;
import com.evtaren.workidleclicker.gameplay.tools.MediumTool;
import com.evtaren.workidleclicker.gameplay.tools.StrongTool;
import com.evtaren.workidleclicker.gameplay.tools.Tool;
import com.evtaren.workidleclicker.gameplay.tools.WordTool;
import com.evtaren.workidleclicker.menu.pages.Notepad;
import com.evtaren.workidleclicker.ui.career.CareerPage;
import com.evtaren.workidleclicker.ui.processor.ProcessorsPage;
import com.evtaren.workidleclicker.events.EventDispatch;
import com.evtaren.workidleclicker.events.Listener;
import com.evtaren.workidleclicker.numbers.Amount;

import java.util.HashMap;
import java.util.Map;

import pl.mk5.gdx.fireapp.GdxFIRAnalytics;

public class TimerSystem 
{
	/**
	 * Null until startTask or restore sets it; isTargetReached and getProgressFraction check for
	 * that.
	 */
	private Tool task;
	private Amount target = new Amount(0.0);
	private Amount progress = new Amount(0.0);
	/**
	 * duration, remaining and elapsed belong to the seconds timer set by startTimer, not to the
	 * task deadline kept in timeLimit and timeLeft.
	 */
	private float duration = 0f;
	private float remaining = 0f;
	private float elapsed = 0f;
	private boolean running = false;
	/**
	 * A boosted timer runs at a fifth of normal speed in update, and does not move at all when
	 * update is called with paidWithCoins false.
	 */
	private boolean boosted = false;
	/**
	 * Set by finish so a task pays out once; startTask and restore clear it.
	 */
	private boolean finished = false;
	private float timeLimit = 0f;
	private double timeLeft = 0f;
	private boolean timed = false;
	private boolean failed = false;
	/**
	 * Reward and gems from tasks finished without success wait here until taken; the take methods
	 * hand them over and reset them to zero.
	 */
	private Amount pendingReward = new Amount(0L);
	private Amount pendingBonus = new Amount(0L);
	private boolean panelClosed = false;
	/**
	 * listeners hear each finish; callbacks are dispatched each time startTask sets up a new task.
	 */
	private Array<CompletionListener> listeners = new Array<CompletionListener>();
	private Array<Listener<TimerSystem>> callbacks = new Array<Listener<TimerSystem>>();
	
	interface CompletionListener 
	{
		public void onComplete(boolean argSuccess, Tool argTask);
	}
	
	public void onStart()
	{
		
	}
	
	public void onLevelBeaten(int argSelectedLevel)
	{
		// lastLevel is read before setCurrentLevel so analytics, the promotion image and the old
		// price use the level just beaten. The selected level is clamped to the last career index:
		// with 5 levels, asking for 7 gives 4.
		int lastLevel = Game.getCareerManager().getCurrentLevel(); 
		int selectedLevel = Math.min(argSelectedLevel, Game.getCareerManager().getLevels().size - 1);
		Map<String, String> eventParams = new HashMap<String, String>();
		eventParams.put("path_level", String.valueOf(lastLevel));
		GdxFIRAnalytics.instance().logEvent("inteview_beaten", eventParams);
		com.evtaren.workidleclicker.effects.Analytics.logProgression(com.evtaren.workidleclicker.effects.EventType.Complete, lastLevel);
		com.evtaren.workidleclicker.effects.Analytics.logProgression(com.evtaren.workidleclicker.effects.EventType.Start, selectedLevel);
		Profile.levelsBeaten().increase(1, true);
		Game.getCareerManager().setCurrentLevel(selectedLevel);
		Game.ui().getNotepad().getPage(CareerPage.class).refreshRows();
		Game.save(true);
		Game.screen().setBackground(Game.getCareerManager().getCurrent().getBackground());
		PassiveUpgrade careerUpgrade = Game.passives().findByType(PassiveUpgrade.class);
		// The promotion images use the passive upgrade's description at each level as region names
		// in the fingers atlas.
		TextureRegion sprite = Assets.getRegion("atlases/gfx_fingers.atlas", careerUpgrade.getDescriptionAt(lastLevel));
		TextureRegion nextSprite = Assets.getRegion("atlases/gfx_fingers.atlas", careerUpgrade.getDescriptionAt(selectedLevel));
		Amount lastPrice = Game.getCareerManager().getLevel(lastLevel).getPrice();
		Amount nextPrice = Game.getCareerManager().getLevel(selectedLevel).getPrice();
		Game.ui().showPromotion(sprite, nextSprite, lastPrice, nextPrice);
	}

	public boolean isRunning()
	{
		return running;
	}
	
	public boolean isComplete()
	{
		// True on failure as well as on success, so callers must check isTargetReached to tell the
		// two apart.
		return isTargetReached() || isFailed();
	}
	
	public boolean isFailed() 
	{
		return failed;
	}
	
	public boolean isTargetReached()
	{
		// Because startTask floors the target, a target of 10.7 is met at a progress of 10.
		return task != null && progress.compareTo(target) >= 0;
	}
	
	public boolean isCountingDown()
	{
		// For timed tasks this and isTimedOut are exact opposites; untimed tasks report false from
		// both.
		return timed && timeLeft > 0f;
	}
	
	public void addListener(CompletionListener argListener)
	{
		listeners.add(argListener);
	}
	
	public void addCallback(Listener<TimerSystem> argListener)
	{
		callbacks.add(argListener);
	}
	
	public void addProgress(Amount argA)
	{
		progress = progress.plus(argA);
		// Progress is capped at the target, so overshooting amounts are dropped and the deficit
		// never goes below zero.
		progress = progress.min(target);
	}
	
	public void startTask(Tool argTask, Amount argTarget, boolean argTimed, float argTimeLimit, boolean argPaidWithCoins)
	{
		task = argTask;
		target = argTarget.floor();
		progress = new Amount(0.0);
		finished = false;
		failed = false;
		timed = argTimed;
		timeLimit = argTimeLimit;
		timeLeft = timeLimit;
		Game.getProcessors().onTaskStarted();
		
		if (argPaidWithCoins)
		{
			// With paidWithCoins the new task is put on the desk; saveState plays the timer-start
			// animation only if a timer is already running.
			saveState();
		}
		
		// reset comes before startTimer because startTimer ignores zero or negative seconds;
		// without it a task with no value would inherit whatever the seconds timer was doing.
		reset();
		startTimer(task.getValue());
		// At the start of progress the task's own value is replaced by a 9 second boosted timer,
		// which at a fifth of the speed takes 45 seconds of paid update time to run out, and the
		// task panel is hidden.
		if (Game.getProgress().isAtStart())
		{			
			startTimer(9.0f, true);
			Game.screen().getTaskPanel().hide();
		}
		if (isRunning())
		{			
			showWinScreen(argPaidWithCoins);
		}
		// Callbacks run last, once the timer and desk are set up for the new task.
		EventDispatch.dispatch(callbacks, this);
	}
	
	public boolean isTimed()
	{
		return timed;
	}
	
	public Amount takePendingReward() 
	{
		// Hands over the banked reward and replaces it with a fresh zero, so a second call returns
		// zero.
		Amount result;
		result = pendingReward;
		pendingReward = new Amount(0L);
		return result;
	}
	
	public Amount takePendingBonus()
	{
		Amount result;
		result = pendingBonus;
		pendingBonus = new Amount(0L);
		return result;
	}
	
	public void finish(boolean success) 
	{
		// Repeat calls return here, so each task notifies listeners and pays out once.
		if (finished) 
		{
			return;
		}
		
		finished = true;
		Game.screen().getOffice().getDesk().playFinish();
		for (CompletionListener listener : listeners) 
		{
			listener.onComplete(success, task);
		}
		
		// A MediumTool task ends by promoting the career level instead of paying coins or gems; it
		// also skips completeSublevel and the task counters.
		if (task instanceof MediumTool)
		{
			advanceLevel();
		}
		else 
		{
			// The reward is the progress reward times the boost coin multiplier, the cash
			// multiplier and the TASK_REWARD_MUL effect: 100 × 2 × 1 × 1.5 gives 300. b2xAdded
			// tells the coin spawner whether either multiplier is above 1.
			float coinMultiplier = Game.boosts().getCoinMultiplier();
			float cashMultiplier = Game.multipliers().getMultiplier(CashMultiplier.class);
			boolean b2xAdded = coinMultiplier > 1 || cashMultiplier > 1;
			Amount reward = Game.getProgress().getReward();
			reward = reward.times(new Amount(coinMultiplier));
			reward = reward.times(new Amount(cashMultiplier));
			Amount cashFactor = new Amount(Game.bonuses().getEffect(UpgradeManager.UpgradeEffect.TASK_REWARD_MUL));
			reward = reward.times(cashFactor);
			Amount bonus = Game.getProgress().getIncome();
			if (success) 
			{
				Sound.playTaskComplete();
				// When progress is unlocked the reward goes out as two bursts of 9 coins, each
				// carrying half; otherwise one burst of 6 carries all of it.
				if (Game.getProgress().isUnlocked())
				{
					Game.screen().spawnCoins(reward.dividedByDouble(2.0), 9, true, b2xAdded, "Task", "Boss");
					Game.screen().spawnCoins(reward.dividedByDouble(2.0), 9, false, b2xAdded, "Task", "Boss");
				}
				else 
				{
					Game.screen().spawnCoins(reward, 6, true, b2xAdded, "Task", "Normal");
				}
				if (!bonus.isZero()) 
				{
					// Flooring one half and giving the rest to the other burst keeps the total
					// exact: a bonus of 7 spawns 3 and 4 gems.
					Amount halfBonus = bonus.dividedBy(2f).floor();
					Amount rem = bonus.minus(halfBonus);
					Game.screen().spawnGems(halfBonus, 12, false, "Task", "Boss");
					Game.screen().spawnGems(rem, 12, true, "Task", "Boss");
				}
			}
			else 
			{
				// Without success nothing is spawned; reward and bonus are banked for later
				// collection through the pending getters.
				pendingReward = pendingReward.plus(reward);
				pendingBonus = pendingBonus.plus(bonus);
			}
			Game.getProgress().completeSublevel(success);
			if (task instanceof StrongTool)
			{
				Profile.bossTasksBeaten().increase(1, true);
			}
			Profile.tasksCompleted().increase(1, true);
		}
		// The next seconds timer covers the task's own delay plus the loading delay; when it
		// expires, update sees finished set and starts the next task.
		float delay = getDelay();
		startTimer(task.getDelay() + delay);
		// A loading delay over 15 seconds highlights the processors tab, unless that page is
		// already showing or the tab is already highlighted.
		if (delay > 15f) 
		{
			Notepad np = Game.ui().getNotepad();
			Notepad.Tab tab = Game.ui().getNotepad().findTab(ProcessorsPage.class);
			if (!np.isCurrentPage(tab.findPage(ProcessorsPage.class)) && !tab.tabButton.isHighlighted()) 
			{
				tab.tabButton.setHighlighted(true);
			}
		}
	}
	
	public float getDelay() 
	{
		// The base delay is the sublevel reward divided by the scale and then by processor income,
		// so more income means a shorter wait.
		float scale = Costs.getDelayScale(Game.getProgress().getLevel(), Game.getProgress().getSublevel(), Game.getProgress().isUnlocked());
		Amount income = Game.getProcessors().getIncome(true);
		// Without any income the loading delay falls back to a fixed base.
		float baseDelay = !income.equals(Amount.ZERO) ? Game.getProgress().getSublevelReward().dividedBy(scale).divide(income).floatValue() : 5.0F;
		// Example: reward 100, scale 2 and income 10 give a base of 5; 5 × 0.75 plus a
		// TASK_LOADING_DELAY_ADD effect of -1 gives 2.75, and the result is never below 0.
		float delay = Math.max(0.0F, baseDelay * 0.75F + Game.bonuses().getEffect(UpgradeManager.UpgradeEffect.TASK_LOADING_DELAY_ADD));
		return delay;
	}
	
	public void startCurrentTask(boolean paidWithCoins) 
	{
		// createBattle derives the next task from the current one, and the sublevel reward becomes
		// its target. Only StrongTool tasks get a deadline, 30 plus the ALL_TIMEOUT_ADD effect;
		// others are untimed with Float.MAX_VALUE as the limit.
		Tool newTask = Game.getProgress().createBattle(task);
		Amount newTarget = Game.getProgress().getSublevelReward();
		boolean timed = false;
		float timeLimit = Float.MAX_VALUE;
		if (newTask instanceof StrongTool) 
		{
			timed = true;
			timeLimit = 30f + Game.bonuses().getEffect(UpgradeManager.UpgradeEffect.ALL_TIMEOUT_ADD);
		}
		startTask(newTask, newTarget, timed, timeLimit, paidWithCoins);
	}
	
	public void advanceLevel()
	{
		// Promotes to the next career level; onLevelBeaten clamps it at the last level.
		onLevelBeaten(Game.getCareerManager().getCurrentLevel() + 1);
	}
	
	/** Reduces the time still left. If not timed, calling this method will do nothing. */
	public void reduceTimeLeft(double amount) 
	{
		if (!timed)
		{
			return;
		}
		// Clamped at 0 so timeLeft never goes negative; isTimedOut turns true once it reaches 0.
		timeLeft = Math.max(timeLeft - amount, 0);
	}

	/** 
	 * argSeconds - Timer duration in seconds.
	 */
	public void startTimer(float argSeconds) 
	{
		startTimer(argSeconds, false);
	}
	
	public void startTimer(float argSeconds, boolean argBoosted) 
	{
		// Zero or negative durations leave the current timer state untouched, which is why
		// startTask calls reset first.
		if (argSeconds <= 0f) 
		{
			return;
		}
		
		this.running = true;
		this.duration = argSeconds;
		this.remaining = duration;
		this.elapsed = 0f;
		this.boosted = argBoosted;
	}
	
	public float getElapsedFraction() 
	{
		if (!isRunning()) 
		{
			return 1f;
		}
		// Share of the seconds timer already used: duration 4 with 1 remaining gives 0.75. A
		// stopped timer reports 1.
		return (1f - Math.max(0f, Math.min(remaining / duration, 1f)));
	}

	public void reset() 
	{
		this.remaining = 0f;
		this.running = false;
	}
	
	public Amount getTarget()
	{
		return target;
	}
	
	public Amount getProgress()
	{
		return progress;
	}
	
	public boolean isTimedOut() 
	{
		return timed && timeLeft <= 0f;
	}

	public float getProgressFraction()
	{
		if (task == null) 
		{
			return 0f;
		}
		
		return MathUtils.clamp(progress.divide(target).floatValue(), 0f, 1f);
	}

	public Amount getDeficit() 
	{
		return getTarget().minus(getProgress()).max(Amount.ZERO);
	}

	public void saveState() 
	{
		// Shows the current task and whether it has a deadline on the desk, and replays the
		// timer-start animation if the seconds timer is running.
		Game.screen().getOffice().getDesk().setTask(task, timed);
		if (isRunning()) 
		{
			showWinScreen(true);
		}
	}
	
	public void finishTask(boolean paidWithCoins) 
	{
		// Only paid WordTool tasks that are not MediumTool record the seconds timer's elapsed time
		// as a best loading time, kept only if lower.
		if (paidWithCoins && !(task instanceof MediumTool) && task instanceof WordTool) 
		{
			Profile.loadingTime().setIfLower(elapsed, true);
		}
		// Then the next task starts, replacing all per-task state.
		startCurrentTask(paidWithCoins);
	}
	
	public Amount getRequiredProgress() 
	{
		return target;
	}
	
	public Tool getTask()
	{
		return task;
	}
	
	/** Returns the amount that reducing the timer has advanced. */
	public double update(double delta, boolean paidWithCoins)
	{
		// Processors tick on every call; with paidWithCoins they also receive the frame's time.
		Game.getProcessors().tick();
		if (paidWithCoins) 
		{
			Game.getProcessors().addTime(delta, paidWithCoins);
		}
		if (running)
		{
			// A boosted timer stands still when update is called without paidWithCoins, and the
			// whole delta is reported as used.
			if (boosted && !paidWithCoins) 
			{
				return delta;
			}
			double timeScale = 1;
			if (boosted)
			{
				// Boosted timers run at a fifth of normal speed: a delta of 1 moves them by 0.2.
				// used is capped by remaining so elapsed never overshoots the duration.
				timeScale *= 1f/5f;
			}
			double used = Math.min(remaining, timeScale * delta);
			remaining -= used;
			elapsed += used;
			if (remaining <= 0f) 
			{
				running = false;
				// When the timer expires, a finished or failed task moves on to the next one.
				// Otherwise the end screen opens, and a target already met finishes below.
				if (finished || isFailed()) 
				{
					finishTask(paidWithCoins);
				}
				else 
				{
					showEndScreen(paidWithCoins);
				}
			}
			// Only seconds-timer time is reported; the deadline is not touched while the seconds
			// timer runs.
			return used;
		}
		double used = 0f;
		if (timed && !isComplete())
		{
			// Deadline time used is delta clamped to what was left: 0.5 left and a delta of 2
			// gives 0.5. Reaching 0 fails the task.
			used = Math.max( Math.min(timeLeft, delta) , 0f);
			reduceTimeLeft(delta);
			if (isTimedOut()) 
			{
				fail(paidWithCoins);
			}
		}
		if (task != null && isComplete()) 
		{
			// !canShowAd holds when paidWithCoins is false or the desk is still playing; then a
			// reached target finishes at once, with paidWithCoins passed as success. Otherwise the
			// next branch leaves the finish to the player.
			if (!(canShowAd(paidWithCoins)) && !finished && isTargetReached()) 
			{
				finish(paidWithCoins);
			}
			else if (!finished && isTargetReached() && !Game.screen().getStatusButton().isVisible())
			{
				// The desk effect is over: the "Ship it" button finishes the task (setShipped).
				Game.screen().getStatusButton().setEnabled(true);
			}
		}
		return used;
	}
	
	public boolean canShowAd(boolean paidWithCoins) 
	{
		// False for any call without paidWithCoins; with it, true only once the desk animation has
		// stopped.
		return !paidWithCoins ? false : !Game.screen().getOffice().getDesk().isPlaying();
	}
	
	public boolean tryHit()
	{
		if (!running)
		{
			return false;
		}
		// A hit cuts 0.75 times the MONITOR_HIT_DELAY_MUL effect from remaining, floored at 0:
		// with an effect of 2 that is 1.5. The timer is not stopped here; the next update sees
		// remaining at 0 and ends it.
		float reduce = 0.75f;
		float multiplier = Game.bonuses().getEffect(UpgradeManager.UpgradeEffect.MONITOR_HIT_DELAY_MUL);
		if (remaining > 0f && remaining <= duration) 
		{
			remaining = Math.max(0f, remaining - multiplier * reduce);
			return true;
		}
		return false;
	}

	public void fail(boolean paidWithCoins) 
	{
		this.failed = true;
		// Because failed is set, the expiry of this task.getScale() second timer calls finishTask,
		// so it is the pause before the next task starts.
		this.startTimer(task.getScale());
		if (paidWithCoins)
		{
			Sound.playTaskFail();
			com.evtaren.workidleclicker.effects.Analytics.logProgression(com.evtaren.workidleclicker.effects.EventType.Fail, Game.getCareerManager().getCurrentLevel(), Game.getProgress().getLevel());		
		}
		if (task instanceof StrongTool)
		{
			// Failing a StrongTool task also sends progress back through retreat.
			Game.getProgress().retreat(paidWithCoins);
		}
		if (paidWithCoins)
		{
			Game.screen().getOffice().getDesk().playFail();
		}
	}

	public void showWinScreen(boolean b) 
	{
		// The timer-start animation plays only when b is true.
		if (b)
		{
			Game.screen().getOffice().getDesk().playTimerStart();			
		}
	}
	
	public void showEndScreen(boolean paidWithCoins) 
	{
		// Without paidWithCoins nothing changes on screen, and the task waits on update's deadline
		// and completion checks.
		if (paidWithCoins) 
		{
			Game.screen().getOffice().getDesk().playTimerEnd();
			if (! Game.screen().getTaskPanel().isVisible())
			{
				Game.screen().getTaskPanel().open();
			}
		}
	}

	public double getTimeLeft() 
	{
		return timeLeft;
	}

	public double advance(double delta, boolean paidWithCoins)
	{
		// advance, start and the one-line getters below forward unchanged to update, startTask and
		// the matching methods above.
		return update(delta, paidWithCoins);
	}

	public void start(Tool argTask, Amount argTarget, boolean argTimed, float argTimeLimit, boolean argPaidWithCoins)
	{
		startTask(argTask, argTarget, argTimed, argTimeLimit, argPaidWithCoins);
	}

	/**
	 * Sets up the task of the current level and sublevel after loading a save, before the screens
	 * are built, so nothing is shown here.
	 */
	public void restore()
	{
		// Mirrors startCurrentTask and startTask, but skips the processors notice, the desk, the
		// task panel and the change callbacks.
		task = Game.getProgress().createBattle(task);
		target = Game.getProgress().getSublevelReward().floor();
		progress = new Amount(0.0);
		finished = false;
		failed = false;
		timed = task instanceof StrongTool;
		timeLimit = timed ? 30f + Game.bonuses().getEffect(UpgradeManager.UpgradeEffect.ALL_TIMEOUT_ADD) : Float.MAX_VALUE;
		timeLeft = timeLimit;
		reset();
		startTimer(task.getValue());
		if (Game.getProgress().isAtStart())
		{
			// As in startTask, the very first task gets the 9 second boosted timer.
			startTimer(9.0f, true);
		}
	}

	public void setRunning(boolean argRunning)
	{
		running = argRunning;
	}

	public void reset(boolean clearPending)
	{
		// With clearPending the banked reward and bonus are discarded by taking them and ignoring
		// the result.
		reset();
		if (clearPending)
		{
			takePendingReward();
			takePendingBonus();
		}
	}

	public void progress(Amount argA)
	{
		addProgress(argA);
	}

	public Amount getRemaining()
	{
		// Remaining here is progress still owed toward the target, not seconds on the timer.
		return getDeficit();
	}

	public Amount getDone()
	{
		return getProgress();
	}

	public Amount getTotal()
	{
		return getTarget();
	}

	public Tool getCurrent()
	{
		return task;
	}

	public boolean isFinished()
	{
		// isFinished and isOver both mean isComplete, which includes failure, not the finished
		// flag that finish sets.
		return isComplete();
	}

	public boolean isOver()
	{
		return isComplete();
	}

	public boolean isActive()
	{
		return isRunning();
	}

	public boolean hasTimeLimit()
	{
		return isTimed();
	}

	/** The monitor may not spin away while a deadline counts down. */
	public boolean isSpinBlocked()
	{
		return isCountingDown();
	}

	/** True when a task finished while offline left a reward to collect. */
	public boolean hasResult()
	{
		// Only the reward is checked; a pending bonus on its own does not count.
		return !pendingReward.isZero();
	}

	public Amount getReward()
	{
		// This takes the reward: a second call returns zero until more is banked.
		return takePendingReward();
	}

	public Amount getBonus()
	{
		return takePendingBonus();
	}

	/** Shows the task reached after offline progress on the desk. */
	public void finish()
	{
		saveState();
	}

	public void addChangeListener(Listener<TimerSystem> argListener)
	{
		addCallback(argListener);
	}

	/** Recounts the tasks per level, e.g. when a boost changes the reduction. */
	public void refresh()
	{
		Game.getProgress().updateMaxSublevel();
	}

	public void setPanelClosed(boolean argClosed)
	{
		panelClosed = argClosed;
	}

	/** Shipping a task whose target is reached finishes it. */
	public void setShipped(boolean argShipped)
	{
		if (argShipped && isTargetReached())
		{
			finish(true);
			// The status button is disabled once the task has paid out.
			Game.screen().getStatusButton().setEnabled(false);
		}
	}
}
