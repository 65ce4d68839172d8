// Stand-in for libGDX com.badlogic.gdx.graphics.Pixmap: an image in memory, its pixels in the Gdx2DPixmap b_4.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.graphics.g2d.Gdx2DPixmap;

public class Pixmap {
    public enum Format {
    }

    /** the pixels */
    public final Gdx2DPixmap b_4;

    public Pixmap(int width, int height) {
        b_4 = new Gdx2DPixmap(width, height, Gdx2DPixmap.RGBA8888);
    }

    public int getWidth() {
        return b_4.c;
    }

    public int getHeight() {
        return b_4.d;
    }

    /** dispose(): the pixels are plain Java memory, so nothing is freed */
    public void dispose() {
    }
}
