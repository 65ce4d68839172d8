// Stand-in for libGDX com.badlogic.gdx.graphics.Texture: the real name of b.b.a.m.l; loads a PNG/JPEG file's pixels.
package com.badlogic.gdx.graphics;

import b.b.a.m.i;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.Gdx2DPixmap;
import com.badlogic.gdx.graphics.glutils.PixmapTextureData;
import com.badlogic.gdx.utils.GdxRuntimeException;
import java.io.IOException;

public class Texture extends b.b.a.m.l {
    public enum TextureFilter {
        Linear
    }

    public Texture(FileHandle file) {
        this(new PixmapTextureData(load(file), null, false, true, false));
    }

    public Texture(TextureData data) {
        super(data);
    }

    private static i load(FileHandle file) {
        byte[] bytes = file.readBytes();
        Gdx2DPixmap image;
        try {
            image = new Gdx2DPixmap(bytes, 0, bytes.length, 0);
        } catch (IOException e) {
            throw new GdxRuntimeException("Couldn't load file: " + file, e);
        }
        i pixmap = new i(image.c, image.d, i.c_2.a(image.e));
        pixmap.b_4.a(image, 0, 0, 0, 0, image.c, image.d);
        return pixmap;
    }

    /** setFilter(min, mag): filtering only matters when painting */
    public void setFilter(TextureFilter minFilter, TextureFilter magFilter) {
    }
}
