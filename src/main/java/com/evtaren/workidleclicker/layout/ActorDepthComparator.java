package com.evtaren.workidleclicker.layout;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;

import java.util.Comparator;

/** Orders actors from top to bottom by their center y position */
class ActorDepthComparator implements Comparator<Actor> {
	final MainScreen	screen;

	ActorDepthComparator(MainScreen game) {
		screen = game;
	}

	@Override
	public int compare(Actor o1, Actor o2) {
		// Higher centre y comes first; signum keeps small fractional differences from truncating
		// to 0.
		return (int) Math.signum(o2.getY(Align.center) - o1.getY(Align.center));
	}
}
