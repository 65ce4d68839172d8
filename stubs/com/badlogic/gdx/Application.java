// Stand-in for libGDX's com.badlogic.gdx.Application (Gdx.app): logging, runnables, exit, preferences.
package com.badlogic.gdx;

public interface Application {
    void log(String tag, String message);

    /** Same as log. */
    void b(String tag, String message);

    /** Runs the runnable at the start of the next frame, on the render (main) thread. */
    void postRunnable(Runnable runnable);

    void exit();

    Preferences getPreferences(String name);
}
