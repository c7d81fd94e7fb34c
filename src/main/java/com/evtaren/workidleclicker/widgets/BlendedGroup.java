/*
 * Draws all children under a changed batch blend function, then sets a second pair of factors so
 * whatever draws next uses that pair.
 */
package com.evtaren.workidleclicker.widgets;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Group;

public class BlendedGroup extends Group {

	@Override public void draw (Batch batch, float parentAlpha) {
		batch.setBlendFunction(770, 1);
		super.draw(batch, parentAlpha);
		batch.setBlendFunction(770, 771);
	}
}
