package com.evtaren.workidleclicker;

import com.evtaren.workidleclicker.levels.Upgrade;
import com.evtaren.workidleclicker.gameplay2.*;
import com.evtaren.workidleclicker.numbers.Amount;
import org.junit.Test;

public class RulesTest {
	@Test
	public void explore() {
		GameHarness.boot();
		Game.getMinions().getMinions().get(1).addLevels(3);
		Game.getProcessors().setSlot(Game.getProcessors().getProcessors().get(0), 0);
		Game.getProgress().completeSublevel(false);
		Game.getTimers().restore();
		System.out.println("workers income=" + Game.getWorkers().getIncome(false) + " cpu=" + Game.getComputers().getIncome(false) + " atStart=" + Game.getProgress().isAtStart()+ " sub=" + Game.getProgress().getSublevel()+"/"+Game.getProgress().getMaxSublevel());
		for (float h : new float[]{0.5f, 1f, 5f, 5f, 1f}) {
			Game.getTimers().restore();
			Amount before = GameState.getMoney().getValue();
			Game.getOfflineManager().applyOfflineProgress((long) (h * 3600000));
			System.out.println("h=" + h + " gain=" + GameState.getMoney().getValue().minus(before) + " sub=" + Game.getProgress().getSublevel() + " lvl=" + Game.getProgress().getLevel());
		}
		Game.getTimers().restore();
		Amount before = GameState.getMoney().getValue();
		Game.getOfflineManager().addTime(5, true);
		Game.getOfflineManager().applyOfflineProgress((long) (5 * 3600000));
		System.out.println("uncapped 5h gain=" + GameState.getMoney().getValue().minus(before));
	}
}
