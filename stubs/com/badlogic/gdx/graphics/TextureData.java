// Stand-in for libGDX com.badlogic.gdx.graphics.TextureData (type of Texture.data): where a texture's pixels come from.
package com.badlogic.gdx.graphics;

public interface TextureData {
    boolean isPrepared();

    void prepare();

    Pixmap consumePixmap();
}
