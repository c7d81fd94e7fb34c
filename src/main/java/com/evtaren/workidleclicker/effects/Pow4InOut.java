/*
 * Quartic ease-in-out: 0.25 gives 0.03125 and 0.75 gives 0.96875, mirrored about 0.5.
 */
package com.evtaren.workidleclicker.effects;

final class Pow4InOut extends com.badlogic.gdx.math.Interpolation {
	@Override
	public float apply (float a) {
		// a is doubled so each half of the curve runs over 0 to 1.
		if ((a /= 0.5f) < 1) return 0.5f * a * a * a * a;
		return -0.5f * ((a -= 2) * a * a * a - 2);
	}
}
