// Stand-in for libGDX FreeTypeFontGenerator (obfuscated name b.b.a.m.q.j.a_2): real glyph metrics from the TTF through java.awt.Font; no bitmaps.
package b.b.a.m.q.j;

import b.b.a.m.q.i;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.glutils.PixmapTextureData;
import com.badlogic.gdx.utils.GdxRuntimeException;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.font.FontRenderContext;
import java.awt.font.GlyphVector;
import java.awt.font.LineMetrics;
import java.io.InputStream;
import com.badlogic.gdx.utils.Array;

public class a_2 {
    /** FreeTypeFontParameter */
    public static class b_2 {
        /** size in pixels */
        public int a = 16;
        /** characters */
        public String t = "";
    }

    private final Font font;

    public a_2(b.b.a.l.a_2 fontFile) {
        try (InputStream in = fontFile.read()) {
            font = Font.createFont(Font.TRUETYPE_FONT, in);
        } catch (Exception e) {
            throw new GdxRuntimeException("Couldn't load font: " + fontFile.path(), e);
        }
    }

    /** generateFont(parameter): one glyph per character the font has, at parameter.a pixels per em; a space is always included. */
    public b.b.a.m.q.b_2 a(b_2 parameter) {
        Font sized = font.deriveFont((float) parameter.a);
        FontRenderContext frc = new FontRenderContext(null, true, true);
        LineMetrics metrics = sized.getLineMetrics("", frc);
        float ascent = Math.round(metrics.getAscent()), descent = Math.round(metrics.getDescent());
        b.b.a.m.q.b_2.a_2 data = new b.b.a.m.q.b_2.a_2(ascent + descent + Math.round(metrics.getLeading()), ascent, descent);
        String characters = parameter.t.indexOf(' ') < 0 ? parameter.t + ' ' : parameter.t;
        for (char ch : characters.toCharArray()) {
            if (data.a(ch) != null || !sized.canDisplay(ch)) continue;
            GlyphVector vector = sized.createGlyphVector(frc, String.valueOf(ch));
            Rectangle bounds = vector.getGlyphPixelBounds(0, frc, 0, 0);
            b.b.a.m.q.b_2.b_3 glyph = new b.b.a.m.q.b_2.b_3();
            glyph.d = bounds.width;
            glyph.e = bounds.height;
            glyph.j = bounds.x;
            glyph.k = -(bounds.y + bounds.height);
            glyph.l = Math.round(vector.getGlyphMetrics(0).getAdvanceX());
            data.a(ch, glyph);
        }
        // one page; nothing is painted, so its texture is a blank pixel
        Array<i> regions = new Array<>();
        regions.add(new i(new Texture(new PixmapTextureData(new b.b.a.m.i(1, 1, b.b.a.m.i.c_2.RGBA8888), null, false, false, false))));
        return new b.b.a.m.q.b_2(data, regions, true);
    }

    /** dispose() */
    public void g() {
    }
}
