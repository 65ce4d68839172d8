package b.d.c.i;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import b.d.c.f.c_2;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Resolves the data-collection default once, at construction: a stored preference wins, then the
 * manifest meta-data, then true.
 */
public class a_2 {
    public final Context a_5;
    public final SharedPreferences b;
    public final AtomicBoolean c;

    public a_2(Context context, String str, c_2 appSettings) {
        // On API 24+ read the manifest through device-protected storage unless the context already uses it
        a_5 = Build.VERSION.SDK_INT >= 24 && !a.e.e.a_2.b(context)
                ? Build.VERSION.SDK_INT >= 24 ? context.createDeviceProtectedStorageContext() : null : context;
        b = context.getSharedPreferences("com.google.firebase.common.prefs:" + str, 0);
        // Checks with contains() first, because getBoolean cannot tell a stored value from its
        // default.
        boolean contains = b.contains("firebase_data_collection_default_enabled");
        boolean enabled = true;
        if (contains) {
            enabled = b.getBoolean("firebase_data_collection_default_enabled", true);
        } else {
            try {
                PackageManager packageManager = a_5.getPackageManager();
                if (packageManager != null) {
                    // Flag 128 is PackageManager.GET_META_DATA; without it metaData is null and
                    // the manifest value is never read.
                    ApplicationInfo applicationInfo = packageManager.getApplicationInfo(a_5.getPackageName(), 128);
                    if (applicationInfo != null && applicationInfo.metaData != null
                            && applicationInfo.metaData.containsKey("firebase_data_collection_default_enabled")) {
                        // A manifest entry that is present but not a boolean reads as false.
                        enabled = applicationInfo.metaData.getBoolean("firebase_data_collection_default_enabled");
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
            }
        }
        // Later changes to the flag go through this atomic, not through the preferences read
        // above.
        c = new AtomicBoolean(enabled);
    }
}
