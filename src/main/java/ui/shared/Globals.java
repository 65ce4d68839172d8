/*
 * Static holders shared across the UI: a TextureRegion, a Camera, a SpriteBatch, a viewport
 * Rectangle, an int mode, a ready flag and infoCaller. When the class loads, the static block sets
 * transform to a zero translation.
 */
package ui.shared;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import b.b.a.m.r.c_2;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

import com.badlogic.gdx.math.Matrix4;

import util.net.MethodCaller;
import com.badlogic.gdx.graphics.Camera;

public class Globals {
	public static TextureRegion renderer;
	public static c_2 layer;
	public static Rectangle viewport;
	public static boolean ready;
	public static Camera batch;
	public static int mode;
	public static MethodCaller infoCaller = new MethodCaller();
	
	public static SpriteBatch skin;

	public static Matrix4 transform;
	/**
	 * Starts at the origin and is shared by every reader.
	 */
	public static Vector2 position = new Vector2(0, 0);

	static {
		Matrix4 matrix = new Matrix4();
		matrix.setToTranslation(0.0f, 0.0f, 0.0f);
		transform = matrix;
	}

}
