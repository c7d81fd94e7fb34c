/*
 * Every write goes through the wrapped Preferences and sets a dirty flag, while update adds frame
 * time to a counter that only save resets. saveIfDue flushes only when both hold: something
 * changed and at least five seconds have been summed since the last flush. The counter keeps
 * growing while nothing changes, so after 12 idle seconds the first write is flushed by the very
 * next saveIfDue. Reads go straight to the wrapped store.
 */
package com.evtaren.workidleclicker.effects.save;

import com.badlogic.gdx.Preferences;

import java.util.Map;

/**
 * The save file: a Preferences wrapper whose writes are flushed at once by save()/commit()/flush(),
 * or at most every AUTOSAVE_INTERVAL seconds by saveIfDue().
 */
public class SavePreferences implements Preferences {

	/**
	 * Seconds, compared against the sum of the deltas passed to update.
	 */
	private static final float AUTOSAVE_INTERVAL = 5f;

	private final Preferences prefs;
	/**
	 * Set by every put, clear and remove; cleared only by save.
	 */
	private boolean dirty;
	/**
	 * Grows with update and is reset only by a flush, not by writes.
	 */
	private float sinceSave;

	public SavePreferences(Preferences prefs) {
		this.prefs = prefs;
	}

	/**
	 * The caller must feed frame time here each frame, or saveIfDue never fires.
	 */
	public void update(float delta) {
		sinceSave += delta;
	}

	public void saveIfDue() {
		if (dirty && sinceSave >= AUTOSAVE_INTERVAL) {
			save();
		}
	}

	/**
	 * Flushes, then clears the flag and restarts the timer, so saveIfDue waits a full interval
	 * again.
	 */
	public void save() {
		prefs.flush();
		dirty = false;
		sinceSave = 0;
	}

	public void commit() {
		save();
	}

	/**
	 * The interface's own flush runs through save, so the flag and timer are reset here too.
	 */
	@Override
	public void flush() {
		save();
	}

	/**
	 * The saved bought flag of the unlock with this key (written by upgrade.Upgrade as key + "UBought").
	 */
	public BooleanSetting getFlag(String key) {
		// Builds a new setting on each call. That setting reads and writes through SaveManager's
		// save data, with flushOnChange false, so a change waits for saveIfDue or an explicit
		// save.
		return new BooleanSetting(key + "UBought", false, false);
	}

	/**
	 * Overloads picked by the default or value type; they call the standard getters and putters
	 * below, so puts still mark the data dirty.
	 */
	public boolean get(String key, boolean defValue) { return getBoolean(key, defValue); }
	public int get(String key, int defValue) { return getInteger(key, defValue); }
	public String get(String key, String defValue) { return getString(key, defValue); }
	public void put(String key, boolean value) { putBoolean(key, value); }
	public void put(String key, int value) { putInteger(key, value); }
	public void put(String key, String value) { putString(key, value); }
	public void setBoolean(String key, boolean value) { putBoolean(key, value); }
	public int getInt(String key, int defValue) { return getInteger(key, defValue); }
	public void putInt(String key, int value) { putInteger(key, value); }

	/**
	 * Each put marks the data dirty before it passes the value on.
	 */
	@Override
	public Preferences putBoolean(String key, boolean val) { dirty = true; prefs.putBoolean(key, val); return this; }
	@Override
	public Preferences putInteger(String key, int val) { dirty = true; prefs.putInteger(key, val); return this; }
	@Override
	public Preferences putLong(String key, long val) { dirty = true; prefs.putLong(key, val); return this; }
	@Override
	public Preferences putFloat(String key, float val) { dirty = true; prefs.putFloat(key, val); return this; }
	@Override
	public Preferences putString(String key, String val) { dirty = true; prefs.putString(key, val); return this; }
	@Override
	public Preferences put(Map<String, ?> vals) { dirty = true; prefs.put(vals); return this; }
	/**
	 * Reads leave the dirty flag as it is.
	 */
	@Override
	public boolean getBoolean(String key) { return prefs.getBoolean(key); }
	@Override
	public int getInteger(String key) { return prefs.getInteger(key); }
	@Override
	public long getLong(String key) { return prefs.getLong(key); }
	@Override
	public float getFloat(String key) { return prefs.getFloat(key); }
	@Override
	public String getString(String key) { return prefs.getString(key); }
	@Override
	public boolean getBoolean(String key, boolean defValue) { return prefs.getBoolean(key, defValue); }
	@Override
	public int getInteger(String key, int defValue) { return prefs.getInteger(key, defValue); }
	@Override
	public long getLong(String key, long defValue) { return prefs.getLong(key, defValue); }
	@Override
	public float getFloat(String key, float defValue) { return prefs.getFloat(key, defValue); }
	@Override
	public String getString(String key, String defValue) { return prefs.getString(key, defValue); }
	@Override
	public Map<String, ?> get() { return prefs.get(); }
	@Override
	public boolean contains(String key) { return prefs.contains(key); }
	/**
	 * Clearing and removing count as changes and are flushed like writes.
	 */
	@Override
	public void clear() { dirty = true; prefs.clear(); }
	@Override
	public void remove(String key) { dirty = true; prefs.remove(key); }
}
