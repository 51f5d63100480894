/*
 * Wraps one private preferences file: put picks the typed setter from the value's runtime class
 * and getSharedPreference picks the typed getter from the default's class, so a value must be read
 * back with a default of the type it was stored as.
 */
package com.example.lgz.shangtian.MyUtils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One named SharedPreferences file; values are read and written by their Java type.
 */
public class SharedPreferencesHelper {
    private SharedPreferences sharedPreferences;

    public SharedPreferencesHelper(Context context, String name) {
        // Helpers built with the same name share one file, so their keys collide.
        sharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * Stores a String, Integer, Boolean, Float or Long; anything else as its toString().
     */
    public void put(String key, Object value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // Any other type, such as Double, is stored as text and needs a String default to
            // read; a null value here removes the key.
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply updates memory at once and writes to disk in the background.
        editor.apply();
    }

    /**
     * Reads the key with the type of the default, which is returned when the key is absent.
     */
    public Object getSharedPreference(String key, Object defaultObject) {
        if (defaultObject instanceof Integer) {
            return sharedPreferences.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sharedPreferences.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sharedPreferences.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sharedPreferences.getLong(key, (Long) defaultObject);
        }
        // A default of another type, such as Double, fails this cast; a null default returns null
        // for an absent key.
        return sharedPreferences.getString(key, (String) defaultObject);
    }

    public boolean contain(String key) {
        return sharedPreferences.contains(key);
    }

    /**
     * Removes every key in this file, not only ones written through this helper.
     */
    public void clear() {
        sharedPreferences.edit().clear().apply();
    }
}
