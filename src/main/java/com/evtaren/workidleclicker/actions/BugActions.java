/*
 * Builds pooled scene2d actions through the library's Actions.action, then sets the end value,
 * duration and interpolation on each one before returning it for an actor. The move factories
 * return this package's MoveXAction and MoveYAction, which read their start position from the
 * actor when they begin. scaleTo forwards to the library's scale action with one value for both
 * axes.
 */
package com.evtaren.workidleclicker.actions;

import com.badlogic.gdx.math.Interpolation;

public class BugActions {
	/**
	 * Only this factory sets an alignment, so endX is measured at that point of the actor rather
	 * than at its bottom-left corner.
	 */
	public static MoveXAction moveXAligned (float endX, float duration, int alignment, Interpolation interpolation) {
		MoveXAction action = com.badlogic.gdx.scenes.scene2d.actions.Actions.action(MoveXAction.class);
		action.setEndX(endX);
		action.setDuration(duration);
		action.setInterpolation(interpolation);
		action.setAlignment(alignment);
		return action;
	}
	
	public static MoveXAction moveX (float endX, float duration, Interpolation interpolation) {
		MoveXAction action = com.badlogic.gdx.scenes.scene2d.actions.Actions.action(MoveXAction.class);
		action.setEndX(endX);
		action.setDuration(duration);
		action.setInterpolation(interpolation);
		return action;
	}
	
	public static MoveYAction moveY (float endY, float duration, Interpolation interpolation) {
		MoveYAction action = com.badlogic.gdx.scenes.scene2d.actions.Actions.action(MoveYAction.class);
		action.setEndY(endY);
		action.setDuration(duration);
		action.setInterpolation(interpolation);
		return action;
	}
	
	public static MoveYAction moveToY (float endY, float duration, Interpolation interpolation) {
		// Gives the same result as moveY, because endY is already an absolute Y and not an offset.
		return moveY(endY, duration, interpolation);
	}

	public static com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction scaleTo (float endScale, float duration, Interpolation interpolation) {
		return com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo(endScale, endScale, duration, interpolation);
	}

	public static LabelFontScaleAction fontScale (float endScale, float duration, Interpolation interpolation) {
		LabelFontScaleAction action = com.badlogic.gdx.scenes.scene2d.actions.Actions.action(LabelFontScaleAction.class);
		action.setEndScale(endScale);
		action.setDuration(duration);
		action.setInterpolation(interpolation);
		return action;
	}
}
