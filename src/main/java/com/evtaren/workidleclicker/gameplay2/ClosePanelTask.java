/*
 * Last step of the prestige sequence that PrestigeController.doPrestige queues: drops the side
 * panel, shows the current stage's background after the reset, and unhides the UI.
 */
package com.evtaren.workidleclicker.gameplay2;

import com.evtaren.workidleclicker.GameState;
import com.evtaren.workidleclicker.ui.hud.SidePanel;

class ClosePanelTask implements Runnable {
	final PrestigeController controller;
	final SidePanel panel;

	ClosePanelTask(PrestigeController controller, SidePanel panel) {
		this.controller = controller;
		this.panel = panel;
	}

	@Override
	public void run() {
		panel.remove();

		// show the background of the current stage
		GameState.Game.getGameScreen().setBackground(GameState.Game.getPrestigePath().getCurrentStage().getBackground());
		GameState.Game.getScreen().setUiHidden(false,true);
	}
}
