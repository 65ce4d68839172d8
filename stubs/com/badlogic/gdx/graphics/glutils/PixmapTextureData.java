// Stand-in for libGDX com.badlogic.gdx.graphics.glutils.PixmapTextureData: texture data that is a pixmap already in memory.
package com.badlogic.gdx.graphics.glutils;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.TextureData;

public class PixmapTextureData implements TextureData {
    private final Pixmap pixmap;

    /** format, useMipMaps, disposePixmap and managed change nothing here: nothing is uploaded to a GPU. */
    public PixmapTextureData(Pixmap pixmap, Pixmap.Format format, boolean useMipMaps, boolean disposePixmap, boolean managed) {
        this.pixmap = pixmap;
    }

    /** isPrepared(): the pixmap is there from the start */
    public boolean h() {
        return true;
    }

    /** prepare(): nothing to load */
    public void f() {
    }

    /** consumePixmap(); every pixmap in this program is a b.b.a.m.i */
    public b.b.a.m.i a() {
        return (b.b.a.m.i) pixmap;
    }

    public Pixmap consumePixmap() {
        return pixmap;
    }
}
