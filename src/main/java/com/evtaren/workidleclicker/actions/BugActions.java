package com.evtaren.workidleclicker.actions;

import com.badlogic.gdx.math.t;

public class BugActions {
	/**
	 * The alignment is passed to the action so endX refers to that point of the actor rather than
	 * its bottom-left corner.
	 */
	public static MoveXAction moveXAligned (float endX, float duration, int alignment, t interpolation) {
		// Obtained from the pool; calling code must not keep a reference once the action finishes
		// and is freed.
		MoveXAction action = com.badlogic.gdx.f.a.a.a_2.a(MoveXAction.class);
		action.setEndX(endX);
		action.b(duration);
		action.a(interpolation);
		action.setAlignment(alignment);
		return action;
	}
	
	public static MoveXAction moveX (float endX, float duration, t interpolation) {
		MoveXAction action = com.badlogic.gdx.f.a.a.a_2.a(MoveXAction.class);
		action.setEndX(endX);
		action.b(duration);
		action.a(interpolation);
		return action;
	}
	
	public static MoveYAction moveY (float endY, float duration, t interpolation) {
		MoveYAction action = com.badlogic.gdx.f.a.a.a_2.a(MoveYAction.class);
		action.setEndY(endY);
		action.b(duration);
		action.a(interpolation);
		return action;
	}
	
	public static LabelFontScaleAction fontScale (float endScale, float duration, t interpolation) {
		LabelFontScaleAction action = com.badlogic.gdx.f.a.a.a_2.a(LabelFontScaleAction.class);
		action.setEndScale(endScale);
		action.b(duration);
		action.a(interpolation);
		return action;
	}
}
