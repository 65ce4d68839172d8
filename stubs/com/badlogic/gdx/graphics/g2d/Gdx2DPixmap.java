// Stand-in for libGDX com.badlogic.gdx.graphics.g2d.Gdx2DPixmap: RGBA8888 pixels in memory, PNG/JPEG decoded with ImageIO.
package com.badlogic.gdx.graphics.g2d;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import javax.imageio.ImageIO;

public class Gdx2DPixmap {
    /** the only pixel format kept here (libGDX's GDX2D_FORMAT_RGBA8888) */
    public static final int GDX2D_FORMAT_RGBA8888 = 4;

    /** width, height, format */
    public int width, height, format;
    /** pixels, row by row from the top, each 0xRRGGBBAA */
    private final int[] pixels;

    /** Decodes an image file's bytes (requestedFormat 0 keeps the image's own; everything is held as RGBA8888). */
    public Gdx2DPixmap(byte[] encodedData, int offset, int len, int requestedFormat) throws IOException {
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(encodedData, offset, len));
        if (image == null) throw new IOException("Error loading pixmap: unknown image format");
        width = image.getWidth();
        height = image.getHeight();
        // The requested format is ignored and RGBA8888 is always kept; libGDX converts to a
        // nonzero requested format.
        format = GDX2D_FORMAT_RGBA8888;
        pixels = image.getRGB(0, 0, width, height, null, 0, width);
        for (int i = 0; i < pixels.length; i++) pixels[i] = (pixels[i] << 8) | (pixels[i] >>> 24);
    }

    /** A blank (transparent) pixmap. */
    public Gdx2DPixmap(int width, int height, int format) {
        this.width = width;
        this.height = height;
        // The format argument is ignored here; libGDX allocates the pixmap in the given format.
        this.format = GDX2D_FORMAT_RGBA8888;
        pixels = new int[width * height];
    }

    /** getPixel(x, y) as 0xRRGGBBAA; 0 outside the pixmap */
    public int getPixel(int x, int y) {
        if (x < 0 || y < 0 || x >= width || y >= height) return 0;
        return pixels[y * width + x];
    }

    /** drawPixmap(src, srcX, srcY, dstX, dstY, width, height): copies the pixels that fall inside both pixmaps. */
    public void drawPixmap(Gdx2DPixmap src, int srcX, int srcY, int dstX, int dstY, int width, int height) {
        for (int y = 0; y < height; y++)
            for (int x = 0; x < width; x++) {
                int sx = srcX + x, sy = srcY + y, dx = dstX + x, dy = dstY + y;
                if (sx >= 0 && sy >= 0 && sx < src.width && sy < src.height && dx >= 0 && dy >= 0 && dx < this.width && dy < this.height)
                    pixels[dy * this.width + dx] = src.pixels[sy * src.width + sx];
            }
    }

    /** dispose(): the pixels are left to the GC. */
    public void dispose() {
    }
}
