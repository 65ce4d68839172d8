// Stand-in for libGDX ScissorStack (obfuscated name b.b.a.p.a.a.a_2): the clip rectangle stack and window-space clip math.
package b.b.a.p.a.a;

import b.b.a.n.f;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Matrix4;

public class a_2 {
    /** the pushed scissor rectangles */
    public static b.b.a.q.a_2<f> a_5 = new b.b.a.q.a_2<f>();
    /** viewport */
    public static f c = new f();

    /**
     * calculateScissors(camera, batchTransform, area, scissor): area goes through the batch transform and the
     * camera's combined matrix onto the screen (0,0 bottom left, Gdx.graphics size); scissor gets that rectangle.
     */
    public static void a(b.b.a.m.h camera, Matrix4 batchTransform, f area, f scissor) {
        float[] p1 = project(camera, batchTransform, area.b_4, area.c);
        float[] p2 = project(camera, batchTransform, area.b_4 + area.d, area.c + area.e);
        scissor.a(p1[0], p1[1], p2[0] - p1[0], p2[1] - p1[1]);
    }

    private static float[] project(b.b.a.m.h camera, Matrix4 transform, float x, float y) {
        float[] t = transform.b_4, m = camera.combined.b_4;
        float wx = t[0] * x + t[4] * y + t[12], wy = t[1] * x + t[5] * y + t[13], wz = t[2] * x + t[6] * y + t[14];
        float w = m[3] * wx + m[7] * wy + m[11] * wz + m[15];
        float nx = (m[0] * wx + m[4] * wy + m[8] * wz + m[12]) / w;
        float ny = (m[1] * wx + m[5] * wy + m[9] * wz + m[13]) / w;
        return new float[] {(nx + 1) * 0.5f * Gdx.graphics.getWidth(), (ny + 1) * 0.5f * Gdx.graphics.getHeight()};
    }
}
