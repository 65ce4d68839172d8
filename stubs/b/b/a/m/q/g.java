// Stand-in for libGDX SpriteBatch (obfuscated name b.b.a.m.q.g): keeps colour, transform, drawing state and a vertex buffer; nothing is painted.
package b.b.a.m.q;

import b.b.a.m.a_2;
import b.b.a.m.l;
import com.badlogic.gdx.math.Matrix4;

public class g {
    /** vertices (room for 1000 sprites of 20 floats) */
    public final float[] c = new float[20 * 1000];
    /** idx: floats used in c */
    public int d;
    /** lastTexture */
    public l e;
    /** drawing: between begin() and end() */
    public boolean h;
    /** transformMatrix */
    public final Matrix4 i = new Matrix4();
    /** color */
    public final a_2 s = new a_2(1, 1, 1, 1);
    /** colorPacked (LabelWidget sets it; nothing reads it) */
    public float t;

    public void begin() {
        h = true;
    }

    public void end() {
        c();
        e = null;
        h = false;
    }

    /** flush(): the vertices are dropped */
    public void c() {
        d = 0;
    }

    /** switchTexture(texture) */
    public void a(l texture) {
        c();
        e = texture;
    }

    /** setColor(r, g, b, a) */
    public void a(float r, float g, float b, float alpha) {
        s.a(r, g, b, alpha);
    }

    /** setColor(color) */
    public void a(a_2 color) {
        s.a(color);
    }

    /** setTransformMatrix(transform) */
    public void a(Matrix4 transform) {
        if (h) c();
        System.arraycopy(transform.val, 0, i.val, 0, 16);
    }

    /** draw(texture, x, y, width, height): accepted, nothing painted */
    public void a(l texture, float x, float y, float width, float height) {
    }

    /** draw(texture, x, y, originX, originY, width, height, scaleX, scaleY, rotation, srcX, srcY, srcWidth, srcHeight, flipX, flipY): accepted, nothing painted */
    public void a(l texture, float x, float y, float originX, float originY, float width, float height, float scaleX, float scaleY,
            float rotation, int srcX, int srcY, int srcWidth, int srcHeight, boolean flipX, boolean flipY) {
    }
}
