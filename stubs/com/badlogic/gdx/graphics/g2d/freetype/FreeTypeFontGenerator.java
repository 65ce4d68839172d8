// Stand-in for libGDX FreeTypeFontGenerator: real glyph metrics from the TTF through java.awt.Font; no bitmaps.
package com.badlogic.gdx.graphics.g2d.freetype;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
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
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

public class FreeTypeFontGenerator {
    /** FreeTypeFontParameter */
    public static class FreeTypeFontParameter {
        /** size in pixels */
        public int size = 16;
        /**
         * Empty by default, so only a space gets a glyph; libGDX defaults to its DEFAULT_CHARS
         * set.
         */
        public String characters = "";
    }

    private final Font font;

    public FreeTypeFontGenerator(FileHandle fontFile) {
        try (InputStream in = fontFile.read()) {
            font = Font.createFont(Font.TRUETYPE_FONT, in);
        } catch (Exception e) {
            throw new GdxRuntimeException("Couldn't load font: " + fontFile.path(), e);
        }
    }

    /** generateFont(parameter): one glyph per character the font has, at parameter.a pixels per em; a space is always included. */
    public BitmapFont generateFont(FreeTypeFontParameter parameter) {
        Font sized = font.deriveFont((float) parameter.size);
        FontRenderContext frc = new FontRenderContext(null, true, true);
        LineMetrics metrics = sized.getLineMetrics("", frc);
        float ascent = Math.round(metrics.getAscent()), descent = Math.round(metrics.getDescent());
        BitmapFont.BitmapFontData data = new BitmapFont.BitmapFontData(ascent + descent + Math.round(metrics.getLeading()), ascent, descent);
        String characters = parameter.characters.indexOf(' ') < 0 ? parameter.characters + ' ' : parameter.characters;
        for (char ch : characters.toCharArray()) {
            if (data.getGlyph(ch) != null || !sized.canDisplay(ch)) continue;
            GlyphVector vector = sized.createGlyphVector(frc, String.valueOf(ch));
            Rectangle bounds = vector.getGlyphPixelBounds(0, frc, 0, 0);
            BitmapFont.Glyph glyph = new BitmapFont.Glyph();
            glyph.width = bounds.width;
            glyph.height = bounds.height;
            glyph.xoffset = bounds.x;
            glyph.yoffset = -(bounds.y + bounds.height);
            glyph.xadvance = Math.round(vector.getGlyphMetrics(0).getAdvanceX());
            data.setGlyph(ch, glyph);
        }
        // one page; nothing is painted, so its texture is a blank pixel
        Array<TextureRegion> regions = new Array<>();
        regions.add(new TextureRegion(new Texture(new PixmapTextureData(new Pixmap(1, 1, Pixmap.Format.RGBA8888), null, false, false, false))));
        return new BitmapFont(data, regions, true);
    }

    /**
     * Nothing is freed here; libGDX's dispose releases the FreeType face and library.
     */
    public void dispose() {
    }
}
