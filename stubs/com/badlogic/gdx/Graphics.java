// Stand-in for libGDX's com.badlogic.gdx.Graphics (Gdx.graphics): display size and frame delta.
package com.badlogic.gdx;

public interface Graphics {
    int getWidth();

    int getHeight();

    float getDeltaTime();
}
