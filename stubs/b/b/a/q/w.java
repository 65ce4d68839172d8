// Stand-in for libGDX Pools (obfuscated name b.b.a.q.w): nothing here is pooled, so freeing leaves the objects to the GC.
package b.b.a.q;

public class w {
    /** freeAll(objects, samePool): no pool keeps freed objects in this stand-in. */
    public static void a(a_2 objects, boolean samePool) {
    }
}
