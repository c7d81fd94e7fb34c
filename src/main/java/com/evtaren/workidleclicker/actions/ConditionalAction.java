package com.evtaren.workidleclicker.actions;

import com.badlogic.gdx.utils.G;
import com.badlogic.gdx.utils.H;

/**
 * Wraps one action and can skip it at runtime by switching enabled off.
 */
public class ConditionalAction extends com.badlogic.gdx.f.a.a.f_2 {
	private boolean enabled = true;
	
	// Obtains a pooled action of the given type and hands it its pool.
	private static <T extends com.badlogic.gdx.f.a.a_2> T create (Class<T> cls) {
		G pool = H.a(cls);

		@SuppressWarnings("unchecked")
		T obj = (T)pool.b();

		obj.a(pool);
		return obj;
	}
	
	public static ConditionalAction conditional(boolean enabledInitial, com.badlogic.gdx.f.a.a_2 action) {
		ConditionalAction repeatAction = create(ConditionalAction.class);
		repeatAction.a(action);
		repeatAction.setEnabled(enabledInitial);
		return repeatAction;
	}
	
	public void setEnabled(boolean isEnabled) {
		enabled = isEnabled;
	}
	
	// Runs the wrapped action only while enabled; otherwise reports completion.
	@Override
	protected boolean b (float delta) {
		if (enabled) {
			return d.a(delta);
		} else {
			return true;
		}
	}
	
	@Override
	public void c () {
		super.c();
	}
}
