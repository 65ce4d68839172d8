// Stand-in for libGDX ScissorStack: the clip rectangle stack and window-space clip math.
package com.badlogic.gdx.scenes.scene2d.utils;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.graphics.Camera;

public class ScissorStack {
    /** the pushed scissor rectangles */
    public static Array<Rectangle> scissors = new Array<Rectangle>();
    public static Rectangle viewport = new Rectangle();

    /**
     * calculateScissors(camera, batchTransform, area, scissor): area goes through the batch transform and the
     * camera's combined matrix onto the screen (0,0 bottom left, Gdx.graphics size); scissor gets that rectangle.
     */
    public static void calculateScissors(Camera camera, Matrix4 batchTransform, Rectangle area, Rectangle scissor) {
        float[] p1 = project(camera, batchTransform, area.x, area.y);
        float[] p2 = project(camera, batchTransform, area.x + area.width, area.y + area.height);
        scissor.set(p1[0], p1[1], p2[0] - p1[0], p2[1] - p1[1]);
    }

    private static float[] project(Camera camera, Matrix4 transform, float x, float y) {
        float[] t = transform.val, m = camera.combined.val;
        float wx = t[0] * x + t[4] * y + t[12], wy = t[1] * x + t[5] * y + t[13], wz = t[2] * x + t[6] * y + t[14];
        float w = m[3] * wx + m[7] * wy + m[11] * wz + m[15];
        float nx = (m[0] * wx + m[4] * wy + m[8] * wz + m[12]) / w;
        float ny = (m[1] * wx + m[5] * wy + m[9] * wz + m[13]) / w;
        return new float[] {(nx + 1) * 0.5f * Gdx.graphics.getWidth(), (ny + 1) * 0.5f * Gdx.graphics.getHeight()};
    }
}
