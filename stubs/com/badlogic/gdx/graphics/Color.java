// Stand-in for libGDX Color: r a, g b_4, b c, alpha d, under the short names the game uses (a(...) is set).
package com.badlogic.gdx.graphics;

public class Color {
    public static final Color WHITE = new Color(1, 1, 1, 1);
    public static final Color BLACK = new Color(0, 0, 0, 1);

    public float a, b_4, c, d;

    public Color() {
    }

    public Color(Color color) {
        a(color);
    }

    public Color(float r, float g, float b, float alpha) {
        a(r, g, b, alpha);
    }

    /** set(color) */
    public Color a(Color color) {
        return a(color.a, color.b_4, color.c, color.d);
    }

    public Color set(Color color) {
        return a(color);
    }

    /** set(r, g, b, a) */
    public Color a(float r, float g, float b, float alpha) {
        // Values are stored as given; libGDX's Color.set clamps each component to the range 0 to
        // 1.
        a = r;
        b_4 = g;
        c = b;
        d = alpha;
        return this;
    }

    public Color set(float r, float g, float b, float alpha) {
        return a(r, g, b, alpha);
    }

    /** toFloatBits(): ABGR, 8 bits each, packed into a float */
    public float toFloatBits() {
        int bits = ((int) (255 * d) << 24) | ((int) (255 * c) << 16) | ((int) (255 * b_4) << 8) | (int) (255 * a);
        return Float.intBitsToFloat(bits & 0xfeffffff);
    }
}
