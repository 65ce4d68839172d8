// Stand-in for libGDX Color under its second name (b.b.a.m.Color), used by app.theme.Colors; one class with b.b.a.m.a_2.
package b.b.a.m;

public class Color extends a_2 {
    public Color(float r, float g, float b, float alpha) {
        super(r, g, b, alpha);
    }
}
