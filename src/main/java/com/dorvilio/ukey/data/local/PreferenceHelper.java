/*
 * Wraps one private SharedPreferences file with typed reads and writes, plus get, set and remove
 * of a stored user id under the key user_id. Every write goes through edit, which opens one
 * editor, lets a lambda change it and then applies it.
 */
package com.dorvilio.ukey.data.local;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.util.Consumer;

public class PreferenceHelper {

	/** The app's preferences file; the settings screen and its defaults use it too. */
	public static final String PREFERENCES_NAME = "ukey_preferences";

	private final SharedPreferences preferences;

	public PreferenceHelper(Context context) {
		preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * apply makes the change visible to readers at once and writes to disk in the background, so
	 * callers get no success result.
	 */
	private void edit(Consumer<SharedPreferences.Editor> consumer) {
		SharedPreferences.Editor editor = preferences.edit();
		consumer.accept(editor);
		editor.apply();
	}

	public String getString(String key, String defaultValue) {
		return preferences.getString(key, defaultValue);
	}

	public String getStringOrNull(String key) {
		return getString(key, null);
	}

	public void putString(String key, String value) {
		// The lambda parameter here is the editor and shadows the field; a null value makes
		// SharedPreferences drop the key.
		edit(preferences -> preferences.putString(key, value));
	}

	public void remove(String key) {
		edit(preferences -> preferences.remove(key));
	}

	public boolean getBoolean(String key, boolean defaultValue) {
		return preferences.getBoolean(key, defaultValue);
	}

	public void putBoolean(String key, boolean value) {
		edit(preferences -> preferences.putBoolean(key, value));
	}

	public String getUserId() {
		return getStringOrNull("user_id");
	}

	public void setUserId(String userId) {
		putString("user_id", userId);
	}

	public void removeUserId() {
		remove("user_id");
	}
}
