package com.evtaren.workidleclicker.gameplay2;

import com.badlogic.gdx.utils.Array;
import com.evtaren.workidleclicker.Game;
import com.evtaren.workidleclicker.tutorial.AutomaticMinionsPage;
import com.evtaren.workidleclicker.tutorial.CpuPage;
import com.evtaren.workidleclicker.tutorial.MinionsTutorial;
import com.evtaren.workidleclicker.tutorial.SingleHandTutorial;
import com.evtaren.workidleclicker.tutorial.TutorialBase;
import com.evtaren.workidleclicker.remoteconfig.Settings;

import java.util.HashMap;

import pl.mk5.gdx.fireapp.GdxFIRAnalytics;

/**
 * Runs tutorials one at a time, in the order init() adds them.
 */
public class SettingsStore 
{
	private Array<TutorialBase> tutorials = new Array<TutorialBase>();
	private TutorialBase current;
	private boolean enabled = Settings.getBoolean("tutorialenabled");
	
	public TutorialBase findNextTutorial() 
	{
		for (TutorialBase b : tutorials) 
		{
			// The first tutorial neither seen nor active. Null once all are done, which stops
			// update().
			if (!b.seen && !b.active) 
			{
				return b;
			}
		}
		return null;
	}
	
	public void update(float delta) 
	{
		if (current == null) 
		{
			return;
		}
		// A blocking tutorial that is not active is closed as unsuccessful.
		if (!current.active && current.isBlocking()) 
		{
			current.complete(false);
		}
		if (current.active || current.seen) 
		{
			if (!current.seen) 
			{
				if (current.isDone() && current.isAvailable()) 
				{
					current.complete(true);
					logTutorialEnd(current);
				}
				else 
				{
					current.update();
				}
			}
		}
		else if (current.isSatisfied() && this.enabled) 
		{
			current.activate();
			this.logTutorialStart(current);
		}
		if (current.seen) 
		{
			current = findNextTutorial();
		}
	}

		public void logTutorialEnd(TutorialBase tutorial) {
			HashMap<String, String> params = new HashMap<String, String>();
			GdxFIRAnalytics.instance().logEvent("tutorial_" + tutorial.name + "_end", params);
			com.evtaren.workidleclicker.effects.Analytics.logEvent("Tutorial:" + tutorial.name + ":End");
		}

	public void init() {
		this.tutorials.add(new SingleHandTutorial());
		this.tutorials.add(new MinionsTutorial());
		this.tutorials.add(new AutomaticMinionsPage());
		this.tutorials.add(new CpuPage());
		this.current = this.findNextTutorial();
	}

		public void logTutorialStart(TutorialBase tutorial) {
			HashMap<String, String> params = new HashMap<String, String>();
			GdxFIRAnalytics.instance().logEvent("tutorial_" + tutorial.name + "_start", params);
			com.evtaren.workidleclicker.effects.Analytics.logEvent("Tutorial:" + tutorial.name + ":Start");
		}

	
	public void load() {
		init();
	}

	public boolean isActive() {
		return current != null && current.active;
	}

	public boolean isBlocked() {
		return current != null && current.active && current.isBlocking();
	}

	/**
	 * Called when a step that moves the tutorial on finishes: the running tutorial's own update
	 * already starts its next step, so nothing more is needed here.
	 */
	public void advance() {
	}

	/**
	 * Fill the task progress bar eases toward: the current task's progress (0..1).
	 */
	public float getFillSpeed() {
		return Game.getTimers().getProgressFraction();
	}

	/**
	 * How far the monitor animation of the current task has got (0..1).
	 */
	public float getAnimationSpeed() {
		return Game.getTimers().getProgressFraction();
	}

	public SettingsStore getPlayState() {
		return this;
	}

	/**
	 * Sounds and music are turned down while a dialog is showing.
	 */
	public boolean isVolumeReduced() {
		return Game.getMainScreen().hasDialogs();
	}
	/**
	 * CPU storage is refilled after a reset unless the saved option turns it off.
	 */
	public boolean isAutoRefill() {
		return com.evtaren.workidleclicker.SaveManager.getInstance().getSaveData().getBoolean("autoRefill", true);
	}
}
