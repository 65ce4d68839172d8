// Stand-in for libGDX SpriteBatch: keeps colour, transform, drawing state and a vertex buffer; nothing is painted.
// The game calls a few members by short names: a(...) setColor, setTransformMatrix, switchTexture and draw,
// c() flush, s the colour.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Matrix4;

public class SpriteBatch {
    /** vertices (room for 1000 sprites of 20 floats) */
    public final float[] vertices = new float[20 * 1000];
    /** idx: floats used in c */
    public int idx;
    public Texture lastTexture;
    /** drawing: between begin() and end() */
    public boolean drawing;
    public final Matrix4 transformMatrix = new Matrix4();
    /** color */
    public final Color s = new Color(1, 1, 1, 1);
    /** colorPacked (LabelWidget sets it; nothing reads it) */
    public float colorPacked;

    public void begin() {
        // Calling begin() while already drawing is accepted here; libGDX throws
        // IllegalStateException.
        drawing = true;
    }

    public void end() {
        // Calling end() without begin() is accepted here; libGDX throws IllegalStateException.
        c();
        lastTexture = null;
        drawing = false;
    }

    /** flush(): the vertices are dropped */
    public void c() {
        idx = 0;
    }

    /** switchTexture(texture) */
    public void a(Texture texture) {
        c();
        lastTexture = texture;
    }

    /** setColor(r, g, b, a) */
    public void a(float r, float g, float b, float alpha) {
        s.a(r, g, b, alpha);
    }

    /** setColor(color) */
    public void a(Color color) {
        s.a(color);
    }

    /** setTransformMatrix(transform) */
    public void a(Matrix4 transform) {
        if (drawing) c();
        System.arraycopy(transform.val, 0, transformMatrix.val, 0, 16);
    }

    /** draw(texture, x, y, width, height): accepted, nothing painted */
    public void a(Texture texture, float x, float y, float width, float height) {
    }

    /** draw(texture, x, y, originX, originY, width, height, scaleX, scaleY, rotation, srcX, srcY, srcWidth, srcHeight, flipX, flipY): accepted, nothing painted */
    public void a(Texture texture, float x, float y, float originX, float originY, float width, float height, float scaleX, float scaleY,
            float rotation, int srcX, int srcY, int srcWidth, int srcHeight, boolean flipX, boolean flipY) {
    }
}
