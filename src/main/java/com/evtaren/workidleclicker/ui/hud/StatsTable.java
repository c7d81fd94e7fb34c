/*
 * Left-aligned column of countdown rings, rebuilt from scratch by refresh. It holds one ring for
 * the active timed boost, if any, then one ring per active skill. Listeners rebuild the column
 * when a boost starts or an achievement changes, and each ring removes itself when its effect
 * ends.
 */
package com.evtaren.workidleclicker.ui.hud;

import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.evtaren.workidleclicker.Game;
import com.evtaren.workidleclicker.boost.TimedBoost;
import com.evtaren.workidleclicker.skill.Skill;

public class StatsTable extends Table {
	
	private int refreshCount = 0;
	
	public StatsTable() {
		super();
		
		Game.getAchievementManager().addListener(new ProductionRefreshListener(this));
		Game.getBoostManager().addListener(new UpgradeRefreshListener(this));
		
		align(Align.left);
		defaults().left().space(10);
		
		refresh();
	}
	
	private void addGeneratorCircle( Skill generator ) {
		GeneratorCircle cir = new GeneratorCircle(generator);
		add(cir).row();
	}
	
	private void addUpgradeCircle( TimedBoost upgrade ) {
		UpgradeCircle cir = new UpgradeCircle(upgrade);
		add(cir).row();
	}
	
	@Override
	public void act( float delta ) {
		super.act(delta);
	}
	
	public void refresh() {
		// Existing rings are dropped first, so a refresh never duplicates them.
		clear();
		
		if (Game.getBoostManager().isActive()){
			TimedBoost upgrade = Game.getBoostManager().getActiveBoost();
			addUpgradeCircle(upgrade);
		}
		
		for (Skill g : Game.getAchievementManager().getSkills()){
			if (g.isActive()){
				addGeneratorCircle(g);
			}
		}
	}
	
}
