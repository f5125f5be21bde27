package com.galrito.vidplayforandroid.allvideoplayer;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * Keeps the lock screen's numbers and lists (PIN digits, the security answer, the original paths
 * of hidden videos) in their own preferences file; a list is stored as JSON.
 */
public class PathStore {
    private static final Type LIST_TYPE = new TypeToken<ArrayList<String>>() {
    }.getType();
    private final SharedPreferences prefs;

    public PathStore(Context context) {
        prefs = context.getSharedPreferences("PathStore", Context.MODE_PRIVATE);
    }

    public int getInt(String key) {
        return prefs.getInt(key, 0);
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).commit();
    }

    /** The stored list, or a new empty one. */
    public ArrayList<String> getStringList(String key) {
        ArrayList<String> list = new Gson().fromJson(prefs.getString(key, null), LIST_TYPE);
        return list == null ? new ArrayList<String>() : list;
    }

    public void putStringList(String key, ArrayList<String> list) {
        prefs.edit().putString(key, new Gson().toJson(list)).commit();
    }
}
