/*
 * Claims every touch-down that reaches it by returning true, so the event is handled here and the
 * actor's touch sequence stays with it.
 */
package com.evtaren.workidleclicker.layout;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

/** Swallows every touch it receives */
class ConsumeTouchListener extends InputListener {
	final MainScreen	screen;

	ConsumeTouchListener(MainScreen game) {
		screen = game;
	}

	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		return true;
	}
}
