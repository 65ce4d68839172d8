// Stand-in for libGDX HdpiUtils: glScissor; nothing is painted, so it has no effect.
package com.badlogic.gdx.graphics.glutils;

public class HdpiUtils {
    /**
     * libGDX scales to back-buffer pixels and calls glScissor; this does neither.
     */
    public static void glScissor(int x, int y, int width, int height) {
    }
}
