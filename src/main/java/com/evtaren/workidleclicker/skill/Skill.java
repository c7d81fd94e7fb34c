/*
 * Base for a skill that runs for a set time after a cooldown. Its last activation time, a Clock
 * timestamp in milliseconds, is stored in save data under the name plus "LastActiveTime". activate
 * stamps and saves that time, registers the skill with the skill manager, and then calls onStart.
 * tick runs update while the skill is active and deactivates it, calling onEnd, once the elapsed
 * seconds reach getDuration. The active flag is not saved, so after a reload the skill starts
 * inactive, while its remaining cooldown is still measured from the saved timestamp.
 */
package com.evtaren.workidleclicker.skill;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.evtaren.workidleclicker.GameState;
import com.evtaren.workidleclicker.SaveManager;
import com.evtaren.workidleclicker.effects.Clock;
import com.evtaren.workidleclicker.numbers.Amount;

public abstract class Skill {

	/**
	 * Seconds that must pass after an activation before getRemainingCooldown reaches 0; every
	 * subclass shown passes 0.
	 */
	private float cooldown;
	private TextureRegion icon;
	private String name;
	
	/**
	 * Base active time in seconds; subclasses add upgrade effects by overriding getDuration.
	 */
	private float duration;
	private boolean active = false;
	/**
	 * Shared start point for both the remaining active time and the remaining cooldown; it is 0
	 * when nothing has been saved.
	 */
	private long lastActiveTime;

	/**
	 * Amount given at construction and returned by getTarget.
	 */
	private Amount target;

	/**
	 * Key that subclasses set after super, returned both by getRequirement and by getPageUnlock.
	 */
	private String pageUnlock;
	
	public Skill(String name, TextureRegion icon, Amount target, float cooldown, float duration) {
		this.name = name;
		this.icon = icon;
		this.duration = duration;
		this.cooldown = cooldown;
		this.target = target;
		// This runs in the constructor after name is assigned, because the name forms the save
		// key.
		loadLastActiveTime();
	}

    private void loadLastActiveTime() {
        // A missing key yields 0, which makes the elapsed time huge and the remaining cooldown 0.
        lastActiveTime = SaveManager.getInstance().getSaveData().getLong(name + "LastActiveTime", 0);
        // a stored time ahead of the clock would leave more than a full cooldown
        if (getRemainingCooldown() > cooldown) {
            lastActiveTime = Clock.now();
        }
    }

    private void saveLastActiveTime() {
        SaveManager.getInstance().getSaveData().putLong(name + "LastActiveTime", lastActiveTime);
    }

    public abstract void update(float delta);
	
	public void setPageUnlock(String pageUnlock) {
		this.pageUnlock = pageUnlock;
	}
	
	/**
	 * Must be called every frame. update runs before the expiry check, so the final frame still
	 * gets one update.
	 */
	public void tick(float delta) {
		if (isActive()) {
			update(delta);
			// Milliseconds are converted to seconds; 1500 ms gives 1.5.
			float elapsed = (float)Clock.elapsedSince(lastActiveTime) / 1000.0f;
			// This uses the overridable getDuration, so upgrade bonuses extend the run; with 0.25
			// seconds, the first tick at least 250 ms after activation ends the skill.
			if (elapsed >= getDuration()) {
				deactivate();
			}
		}
	}
	
	/**
	 * Checks neither cooldown nor active state. The timestamp is saved before onStart runs, so an
	 * instant effect is always paired with a stored time.
	 */
	public void activate() {
		active = true;
		lastActiveTime = Clock.now();
		saveLastActiveTime();
		GameState.Game.getSkillManager().addSkill(this);
		onStart();
	}
	
	public void deactivate() {
		active = false;
		onEnd();
	}
	
	public float getRemainingActive() {
		// Clamped at 0; with a duration of 30 and 12.5 seconds elapsed, it gives 17.5.
		return Math.max(0, getDuration() - (float)Clock.elapsedSince(lastActiveTime) / 1000.0f);
	}
	
	public float getDuration() {
		return duration;
	}
	
	public float getRemainingCooldown() {
		// With a cooldown of 0, this returns 0 unless the stored time is in the future.
		return Math.max(0, cooldown - (float)Clock.elapsedSince(lastActiveTime) / 1000.0f);
	}

	public abstract String getDescription();

	public Amount getTarget() {
		return target;
	}
	
	public TextureRegion getIcon() {
		return icon;
	}

	public String getRequirement() {
		return pageUnlock;
	}

	public String getPageUnlock() {
		return pageUnlock;
	}
	
	public boolean isActive() {
		return active;
	}
	
	public boolean isCoolingDown() {
		// True only while some cooldown seconds remain.
		return getRemainingCooldown() > 0;
	}

	public abstract void onEnd();

	public abstract void onStart();

}
