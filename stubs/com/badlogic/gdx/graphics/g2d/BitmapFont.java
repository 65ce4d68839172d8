// Stand-in for libGDX BitmapFont: glyph metrics (data), one region per page and a cache.
package com.badlogic.gdx.graphics.g2d;

import java.util.HashMap;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.files.FileHandle;

public class BitmapFont {
    /** BitmapFontData: line metrics, scale and the glyphs. Metrics are y up: l and m are negative. */
    public static class BitmapFontData {
        public float lineHeight;
        /** ascent: from the top of a line down to its baseline (negative) */
        public float ascent;
        /** descent: from the baseline down to the lowest glyph bottom (negative) */
        public float descent;
        /** scaleX, scaleY */
        public float scaleX = 1, scaleY = 1;
        private final float unscaledLineHeight, unscaledAscent, unscaledDescent;
        private final HashMap<Integer, Glyph> glyphs = new HashMap<>();

        /** Metrics at scale 1; ascent and descent as positive distances from the baseline. */
        public BitmapFontData(float lineHeight, float ascent, float descent) {
            this.unscaledLineHeight = lineHeight;
            this.unscaledAscent = -ascent;
            this.unscaledDescent = -descent;
            setScale(1);
        }

        /** setScale(scale): the line metrics follow the scale */
        public void setScale(float scale) {
            // A scale of 0 is accepted here; libGDX's setScale throws IllegalArgumentException for
            // it and also rescales capHeight, xHeight, down and the space width, which this stub
            // does not hold.
            scaleX = scaleY = scale;
            lineHeight = unscaledLineHeight * scale;
            ascent = unscaledAscent * scale;
            descent = unscaledDescent * scale;
        }

        /** getGlyph(ch), null when the font has none */
        public Glyph getGlyph(char ch) {
            return glyphs.get((int) ch);
        }

        public void setGlyph(int ch, Glyph glyph) {
            glyphs.put(ch, glyph);
        }
    }

    /** Glyph, in pixels at scale 1, y up: xoffset j, yoffset k (baseline to the glyph's bottom), xadvance l. */
    public static class Glyph {
        /** width, height */
        public int width, height;
        /** u, v, u2, v2 */
        public float u, v, u2, v2;
        /** xoffset, yoffset, xadvance */
        public int xoffset, yoffset, xadvance;
        public int page;
    }

    public final BitmapFontData data;
    /** regions, one per page */
    public final Array<TextureRegion> regions;
    public final BitmapFontCache cache;

    public BitmapFont(BitmapFontData data, Array<TextureRegion> regions, boolean integer) {
        this.data = data;
        this.regions = regions;
        cache = new BitmapFontCache(this, integer);
    }

    /** BitmapFont(fontFile, imageFile, flip, integer): the game ships only .ttf fonts, so this stand-in reads no .fnt. */
    public BitmapFont(FileHandle fontFile, FileHandle imageFile, boolean flip, boolean integer) {
        throw new com.badlogic.gdx.utils.GdxRuntimeException("No .fnt support: " + fontFile.path(), null);
    }
}
