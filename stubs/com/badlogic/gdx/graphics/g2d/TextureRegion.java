// Stand-in for libGDX TextureRegion: a font page's texture.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Texture;

public class TextureRegion {
    public Texture texture;

    public TextureRegion(Texture texture) {
        // Only the texture is stored; libGDX also sets the region to cover the whole texture.
        this.texture = texture;
    }
}
