/*
 * Process-wide registry of library versions: b() creates the one instance lazily, and a() hands
 * out a read-only view of its set while holding the set's lock.
 */
package com.google.firebase.platforminfo;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class GlobalLibraryVersionRegistrar {
    /**
     * Volatile is needed for the double-checked lock, so no thread sees a half-built instance.
     */
    public static volatile GlobalLibraryVersionRegistrar b;
    public final Set<LibraryVersion> a = new HashSet<>();

    // Lazily created shared instance (double-checked locking)
    public static GlobalLibraryVersionRegistrar b() {
        // The volatile field is read once into a local, so the usual path after creation costs one
        // volatile read and no lock.
        GlobalLibraryVersionRegistrar instance = b;
        if (instance == null) {
            synchronized (GlobalLibraryVersionRegistrar.class) {
                // Read again under the lock, because another thread may have created the instance
                // between the first check and acquiring the lock.
                instance = b;
                if (instance == null) {
                    instance = new GlobalLibraryVersionRegistrar();
                    b = instance;
                }
            }
        }
        return instance;
    }

    public Set<LibraryVersion> a() {
        synchronized (a) {
            // Returns a read-only view rather than a copy, so later changes to a still show
            // through it.
            return Collections.unmodifiableSet(a);
        }
    }
}
