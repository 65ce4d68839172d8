// Stand-in for libGDX Texture (obfuscated name b.b.a.m.l): an image's size and data; nothing is uploaded or painted.
package b.b.a.m;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.TextureData;

public class l {
    /** Texture.TextureFilter */
    public enum a_2 {
        Linear
    }

    /** data */
    public final TextureData h;
    private final int width, height;

    public l(TextureData data) {
        h = data;
        if (!data.h()) data.f();
        Pixmap pixmap = data.consumePixmap();
        width = pixmap.getWidth();
        height = pixmap.getHeight();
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
        return h;
    }

    /** setFilter(min, mag): filtering only matters when painting */
    public void a(a_2 minFilter, a_2 magFilter) {
    }
}
