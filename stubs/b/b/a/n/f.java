// Stand-in for libGDX Rectangle (obfuscated name b.b.a.n.f): x b_4, y c, width d, height e.
package b.b.a.n;

public class f {
    public float b_4, c, d, e;

    public f() {
    }

    public f(float x, float y, float width, float height) {
        a(x, y, width, height);
    }

    /** set(x, y, width, height) */
    public f a(float x, float y, float width, float height) {
        b_4 = x;
        c = y;
        d = width;
        e = height;
        return this;
    }

    /** set(rect) */
    public f a(f rect) {
        return a(rect.b_4, rect.c, rect.d, rect.e);
    }

    /** contains(x, y), edges included */
    public boolean contains(float x, float y) {
        return b_4 <= x && b_4 + d >= x && c <= y && c + e >= y;
    }
}
