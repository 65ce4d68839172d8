package ui.shared;

import b.b.a.m.q.g;
import b.b.a.m.q.i;
import b.b.a.m.r.c_2;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

import com.badlogic.gdx.math.Matrix4;

import util.net.MethodCaller;

/**
 * Process-wide static state; every field except infoCaller, position and transform starts null,
 * false or zero.
 */
public class Globals {
	public static i renderer;
	public static c_2 layer;
	public static Rectangle viewport;
	public static boolean ready;
	public static b.b.a.m.h batch;
	public static int mode;
	public static MethodCaller infoCaller = new MethodCaller();
	
	public static b.b.a.m.q.g skin;

	public static Matrix4 transform;
	public static Vector2 position = new Vector2(0, 0);

	static {
		Matrix4 matrix = new Matrix4();
		matrix.setToTranslation(0.0f, 0.0f, 0.0f);
		transform = matrix;
	}

}
