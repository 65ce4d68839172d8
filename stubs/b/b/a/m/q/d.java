// Stand-in for libGDX GlyphLayout (obfuscated name b.b.a.m.q.d): lays text out in runs (one per line) from the font's glyph metrics.
package b.b.a.m.q;

import java.util.ArrayList;
import java.util.List;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.FloatArray;

public class d {
    /** GlyphRun: one laid-out line. */
    public static class a_2 {
        /** glyphs, the objects the font's getGlyph returns */
        public final Array<b_2.b_3> a = new Array<>();
        /** xAdvances: entry n is the step from the previous glyph's origin (the run's x for n = 0) to glyph n */
        public final FloatArray b = new FloatArray();
        /** x, y (the line's baseline offset, 0 for the first line, going down by lineHeight) */
        public float c, d;
        /** width */
        public float e;
        /** color */
        public final b.b.a.m.a_2 f = new b.b.a.m.a_2();
    }

    /** runs */
    public final Array<a_2> a = new Array<>();
    /** height: from the top of the first line to the baseline of the last */
    public float c;

    /**
     * setText(font, str, color, targetWidth, halign, wrap): '\n' starts a line; with wrap, a line longer than
     * targetWidth breaks at its last space that fits (or before the glyph that does not fit), dropping the spaces
     * at the break. halign: 8 left, 1 centre, otherwise right, within targetWidth. Characters the font has no
     * glyph for are left out.
     */
    public void a(b_2 font, String str, b.b.a.m.a_2 color, float targetWidth, int halign, boolean wrap) {
        a.clear();
        b_2.a_2 data = font.b_4;
        int lines = 0;
        for (String line : str.split("\n", -1)) {
            List<b_2.b_3> glyphs = new ArrayList<>();
            StringBuilder chars = new StringBuilder();
            for (char ch : line.toCharArray()) {
                b_2.b_3 glyph = data.a(ch);
                if (glyph == null) continue;
                glyphs.add(glyph);
                chars.append(ch);
            }
            int n = glyphs.size(), start = 0;
            do {
                int end = n, lastSpace = -1;
                float width = 0;
                for (int k = start; k < n; k++) {
                    float advance = glyphs.get(k).l * data.p;
                    if (wrap && k > start && width + advance > targetWidth) {
                        end = lastSpace > start ? lastSpace : k;
                        break;
                    }
                    if (chars.charAt(k) == ' ') lastSpace = k;
                    width += advance;
                }
                int last = end;
                if (end < n) while (last > start && chars.charAt(last - 1) == ' ') last--;
                if (last > start) addRun(glyphs.subList(start, last), data, color, targetWidth, halign, -lines * data.j);
                start = end;
                while (start < n && chars.charAt(start) == ' ') start++;
                lines++;
            } while (start < n);
        }
        c = -data.l + (lines - 1) * data.j;
    }

    private void addRun(List<b_2.b_3> glyphs, b_2.a_2 data, b.b.a.m.a_2 color, float targetWidth, int halign, float y) {
        a_2 run = new a_2();
        float previous = 0;
        for (b_2.b_3 glyph : glyphs) {
            run.a.add(glyph);
            run.b.add(previous);
            previous = glyph.l * data.p;
            run.e += previous;
        }
        run.c = (halign & 8) != 0 ? 0 : (halign & 1) != 0 ? (targetWidth - run.e) / 2 : targetWidth - run.e;
        run.d = y;
        run.f.a(color);
        a.add(run);
    }
}
