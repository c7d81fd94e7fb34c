package com.evtaren.workidleclicker.actions;

import com.badlogic.gdx.f.a.a.t;
import com.badlogic.gdx.utils.G;
import com.badlogic.gdx.utils.H;
import com.evtaren.workidleclicker.bug.Bug;

/**
 * Tweens the bug's velocity vector, not its position; only components given a target change, the
 * others keep their values.
 */
public class BugMoveAction extends t {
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
	public static <T extends com.badlogic.gdx.f.a.a_2> T create(Class<T> cls) {
		G pool = H.a(cls);

		T obj = (T)pool.b();

		obj.a(pool);
		
		return obj;
	}
	
	public static BugMoveAction moveY (float y, float duration, com.badlogic.gdx.math.t interpolation) {
		BugMoveAction action = create(BugMoveAction.class);
		action.setTargetY(y);
		action.b(duration);
		action.a(interpolation);
		return action;
	}
	
	public static BugMoveAction moveZ (float z, float duration, com.badlogic.gdx.math.t interpolation) {
		BugMoveAction action = create(BugMoveAction.class);
		action.setTargetZ(z);
		action.b(duration);
		action.a(interpolation);
		return action;
	}

	// Interpolates each enabled component of the bug's vector.
	@Override
	protected void c(float percent) {
		// Each component moves linearly from its start to its target as percent goes 0 to 1, so
		// percent 0.5 from 2 to 6 gives 4.
		if (animateX)
			((Bug) this.b).getVelocity().f = startX + (targetX - startX) * percent;
		if (animateY)
			((Bug) this.b).getVelocity().g = startY + (targetY - startY) * percent;
		if (animateZ)
			((Bug) this.b).getVelocity().h = startZ + (targetZ - startZ) * percent;
	}

	// Captures the start values from the target bug.
	@Override
	protected void d() {
		// The cast to Bug in the update step depends on this check, so a wrong target fails at
		// start instead of on every frame.
		if (!(this.b instanceof Bug)) {
			throw new RuntimeException("Target is not a bug!");
		}
		startX = ((Bug) this.b).getVelocity().f;
		startY = ((Bug) this.b).getVelocity().g;
		startZ = ((Bug) this.b).getVelocity().h;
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
		// The animate flags go back to false so a pooled action reused for another axis leaves
		// this axis alone.
		super.reset();
		animateX = false;
		animateY = false;
		animateZ = false;
	}
}
