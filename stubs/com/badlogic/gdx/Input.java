// Stand-in for libGDX's com.badlogic.gdx.Input (Gdx.input): pointer and key state (short names as the game calls them).
package com.badlogic.gdx;

public interface Input {
    /** Key codes (Android key codes; ESCAPE is libGDX's own code). */
    class Keys {
        public static final int BACK = 4;
        public static final int ESCAPE = 131;
    }

    boolean isKeyPressed(int key);

    /** Same as isKeyPressed. */
    boolean b(int key);

    /** isTouched(pointer). */
    boolean a(int pointer);

    /** getDeltaX() of the first pointer during the last frame. */
    int a();

    /** getDeltaY() of the first pointer during the last frame (y down). */
    int d();

    /** getX() of the first pointer, view pixels. */
    int b();

    /** getY() of the first pointer, view pixels, y down. */
    int e();

    void setCatchBackKey(boolean catchBack);
}
