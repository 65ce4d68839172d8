// Stand-in for libGDX com.badlogic.gdx.graphics.TextureData (type of Texture.h): where a texture's pixels come from.
package com.badlogic.gdx.graphics;

public interface TextureData {
    /** isPrepared() */
    boolean h();

    /** prepare() */
    void f();

    /** consumePixmap() */
    b.b.a.m.i a();

    Pixmap consumePixmap();
}
