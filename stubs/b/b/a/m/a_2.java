// Stand-in for libGDX Color (obfuscated name b.b.a.m.a_2): r a, g b_4, b c, alpha d.
package b.b.a.m;

public class a_2 {
    /** WHITE */
    public static final a_2 e = new a_2(1, 1, 1, 1);
    /** BLACK */
    public static final a_2 i = new a_2(0, 0, 0, 1);

    public float a, b_4, c, d;

    public a_2() {
    }

    public a_2(a_2 color) {
        a(color);
    }

    public a_2(float r, float g, float b, float alpha) {
        a(r, g, b, alpha);
    }

    /** set(color) */
    public a_2 a(a_2 color) {
        return a(color.a, color.b_4, color.c, color.d);
    }

    public a_2 set(a_2 color) {
        return a(color);
    }

    /** set(r, g, b, a) */
    public a_2 a(float r, float g, float b, float alpha) {
        a = r;
        b_4 = g;
        c = b;
        d = alpha;
        return this;
    }

    public a_2 set(float r, float g, float b, float alpha) {
        return a(r, g, b, alpha);
    }

    /** toFloatBits(): ABGR, 8 bits each, packed into a float */
    public float b() {
        int bits = ((int) (255 * d) << 24) | ((int) (255 * c) << 16) | ((int) (255 * b_4) << 8) | (int) (255 * a);
        return Float.intBitsToFloat(bits & 0xfeffffff);
    }
}
