/*
 * Reads and writes single preference values, storing each key in its own private SharedPreferences
 * file that has the same name as the key. The file is opened through the application context from
 * MyApplication.getContextObj on each call, so no Activity is needed. Readers fall back to null
 * for strings and string sets, 0 for numbers and false for booleans unless a default is passed.
 * Writers commit synchronously.
 */
package com.pritenor.brgpt.mgr;

import android.content.Context;
import android.content.SharedPreferences;

import com.pritenor.brgpt.application.MyApplication;

import java.util.Map;
import java.util.Set;

public class PrefrenceHelper {
    /**
     * Created on the first getInstance call. It holds no state, so all data lives in the
     * preference files.
     */
    private static PrefrenceHelper mHelper;

    public static PrefrenceHelper getInstance() {
        if (mHelper == null)
            mHelper = new PrefrenceHelper();
        return mHelper;
    }

    public String getSharedValueString(String name) {
        return getSharedPrefrence(name).getString(name, null);
    }

    public int getSharedValueInteger(String name) {
        return getSharedPrefrence(name).getInt(name, 0);
    }


    public boolean getSharedValueBoolean(String name) {
        return getSharedPrefrence(name).getBoolean(name, false);
    }

    public boolean getSharedValueBoolean(String name, boolean defaultValue) {
        return getSharedPrefrence(name).getBoolean(name, defaultValue);
    }

    public float getSharedValueFloat(String name) {
        return getSharedPrefrence(name).getFloat(name, 0);
    }

    public long getSharedValueLong(String name) {
        return getSharedPrefrence(name).getLong(name, 0);
    }

    /**
     * Returns every entry in the file called name; a file written only through this class holds
     * just the one entry keyed name.
     */
    public Map<String, ?> getSharedValueAll(String name) {
        return getContextObj()
                .getSharedPreferences(name, Context.MODE_PRIVATE).getAll();
    }

    public Set<String> getSharedStringSet(String name) {
        return getSharedPrefrence(name).getStringSet(name, null);
    }

    /**
     * Callers pass name as both the file name and the key, so two different keys never share a
     * file.
     */
    private SharedPreferences getSharedPrefrence(String name) {
        return getContextObj().getSharedPreferences(name,
                Context.MODE_PRIVATE);
    }

    private Context getContextObj() {
        return MyApplication.getContextObj();
    }

    public void addSharedValueString(String name, String value) {
        SharedPreferences mPreferences = getSharedPrefrence(name);
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putString(name, value);
        // commit() writes before it returns; its boolean result is not checked, and the add
        // methods below follow the same pattern.
        editor.commit();
    }

    public void addSharedValueInteger(String name, int value) {
        SharedPreferences mPreferences = getSharedPrefrence(name);
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putInt(name, value);
        editor.commit();
    }

    public void addSharedValueFloat(String name, float value) {
        SharedPreferences mPreferences = getSharedPrefrence(name);
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putFloat(name, value);
        editor.commit();
    }

    public void addSharedValueLong(String name, long value) {
        SharedPreferences mPreferences = getSharedPrefrence(name);
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putLong(name, value);
        editor.commit();
    }

    public void addSharedValueBoolean(String name, boolean value) {
        SharedPreferences mPreferences = getSharedPrefrence(name);
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putBoolean(name, value);
        editor.commit();
    }
}
