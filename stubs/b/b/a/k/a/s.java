// Stand-in for libGDX's AndroidPreferences (obfuscated b.b.a.k.a.s) over SharedPreferences: a(key, value) puts a
// string into the editor b, which is made on the first put.
package b.b.a.k.a;

import android.content.SharedPreferences;

public class s implements b.b.a.i {
    private final SharedPreferences sharedPrefs;
    public SharedPreferences.Editor b;

    public s(SharedPreferences sharedPrefs) {
        this.sharedPrefs = sharedPrefs;
    }

    /** putString(key, value) */
    public void a(String key, String value) {
        if (b == null) {
            b = sharedPrefs.edit();
        }
        b.putString(key, value);
    }

    public boolean contains(String key) {
        return sharedPrefs.contains(key);
    }

    public String getString(String key, String defValue) {
        return sharedPrefs.getString(key, defValue);
    }
}
