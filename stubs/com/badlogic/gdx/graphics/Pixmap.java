// Stand-in for libGDX com.badlogic.gdx.graphics.Pixmap: an image in memory, its pixels in the Gdx2DPixmap pixmap.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.graphics.g2d.Gdx2DPixmap;

public class Pixmap {
    public enum Blending {
        SourceOver
    }

    public enum Filter {
        BiLinear
    }

    public enum Format {
        RGBA8888;

        /** every Gdx2DPixmap here holds RGBA8888 */
        public static Format fromGdx2DPixmapFormat(int format) {
            return RGBA8888;
        }
    }

    /** the pixels */
    public final Gdx2DPixmap pixmap;

    public Pixmap(int width, int height, Format format) {
        // The format argument is ignored and the pixels are always RGBA8888; libGDX allocates the
        // Gdx2DPixmap in the format asked for.
        pixmap = new Gdx2DPixmap(width, height, Gdx2DPixmap.GDX2D_FORMAT_RGBA8888);
    }

    public int getWidth() {
        return pixmap.width;
    }

    public int getHeight() {
        return pixmap.height;
    }

    /** getPixel(x, y) as 0xRRGGBBAA */
    public int getPixel(int x, int y) {
        return pixmap.getPixel(x, y);
    }

    /** the pixels are plain Java memory, so nothing is freed */
    public void dispose() {
    }
}
