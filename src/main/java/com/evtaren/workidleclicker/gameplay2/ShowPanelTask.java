/*
 * Second step of the prestige sequence: reveals the side panel that spawnPanel created hidden,
 * once the UI has finished sliding out.
 */
package com.evtaren.workidleclicker.gameplay2;

import com.evtaren.workidleclicker.ui.hud.SidePanel;

class ShowPanelTask implements Runnable {
	final PrestigeController controller;
	final SidePanel panel;

	ShowPanelTask(PrestigeController controller, SidePanel panel) {
		this.controller = controller;
		this.panel = panel;
	}

	@Override
	public void run() {
		panel.setVisible(true);
		panel.showAll(false);
	}
}
