/*
 * Tweens components of a Bug's velocity vector as a pooled temporal action. A factory takes an
 * instance from its pool, a target setter stores the end value and switches that component on,
 * begin reads the start values from the bug, and update writes interpolated values back each
 * frame. Components that are not switched on are left alone.
 */
package com.evtaren.workidleclicker.actions;

import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.Pools;
import com.evtaren.workidleclicker.bug.Bug;

public class BugMoveAction extends TemporalAction {
	private float startX;
	private float startY;
	private float startZ;
	private float targetX;
	private float targetY;
	private float targetZ;
	
	private boolean animateX = false;
	private boolean animateY = false;
	private boolean animateZ = false;

	// Obtains a pooled action of the given type and hands it its pool.
	public static <T extends com.badlogic.gdx.scenes.scene2d.Action> T create(Class<T> cls) {
		// setPool lets the action go back to this pool when it is removed from its actor.
		Pool pool = Pools.get(cls);

		T obj = (T)pool.obtain();

		obj.setPool(pool);
		
		return obj;
	}
	
	public static BugMoveAction moveY (float y, float duration, com.badlogic.gdx.math.Interpolation interpolation) {
		BugMoveAction action = create(BugMoveAction.class);
		action.setTargetY(y);
		action.setDuration(duration);
		action.setInterpolation(interpolation);
		return action;
	}
	
	public static BugMoveAction moveZ (float z, float duration, com.badlogic.gdx.math.Interpolation interpolation) {
		BugMoveAction action = create(BugMoveAction.class);
		action.setTargetZ(z);
		action.setDuration(duration);
		action.setInterpolation(interpolation);
		return action;
	}

	// Interpolates each enabled component of the bug's vector.
	@Override
	protected void update(float percent) {
		// Example: a start of 0, a target of 10 and an interpolated percent of 0.25 write 2.5.
		if (animateX)
			((Bug) this.target).getVelocity().x = startX + (targetX - startX) * percent;
		if (animateY)
			((Bug) this.target).getVelocity().y = startY + (targetY - startY) * percent;
		if (animateZ)
			((Bug) this.target).getVelocity().z = startZ + (targetZ - startZ) * percent;
	}

	// Captures the start values from the target bug.
	@Override
	protected void begin() {
		// The check comes before any cast, so a non-Bug target fails when the action starts rather
		// than with a ClassCastException in update.
		if (!(this.target instanceof Bug)) {
			throw new RuntimeException("Target is not a bug!");
		}
		startX = ((Bug) this.target).getVelocity().x;
		startY = ((Bug) this.target).getVelocity().y;
		startZ = ((Bug) this.target).getVelocity().z;
	}
	
	public void setTargetY(float targetY) {
		this.targetY = targetY;
		animateY = true;
	}

	public void setTargetZ(float targetZ) {
		this.targetZ = targetZ;
		animateZ = true;
	}

	@Override
	public void reset() {
		super.reset();
		// Pooled instances are reused, so without these lines a recycled action would still
		// animate the components that its last use switched on.
		animateX = false;
		animateY = false;
		animateZ = false;
	}
}
