package com.evtaren.workidleclicker.effects;

public class ActorReparenter {
	private static com.badlogic.gdx.math.Vector2 tmp = new com.badlogic.gdx.math.Vector2();

	/** Changes the parent of the child actor while preserving its position.<br><br>

	 * This function does this by converting the child actor's position from local coordinates
	 * to stage coordinates, and then converting that position to the new parent actor's local coordinates.
	 * */
	public static void reparent(com.badlogic.gdx.scenes.scene2d.Actor child, com.badlogic.gdx.scenes.scene2d.Group newParent) {
		// Starting at the local origin (0, 0) converts the child's own bottom-left corner rather
		// than any point inside it.
		tmp.set(0, 0);

		child.localToStageCoordinates(tmp);

		// The position goes out to screen space and back because the new parent's conversion
		// starts from screen coordinates.
		child.getStage().stageToScreenCoordinates(tmp);

		newParent.screenToLocalCoordinates(tmp);

		child.setPosition(tmp.x, tmp.y);
		newParent.addActor(child);
	}
}
