// Stand-in for libGDX Pools: nothing here is pooled, so freeing leaves the objects to the GC.
package com.badlogic.gdx.utils;

/**
 * freeAll does nothing here, whereas libGDX frees each object into its class's pool, resetting
 * Poolable ones.
 */
public class Pools {
    /** freeAll(objects, samePool): no pool keeps freed objects in this stand-in. */
    public static void freeAll(Array objects, boolean samePool) {
    }
}
