/*
 * A remote config that reports itself enabled but returns no values, so Settings.getString falls
 * back to its defaults; initialize logs an error saying the dummy is in use.
 */
package com.evtaren.workidleclicker.remoteconfig;

import com.badlogic.gdx.Gdx;

public class DummyRemoteConfig implements Settings.RemoteConfig {
	@Override
	public void refresh() {

	}

	@Override
	public boolean isEnabled() {
		return true;
	}

	@Override
	public String getString(String name) {
		return null;
	}

	@Override
	public void initialize() {
		Gdx.app.error("RemoteConfig", "Using dummy remote config!");
	}
}
