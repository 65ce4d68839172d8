// Stand-in for libGDX GlyphLayout: lays text out in runs (one per line) from the font's glyph metrics.
package com.badlogic.gdx.graphics.g2d;

import java.util.ArrayList;
import java.util.List;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.FloatArray;
import com.badlogic.gdx.graphics.Color;

public class GlyphLayout {
    /** GlyphRun: one laid-out line. */
    public static class GlyphRun {
        /** glyphs, the objects the font's getGlyph returns */
        public final Array<BitmapFont.Glyph> glyphs = new Array<>();
        /** xAdvances: entry n is the step from the previous glyph's origin (the run's x for n = 0) to glyph n */
        public final FloatArray xAdvances = new FloatArray();
        /** x, y (the line's baseline offset, 0 for the first line, going down by lineHeight) */
        public float x, y;
        public float width;
        public final Color color = new Color();
    }

    public final Array<GlyphRun> runs = new Array<>();
    /** height: from the top of the first line to the baseline of the last */
    public float height;

    /**
     * setText(font, str, color, targetWidth, halign, wrap): '\n' starts a line; with wrap, a line longer than
     * targetWidth breaks at its last space that fits (or before the glyph that does not fit), dropping the spaces
     * at the break. halign: 8 left, 1 centre, otherwise right, within targetWidth. Characters the font has no
     * glyph for are left out.
     */
    public void setText(BitmapFont font, String str, Color color, float targetWidth, int halign, boolean wrap) {
        runs.clear();
        BitmapFont.BitmapFontData data = font.data;
        int lines = 0;
        for (String line : str.split("\n", -1)) {
            List<BitmapFont.Glyph> glyphs = new ArrayList<>();
            StringBuilder chars = new StringBuilder();
            for (char ch : line.toCharArray()) {
                BitmapFont.Glyph glyph = data.getGlyph(ch);
                // Characters without a glyph are dropped here; libGDX substitutes the font's
                // missing glyph when one is set.
                if (glyph == null) continue;
                glyphs.add(glyph);
                chars.append(ch);
            }
            int n = glyphs.size(), start = 0;
            do {
                int end = n, lastSpace = -1;
                float width = 0;
                for (int k = start; k < n; k++) {
                    // No kerning between glyph pairs is added here, unlike libGDX's layout, which
                    // applies it.
                    float advance = glyphs.get(k).xadvance * data.scaleX;
                    if (wrap && k > start && width + advance > targetWidth) {
                        end = lastSpace > start ? lastSpace : k;
                        break;
                    }
                    if (chars.charAt(k) == ' ') lastSpace = k;
                    width += advance;
                }
                int last = end;
                if (end < n) while (last > start && chars.charAt(last - 1) == ' ') last--;
                if (last > start) addRun(glyphs.subList(start, last), data, color, targetWidth, halign, -lines * data.lineHeight);
                start = end;
                while (start < n && chars.charAt(start) == ' ') start++;
                lines++;
            } while (start < n);
        }
        height = -data.ascent + (lines - 1) * data.lineHeight;
    }

    private void addRun(List<BitmapFont.Glyph> glyphs, BitmapFont.BitmapFontData data, Color color, float targetWidth, int halign, float y) {
        GlyphRun run = new GlyphRun();
        float previous = 0;
        for (BitmapFont.Glyph glyph : glyphs) {
            run.glyphs.add(glyph);
            run.xAdvances.add(previous);
            previous = glyph.xadvance * data.scaleX;
            run.width += previous;
        }
        run.x = (halign & 8) != 0 ? 0 : (halign & 1) != 0 ? (targetWidth - run.width) / 2 : targetWidth - run.width;
        run.y = y;
        run.color.a(color);
        runs.add(run);
    }
}
