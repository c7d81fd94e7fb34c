/*
 * Quartic ease-out: one minus (a minus 1) to the fourth; 0.5 gives 0.9375.
 */
package com.evtaren.workidleclicker.effects;

final class Pow4Out extends com.badlogic.gdx.math.Interpolation {
	@Override
	public float apply (float a) {
		return -((a -= 1) * a * a * a - 1);
	}
}
