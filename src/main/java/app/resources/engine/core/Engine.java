/*
 * Static holders that give the game one place to reach the backend's Graphics, GL20, Input,
 * Application and Net objects; checkState throws IllegalStateException with the message when the
 * condition is false, and logError writes to the Android error log under the tag "Ads".
 */
package app.resources.engine.core;

import android.util.Log;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Net;

/**
 * The engine objects the game reaches through one name. QuizGame.create() assigns every field.
 */
public class Engine {
	/** The display (size in width/height of the backend's graphics). */
	public static Graphics application;
	/** Same object as application. */
	public static Graphics app;
	/** GL calls. */
	public static com.badlogic.gdx.graphics.GL20 graphics;
	public static com.badlogic.gdx.Input input;
	public static com.badlogic.gdx.Application log;
	public static Net platform;

	public static void checkState(boolean condition, String message) {
		if (!condition)
			throw new IllegalStateException(message);
	}

	public static void logError(String message, Throwable error) {
		Log.e("Ads", message, error);
	}
}
