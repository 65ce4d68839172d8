// Stand-in for libGDX Camera: holds the combined projection matrix.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.math.Matrix4;

/**
 * Only combined is kept; libGDX's Camera also has position, direction, up, view, the near and far
 * planes, and update().
 */
public abstract class Camera {
    /** projection x view: world coordinates to normalized device coordinates */
    public final Matrix4 combined = new Matrix4();
}
