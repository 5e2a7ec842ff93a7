package com.garvotro.savegame;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

/**
 * Persistent key/value store backed by libGDX Preferences of the given name.
 */
public class SaveGame {

	private final Preferences _preferences;

	public SaveGame(String name) {
		_preferences = Gdx.app.getPreferences(name);
	}

	/**
	 * Returns 0 when the key was never saved.
	 */
	public int GetSavedIntegerValue(String key) {
		return _preferences.getInteger(key, 0);
	}

	/**
	 * Writes through to storage at once.
	 */
	public void SaveIntegerValue(String key, int value) {
		_preferences.putInteger(key, value);
		_preferences.flush();
	}

}
