/*
 * Quartic ease-in: returns a to the fourth, so 0.5 gives 0.0625.
 */
package com.evtaren.workidleclicker.effects;

final class Pow4In extends com.badlogic.gdx.math.Interpolation {
	@Override
	public float apply (float a) {
		return a * a * a * a;
	}
}
