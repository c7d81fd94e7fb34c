/*
 * Quintic ease-in: returns a to the fifth, so 0.5 gives 0.03125.
 */
package com.evtaren.workidleclicker.effects;

final class Pow5In extends com.badlogic.gdx.math.Interpolation {
	@Override
	public float apply (float a) {
		return a * a * a * a * a;
	}
}
