// Stand-in for libGDX's AndroidPreferences over SharedPreferences: putString(key, value) puts a
// string into the editor, which is made on the first put.
package com.badlogic.gdx.backends.android;

import android.content.SharedPreferences;
import com.badlogic.gdx.Preferences;

public class AndroidPreferences implements Preferences {
    private final SharedPreferences sharedPrefs;
    public SharedPreferences.Editor editor;

    public AndroidPreferences(SharedPreferences sharedPrefs) {
        this.sharedPrefs = sharedPrefs;
    }

    /**
     * Returns nothing here, where libGDX's putString returns the Preferences so calls can be
     * chained.
     */
    public void putString(String key, String value) {
        if (editor == null) {
            editor = sharedPrefs.edit();
        }
        editor.putString(key, value);
    }

    public boolean contains(String key) {
        return sharedPrefs.contains(key);
    }

    public String getString(String key, String defValue) {
        return sharedPrefs.getString(key, defValue);
    }
}
