// Stand-in for libGDX HdpiUtils (obfuscated name b.b.a.m.r.h): glScissor; nothing is painted, so it has no effect.
package b.b.a.m.r;

public class h {
    /** glScissor(x, y, width, height) */
    public static void a(int x, int y, int width, int height) {
    }
}
