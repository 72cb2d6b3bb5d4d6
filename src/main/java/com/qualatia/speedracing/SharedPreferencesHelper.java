/*
 * Wraps one private SharedPreferences file for string reads and writes. Each write opens a fresh
 * editor and commits synchronously, so a read right after putValue returns sees the new value.
 */
package com.qualatia.speedracing;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesHelper {
	Context mContext;
	SharedPreferences mSp;
	SharedPreferences.Editor mEditor;

	public SharedPreferencesHelper(Context c, String name) {
		mContext = c;
		mSp = mContext.getSharedPreferences(name, Context.MODE_PRIVATE);
		mEditor = mSp.edit();
	}

	public String getValue(String key, String defaultValue) {
		return mSp.getString(key, defaultValue);
	}

	public void putValue(String key, String value) {
		mEditor = mSp.edit();
		mEditor.putString(key, value);
		mEditor.commit();
	}
}
