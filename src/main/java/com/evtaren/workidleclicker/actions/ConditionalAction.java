package com.evtaren.workidleclicker.actions;

import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.Pools;

/**
 * Wraps one action and can skip it at runtime by switching enabled off.
 */
public class ConditionalAction extends com.badlogic.gdx.scenes.scene2d.actions.DelegateAction {
	private boolean enabled = true;
	
	// Obtains a pooled action of the given type and hands it its pool.
	private static <T extends com.badlogic.gdx.scenes.scene2d.Action> T create (Class<T> cls) {
		Pool pool = Pools.get(cls);

		@SuppressWarnings("unchecked")
		T obj = (T)pool.obtain();

		obj.setPool(pool);
		return obj;
	}
	
	public static ConditionalAction conditional(boolean enabledInitial, com.badlogic.gdx.scenes.scene2d.Action action) {
		ConditionalAction repeatAction = create(ConditionalAction.class);
		repeatAction.setAction(action);
		repeatAction.setEnabled(enabledInitial);
		return repeatAction;
	}
	
	public void setEnabled(boolean isEnabled) {
		enabled = isEnabled;
	}
	
	// Runs the wrapped action only while enabled; otherwise reports completion.
	@Override
	protected boolean delegate (float delta) {
		if (enabled) {
			return action.act(delta);
		} else {
			return true;
		}
	}
	
	@Override
	public void restart () {
		super.restart();
	}
}
