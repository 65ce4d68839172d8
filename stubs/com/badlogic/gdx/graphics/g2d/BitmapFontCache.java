// Stand-in for libGDX BitmapFontCache: the per-page vertex arrays LabelWidget fills itself, under the short names
// it uses: f pageVertices, g idx, h pageGlyphIndices.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.utils.IntArray;
import java.util.Arrays;
import com.badlogic.gdx.utils.Array;

public class BitmapFontCache {
    public final BitmapFont font;
    /** integer: snap glyph positions to whole pixels */
    public final boolean integer;
    public final Array<GlyphLayout> layouts = new Array<>();
    public final Array<GlyphLayout> pooledLayouts = new Array<>();
    public int glyphCount;
    /** pageVertices */
    public float[][] f;
    /** idx: floats used per page */
    public int[] g;
    /** pageGlyphIndices, only with more than one page */
    public IntArray[] h;
    /** tempGlyphCount, only with more than one page */
    public int[] tempGlyphCount;

    public BitmapFontCache(BitmapFont font, boolean integer) {
        this.font = font;
        this.integer = integer;
        // A font with no pages is accepted here and gives empty arrays; libGDX's constructor
        // throws IllegalArgumentException for a font with no texture pages.
        int pages = font.regions.size;
        f = new float[pages][];
        g = new int[pages];
        if (pages > 1) {
            h = new IntArray[pages];
            for (int page = 0; page < pages; page++) h[page] = new IntArray();
            tempGlyphCount = new int[pages];
        }
    }

    /** requireGlyphs(page, glyphCount): room for glyphCount more glyphs (20 floats each) after g[page] */
    public void requirePageGlyphs(int page, int glyphCount) {
        int needed = g[page] + glyphCount * 20;
        if (f[page] == null) f[page] = new float[needed];
        else if (f[page].length < needed) f[page] = Arrays.copyOf(f[page], needed);
    }
}
