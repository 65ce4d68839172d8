// Stand-in for libGDX Camera (obfuscated name b.b.a.m.h): holds the combined projection matrix.
package b.b.a.m;

import com.badlogic.gdx.math.Matrix4;

public abstract class h {
    /** projection x view: world coordinates to normalized device coordinates */
    public final Matrix4 combined = new Matrix4();
}
