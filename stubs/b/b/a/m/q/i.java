// Stand-in for libGDX TextureRegion (obfuscated name b.b.a.m.q.i): a font page's texture in a.
package b.b.a.m.q;

import b.b.a.m.l;

public class i {
    /** texture */
    public l a;

    public i(l texture) {
        a = texture;
    }
}
