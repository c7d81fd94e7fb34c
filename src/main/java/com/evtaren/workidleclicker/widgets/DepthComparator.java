/*
 * Orders actors by their vertical center, higher first, for BouncingGroup's per-frame layer sort.
 */
package com.evtaren.workidleclicker.widgets;

import java.util.Comparator;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;

class DepthComparator implements Comparator<Actor>
{
	final BouncingGroup group;

	DepthComparator(BouncingGroup group)
	{
		this.group = group;
	}

	@Override
	public int compare(Actor actor1, Actor actor2)
	{
		// signum keeps the result at -1, 0 or 1, so small float gaps are not cut to 0 by the int
		// cast; e.g. centers 10.3 and 10.0 give -0.3, then -1.
		return (int)Math.signum(actor2.getY(Align.center) - actor1.getY(Align.center));
	}
}
