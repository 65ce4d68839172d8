// Stand-in for libGDX BitmapFontCache (obfuscated name b.b.a.m.q.c_2): the per-page vertex arrays LabelWidget fills itself.
package b.b.a.m.q;

import com.badlogic.gdx.utils.IntArray;
import java.util.Arrays;
import com.badlogic.gdx.utils.Array;

public class c_2 {
    /** font */
    public final b_2 a;
    /** integer: snap glyph positions to whole pixels */
    public final boolean b;
    /** layouts */
    public final Array<d> c = new Array<>();
    /** pooledLayouts */
    public final Array<d> d = new Array<>();
    /** glyphCount */
    public int e;
    /** pageVertices */
    public float[][] f;
    /** idx: floats used per page */
    public int[] g;
    /** pageGlyphIndices, only with more than one page */
    public IntArray[] h;
    /** tempGlyphCount, only with more than one page */
    public int[] i;

    public c_2(b_2 font, boolean integer) {
        a = font;
        b = integer;
        int pages = font.c.size;
        f = new float[pages][];
        g = new int[pages];
        if (pages > 1) {
            h = new IntArray[pages];
            for (int page = 0; page < pages; page++) h[page] = new IntArray();
            i = new int[pages];
        }
    }

    /** requireGlyphs(page, glyphCount): room for glyphCount more glyphs (20 floats each) after g[page] */
    public void a(int page, int glyphCount) {
        int needed = g[page] + glyphCount * 20;
        if (f[page] == null) f[page] = new float[needed];
        else if (f[page].length < needed) f[page] = Arrays.copyOf(f[page], needed);
    }
}
