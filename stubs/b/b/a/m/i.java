// Stand-in for libGDX Pixmap (obfuscated name b.b.a.m.i), one class with com.badlogic.gdx.graphics.Pixmap.
package b.b.a.m;

import com.badlogic.gdx.graphics.Pixmap;

public class i extends Pixmap {
    /** Pixmap.Blending */
    public enum a_2 {
        SourceOver
    }

    /** Pixmap.Filter */
    public enum b_2 {
        BiLinear
    }

    /** Pixmap.Format */
    public enum c_2 {
        RGBA8888;

        /** fromGdx2DPixmapFormat: every Gdx2DPixmap here holds RGBA8888. */
        public static c_2 a(int format) {
            return RGBA8888;
        }
    }

    public i(int width, int height, c_2 format) {
        super(width, height);
    }

    /** getPixel(x, y) as 0xRRGGBBAA */
    public int a(int x, int y) {
        return b_4.getPixel(x, y);
    }
}
