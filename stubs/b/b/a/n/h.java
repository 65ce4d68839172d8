// Stand-in for libGDX Vector2 (obfuscated name b.b.a.n.h): x b_4, y c.
package b.b.a.n;

public class h {
    public float b_4, c;

    public h(float x, float y) {
        b_4 = x;
        c = y;
    }

    public h(h v) {
        this(v.b_4, v.c);
    }
}
