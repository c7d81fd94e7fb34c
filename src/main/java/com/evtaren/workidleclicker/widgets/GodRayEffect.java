/*
 * Builds a one-shot light ray from an end cap with a tall rectangle stacked on it, tilted about
 * its bottom. The ray fades in, flickers a random number of times, fades out and removes itself.
 * Width, timings and drift are random per instance, while both images slowly widen and the whole
 * group slides right over twenty seconds.
 */
package com.evtaren.workidleclicker.widgets;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.evtaren.workidleclicker.GameState;
import com.evtaren.workidleclicker.effects.actors.BlendImage;
import com.badlogic.gdx.utils.Align;

public class GodRayEffect extends Group {

	private BlendImage rayRec;
	private BlendImage rayEnd;

	public GodRayEffect() {

		setTouchable(Touchable.disabled);

		// One random horizontal scale is shared by both images so the cap and rectangle stay the
		// same width.
		float scale = MathUtils.random(0.7f, 1.5f);

		rayEnd = new BlendImage(GameState.Assets.getRegion("FX_godRayEnd"));
		rayEnd.setOrigin(Align.center);
		rayEnd.setScale(scale, 1);
		addActor(rayEnd);

		rayRec = new BlendImage(GameState.Assets.getAtlasRegion("atlases/gfx_game.atlas", "FX_godRayRec"));
		rayRec.setOrigin(Align.center);
		rayRec.setScale(scale, 1);
		rayRec.setHeight(1500);
		// The long rectangle stands on the top edge of the end cap.
		rayRec.setPosition(rayEnd.getPrefWidth() / 2, rayEnd.getPrefHeight(), Align.bottom);
		addActor(rayRec);

		// Height runs from the cap's bottom to the rectangle's top, so the bottom origin set next
		// puts the rotation pivot under the cap.
		setBounds(0, 0, rayEnd.getPrefWidth(), rayRec.getY(Align.top));
		setOrigin(Align.bottom);
		setRotation(-22);

		// Starts invisible; the first action in the sequence fades it in.
		getColor().a = 0;
		setWidth(200);

		float duration = MathUtils.random(0.15f, 0.25f);

		SequenceAction seq = Actions.sequence();
		// Actions.alpha takes the target alpha first, so the ray rises to 0.15 to 0.25 opacity
		// over 3 to 5 seconds.
		seq.addAction(Actions.alpha(duration, MathUtils.random(3f, 5f), Interpolation.sine));

		for(int i = 0; i < MathUtils.random(0, 3); i++) {
			float delay = MathUtils.random(0.5f, 2);
			float dur = MathUtils.random(1.5f, 3);
			float dloff = MathUtils.random(-0.1f, 0.1f);
			seq.addAction(Actions.delay(delay));

			// Each flicker waits 0.5 to 2 seconds, then eases alpha to the base level plus a small
			// offset, e.g. 0.2 + 0.05 = 0.25, over 1.5 to 3 seconds.
			seq.addAction(Actions.alpha(duration + dloff, dur, Interpolation.sine));
		}
		seq.addAction(Actions.fadeOut(MathUtils.random(3f, 5f), Interpolation.sine));

		// Removing the group at the end of the sequence frees each ray without the caller having
		// to track it.
		seq.addAction(Actions.removeActor());
		addAction(seq);


		// Both images scale to the same new x scale over 10 seconds, so the ray widens evenly;
		// e.g. 1.0 plus 0.4 ends at 1.4.
		float makeBigger = 0.0f + MathUtils.random(0.0f, 0.9f);

		rayRec.addAction(Actions.scaleTo(scale + makeBigger, 1, 10, Interpolation.sine));

		rayEnd.addAction(Actions.scaleTo(scale + makeBigger, 1, 10, Interpolation.sine));

		// The slide of 100 to 200 units runs on its own clock, so the removal at the end of the
		// fade sequence may cut it short.
		addAction(Actions.moveBy(MathUtils.random(50, 100) * 2, 0, 20, Interpolation.sine));
	}
}
