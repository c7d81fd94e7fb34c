package com.evtaren.workidleclicker.effects.save;

import com.evtaren.workidleclicker.SaveManager;

/**
 * A boolean kept in the save under its key; when flushOnChange is set, every change is written to
 * storage at once.
 */
public class BooleanSetting {

	private final String key;
	private final boolean defaultValue;
	private final boolean flushOnChange;

	public BooleanSetting(String key, boolean defaultValue, boolean flushOnChange) {
		this.key = key;
		this.defaultValue = defaultValue;
		this.flushOnChange = flushOnChange;
	}

	public boolean isEnabled() {
		// Reads the save on every call, so it sees changes other code makes under the same key.
		return SaveManager.getInstance().getSaveData().getBoolean(key, defaultValue);
	}

	public boolean isSet() {
		return isEnabled();
	}

	public void setEnabled(boolean enabled) {
		SavePreferences save = SaveManager.getInstance().getSaveData();
		save.putBoolean(key, enabled);
		// Without flushOnChange the write only marks the save dirty and waits for save() or
		// saveIfDue().
		if (flushOnChange) {
			save.save();
		}
	}
}
