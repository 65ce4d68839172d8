// Stand-in for libGDX Vector3 (obfuscated name b.b.a.n.i): x b_4, y c, z d.
package b.b.a.n;

public class i {
    public float b_4, c, d;
}
