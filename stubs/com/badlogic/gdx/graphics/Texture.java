// Stand-in for libGDX com.badlogic.gdx.graphics.Texture: an image's size and data, loaded from a PNG/JPEG file's pixels;
// nothing is uploaded or painted.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.Gdx2DPixmap;
import com.badlogic.gdx.graphics.glutils.PixmapTextureData;
import com.badlogic.gdx.utils.GdxRuntimeException;
import java.io.IOException;

public class Texture {
    public enum TextureFilter {
        Linear
    }

    public final TextureData data;
    private final int width, height;

    public Texture(FileHandle file) {
        // Any file is decoded as an image here; libGDX picks the TextureData by extension, so
        // .ktx, .zktx and .etc1 files load there as compressed data.
        this(new PixmapTextureData(load(file), null, false, true, false));
    }

    public Texture(TextureData data) {
        this.data = data;
        if (!data.isPrepared()) data.prepare();
        Pixmap pixmap = data.consumePixmap();
        width = pixmap.getWidth();
        height = pixmap.getHeight();
    }

    private static Pixmap load(FileHandle file) {
        byte[] bytes = file.readBytes();
        Gdx2DPixmap image;
        try {
            image = new Gdx2DPixmap(bytes, 0, bytes.length, 0);
        } catch (IOException e) {
            throw new GdxRuntimeException("Couldn't load file: " + file, e);
        }
        Pixmap pixmap = new Pixmap(image.width, image.height, Pixmap.Format.fromGdx2DPixmapFormat(image.format));
        pixmap.pixmap.drawPixmap(image, 0, 0, 0, 0, image.width, image.height);
        return pixmap;
    }

    /** getWidth() */
    public int i() {
        return width;
    }

    public int getWidth() {
        return width;
    }

    /** getHeight() */
    public int h() {
        return height;
    }

    public int getHeight() {
        return height;
    }

    public TextureData getTextureData() {
        return data;
    }

    /** setFilter(min, mag): filtering only matters when painting */
    public void setFilter(TextureFilter minFilter, TextureFilter magFilter) {
    }
}
