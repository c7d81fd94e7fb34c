/*
 * Sends touches on the keyboard to tryHit and, when a hit is accepted, refreshes and animates the
 * desk computer's monitor.
 */
package com.evtaren.workidleclicker.widgets;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.evtaren.workidleclicker.GameState;

class KeyboardTouchListener extends InputListener
{
	final KeyboardActor keyboard;

	KeyboardTouchListener(KeyboardActor keyboard)
	{
		this.keyboard = keyboard;
	}

	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
	{
		float fix = 0;
		// On Android and iOS the hit point is moved 70 units up; on other platforms touches count
		// where they land.
		if(Gdx.app.getType() == Application.ApplicationType.Android || Gdx.app.getType() == Application.ApplicationType.iOS) {
			fix = 70;
		}
		// Local touch coordinates plus the keyboard's position give the point in its parent's
		// space, which tryHit expects.
		if (keyboard.tryHit(keyboard.getX() + x, keyboard.getY() + y + fix)) {
			GameState.Game.getGameScreen().getDesk().getComputer().getMonitor().refresh();
			GameState.Game.getGameScreen().getDesk().getComputer().getMonitor().animate();
		}
		// Returns true even when the hit is refused, so the touch is claimed either way.
		return true;
	}
}
