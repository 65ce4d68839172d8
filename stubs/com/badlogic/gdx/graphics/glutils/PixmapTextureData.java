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
    public boolean isPrepared() {
        return true;
    }

    /** prepare(): nothing to load */
    public void prepare() {
    }

    public Pixmap consumePixmap() {
        return pixmap;
    }
}
