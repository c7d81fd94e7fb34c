/*
 * Small ring tracking a skill. Progress is the skill's remaining active time over its duration,
 * and the ring lasts while the skill is active.
 */
package com.evtaren.workidleclicker.ui.hud;

import com.evtaren.workidleclicker.skill.Skill;

public class GeneratorCircle extends CircleProgress {
	
	private Skill generator;
	
	public GeneratorCircle( Skill generator ) {
		super( generator.getIcon(), false );
		
		this.generator = generator;
	}
	
	@Override
	public float getProgress() {
		return generator.getRemainingActive() / generator.getDuration();
	}
	
	@Override
	public boolean isReady() {
		return generator.isActive();
	}
	
}
