/*
 * Writes go through one lazily created Editor that putString reuses until commit, so a chain of
 * puts is saved together in one write.
 */
package com.welvirio.welvirio4android.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Chainable writes to one SharedPreferences file.
 */
public class SPUtil {

    private final SharedPreferences mSp;
    /**
     * Null while no write is pending; commit saves the batch synchronously and resets this field,
     * so the next put starts a fresh editor.
     */
    private SharedPreferences.Editor mEditor;

    public SPUtil(Context context, String spName) {
        mSp = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
    }

    public SPUtil putString(String key, String value) {
        if (mEditor == null) {
            mEditor = mSp.edit();
        }
        mEditor.putString(key, value);
        return this;
    }

    public void commit() {
        if (mEditor != null) {
            mEditor.commit();
            mEditor = null;
        }
    }

    public String getString(String key, String defValue) {
        return mSp.getString(key, defValue);
    }

    public void clear() {
        // Clearing uses its own editor and commits at once; puts already pending in mEditor are
        // not cleared and stay pending.
        mSp.edit().clear().commit();
    }
}
