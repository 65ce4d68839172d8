// Stand-in for libGDX's AndroidGraphics: the game view's width/height in pixels,
// kept current by AndroidApplication each frame, with the frame delta.
package com.badlogic.gdx.backends.android;

import com.badlogic.gdx.Graphics;

public class AndroidGraphics implements Graphics {
    public int width;
    public int height;
    public float deltaTime;

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public float getDeltaTime() {
        return deltaTime;
    }
}
