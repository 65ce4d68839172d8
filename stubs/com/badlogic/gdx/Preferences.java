// Stand-in for libGDX's Preferences, used as a type only (the reads go through AndroidPreferences).
package com.badlogic.gdx;

/**
 * This stub declares no methods, unlike libGDX's Preferences, which reads, writes and flushes
 * typed values.
 */
public interface Preferences {
}
