/*
 * Quintic ease-out: (a minus 1) to the fifth plus one; 0.5 gives 0.96875.
 */
package com.evtaren.workidleclicker.effects;

final class Pow5Out extends com.badlogic.gdx.math.Interpolation {
	@Override
	public float apply (float a) {
		return ((a -= 1) * a * a * a * a + 1);
	}
}
