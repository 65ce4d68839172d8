// Stand-in for libGDX's com.badlogic.gdx.Input (Gdx.input): pointer and key state (b is the short name the game calls isKeyPressed by).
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

    boolean isTouched(int pointer);

    /** getDeltaX() of the first pointer during the last frame. */
    int getDeltaX();

    /** getDeltaY() of the first pointer during the last frame (y down). */
    int getDeltaY();

    /** getX() of the first pointer, view pixels. */
    int getX();

    /** getY() of the first pointer, view pixels, y down. */
    int getY();

    void setCatchBackKey(boolean catchBack);
}
