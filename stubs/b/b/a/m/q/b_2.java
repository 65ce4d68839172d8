// Stand-in for libGDX BitmapFont (obfuscated name b.b.a.m.q.b_2): glyph metrics (data b_4), one region per page (c) and a cache (d).
package b.b.a.m.q;

import com.badlogic.gdx.graphics.Texture;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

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
    public final b.b.a.q.a_2<i> c;
    /** cache */
    public final c_2 d;

    public b_2(a_2 data, b.b.a.q.a_2<i> regions, boolean integer) {
        b_4 = data;
        c = regions;
        d = new c_2(this, integer);
    }

    /** BitmapFont(fontFile, imageFile, flip, integer): a one-page AngelCode text .fnt and its image; flip is not supported. */
    public b_2(b.b.a.l.a_2 fontFile, b.b.a.l.a_2 imageFile, boolean flip, boolean integer) {
        this(readFnt(fontFile), page(new Texture(imageFile)), integer);
    }

    private static b.b.a.q.a_2<i> page(Texture texture) {
        b.b.a.q.a_2<i> regions = new b.b.a.q.a_2<>();
        regions.add(new i(texture));
        return regions;
    }

    /** Reads the common line and the char lines; nothing is painted, so glyphs keep no texture coordinates. */
    private static a_2 readFnt(b.b.a.l.a_2 fontFile) {
        a_2 data = null;
        int base = 0;
        for (String line : new String(fontFile.readBytes(), StandardCharsets.UTF_8).split("\r?\n")) {
            HashMap<String, Integer> v = new HashMap<>();
            for (String token : line.trim().split("\\s+")) {
                int eq = token.indexOf('=');
                if (eq > 0 && token.substring(eq + 1).matches("-?\\d+")) v.put(token.substring(0, eq), Integer.parseInt(token.substring(eq + 1)));
            }
            if (line.startsWith("common ")) {
                int lineHeight = v.get("lineHeight");
                base = v.get("base");
                data = new a_2(lineHeight, base, lineHeight - base);
            } else if (line.startsWith("char ") && data != null) {
                b_3 glyph = new b_3();
                glyph.d = v.get("width");
                glyph.e = v.get("height");
                glyph.j = v.get("xoffset");
                glyph.k = base - v.get("yoffset") - glyph.e;
                glyph.l = v.get("xadvance");
                data.a(v.get("id"), glyph);
            }
        }
        if (data == null) throw new com.badlogic.gdx.utils.GdxRuntimeException("No common line in " + fontFile.path(), null);
        return data;
    }
}
