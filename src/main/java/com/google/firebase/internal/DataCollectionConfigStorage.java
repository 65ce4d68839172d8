/*
 * Holds the application context, the per-name preferences and the resolved data-collection flag
 * for one Firebase app name; all work happens in the constructor, which reads the preference file
 * for that name and falls back to the package's manifest meta-data through the PackageManager.
 */
package com.google.firebase.internal;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.google.firebase.events.Publisher;

import java.util.concurrent.atomic.AtomicBoolean;
import androidx.core.content.ContextCompat;

/**
 * Resolves the data-collection default once, at construction: a stored preference wins, then the
 * manifest meta-data, then true.
 */
public class DataCollectionConfigStorage {
    public final Context applicationContext;
    public final SharedPreferences sharedPreferences;
    public final AtomicBoolean dataCollectionDefaultEnabled;

    public DataCollectionConfigStorage(Context context, String str, Publisher appSettings) {
        // On API 24+ read the manifest through device-protected storage unless the context already uses it
        applicationContext = Build.VERSION.SDK_INT >= 24 && !ContextCompat.isDeviceProtectedStorage(context)
                ? Build.VERSION.SDK_INT >= 24 ? context.createDeviceProtectedStorageContext() : null : context;
        // The file name carries str, so "app" and "other" read separate files, and a flag stored
        // for one leaves the other on the manifest value or the default.
        sharedPreferences = context.getSharedPreferences("com.google.firebase.common.prefs:" + str, 0);
        // Checks with contains() first, because getBoolean cannot tell a stored value from its
        // default.
        boolean contains = sharedPreferences.contains("firebase_data_collection_default_enabled");
        boolean enabled = true;
        if (contains) {
            enabled = sharedPreferences.getBoolean("firebase_data_collection_default_enabled", true);
        } else {
            try {
                PackageManager packageManager = applicationContext.getPackageManager();
                // A null PackageManager skips the manifest and leaves the default true.
                if (packageManager != null) {
                    // Flag 128 is PackageManager.GET_META_DATA; without it metaData is null and
                    // the manifest value is never read.
                    ApplicationInfo applicationInfo = packageManager.getApplicationInfo(applicationContext.getPackageName(), 128);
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
        dataCollectionDefaultEnabled = new AtomicBoolean(enabled);
    }
}
