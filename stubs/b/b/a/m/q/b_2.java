// Stand-in for libGDX BitmapFont (obfuscated name b.b.a.m.q.b_2): glyph metrics (data b_4), one region per page (c) and a cache (d).
package b.b.a.m.q;

import java.util.HashMap;
import com.badlogic.gdx.utils.Array;

public class b_2 {
    /** BitmapFontData: line metrics, scale and the glyphs. Metrics are y up: l and m are negative. */
    public static class a_2 {
        /** lineHeight */
        public float j;
        /** ascent: from the top of a line down to its baseline (negative) */
        public float l;
        /** descent: from the baseline down to the lowest glyph bottom (negative) */
        public float m;
        /** scaleX, scaleY */
        public float p = 1, q = 1;
        private final float lineHeight, ascent, descent;
        private final HashMap<Integer, b_3> glyphs = new HashMap<>();

        /** Metrics at scale 1; ascent and descent as positive distances from the baseline. */
        public a_2(float lineHeight, float ascent, float descent) {
            this.lineHeight = lineHeight;
            this.ascent = -ascent;
            this.descent = -descent;
            a(1);
        }

        /** setScale(scale): the line metrics follow the scale */
        public void a(float scale) {
            p = q = scale;
            j = lineHeight * scale;
            l = ascent * scale;
            m = descent * scale;
        }

        /** getGlyph(ch), null when the font has none */
        public b_3 a(char ch) {
            return glyphs.get((int) ch);
        }

        /** setGlyph(ch, glyph) */
        public void a(int ch, b_3 glyph) {
            glyphs.put(ch, glyph);
        }
    }

    /** Glyph, in pixels at scale 1, y up: xoffset j, yoffset k (baseline to the glyph's bottom), xadvance l. */
    public static class b_3 {
        /** width, height */
        public int d, e;
        /** u, v, u2, v2 */
        public float f, g, h, i;
        /** xoffset, yoffset, xadvance */
        public int j, k, l;
        /** page */
        public int o;
    }

    /** data */
    public final a_2 b_4;
    /** regions, one per page */
    public final Array<i> c;
    /** cache */
    public final c_2 d;

    public b_2(a_2 data, Array<i> regions, boolean integer) {
        b_4 = data;
        c = regions;
        d = new c_2(this, integer);
    }

    /** BitmapFont(fontFile, imageFile, flip, integer): the game ships only .ttf fonts, so this stand-in reads no .fnt. */
    public b_2(b.b.a.l.a_2 fontFile, b.b.a.l.a_2 imageFile, boolean flip, boolean integer) {
        throw new com.badlogic.gdx.utils.GdxRuntimeException("No .fnt support: " + fontFile.path(), null);
    }
}
