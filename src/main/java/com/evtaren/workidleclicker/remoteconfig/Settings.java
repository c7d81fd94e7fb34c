/*
 * Static string settings backed by required local defaults, which the active RemoteConfig provider
 * overrides whenever it returns a non-empty value. initialize must run before putDefaults or
 * getString because it creates the defaults map. It initialises whichever provider is set at that
 * moment, the dummy unless setProvider ran first.
 */
package com.evtaren.workidleclicker.remoteconfig;

import com.badlogic.gdx.utils.ObjectMap;

public class Settings {
	private static ObjectMap<String, String> defaults;
	private static RemoteConfig provider = new DummyRemoteConfig();

	public static void refresh() {
		provider.refresh();
	}

	public static void putDefaults(ObjectMap<String, String> data) {
		defaults.putAll(data);
	}

	public static void setProvider(RemoteConfig provider) {
		Settings.provider = provider;
	}

	/**
	 * Boolean.valueOf gives true only for "true" in any letter case; any other value gives false.
	 */
	public static boolean getBoolean(String name) {
		return Boolean.valueOf(getString(name));
	}

	public static String getString(String name) {
		String defValue = defaults.get(name);
		if (defValue == null) {
			// Throws for any key without a default, even when the provider holds a value for it.
			throw new RuntimeException("Set default value for key " + name);
		}
		String value = provider.getString(name);

		// Empty remote values fall back to the default
		if (value == null || value.isEmpty()) {
			value = defValue;
		}

		return value;
	}

	public static void initialize() {
		defaults = new ObjectMap<String, String>();
		provider.initialize();
	}

	public static boolean isEnabled() {
		return provider.isEnabled();
	}

	public interface RemoteConfig {
		void refresh();

		boolean isEnabled();

		String getString(String name);

		void initialize();
	}
}
