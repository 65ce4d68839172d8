/*
 * Draws one texture with an optional shadow copy and a rotation. draw builds a translation from
 * Offset.scratch plus Globals.position, multiplies rotationMatrix into it and passes the result to
 * skin.a. It then draws the shadow copy, then the image with its corner at minus half of size on
 * each axis, and last passes Globals.transform to skin.a. setDrawable copies drawable.i() and
 * drawable.h() only into a zero width or height, so a size set beforehand is kept.
 */
package ui.widget;

import actors.Offset;
import actors.Size;
import actors.Tint;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import ui.shared.Globals;

import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.graphics.Color;

public class ImageWidget extends Actor
{ 
	/** Ustawienia umieszczenia komponentu */
	public Tint layoutData = new Tint();
	/** Same object as layoutData */
	public Tint tint = layoutData;
	
	/** Rysowany materiał, drawable, etc */
	public Texture drawable;
	
	/** Odbij rysunek w poziomie */
	public boolean flipX = false;
	/** Odbij rysunek w pionie */
	public boolean flipY = false;
	
	/** Skala rysunku X */
	public float scaleX = 1.0f;
	/** Skala rysunku Y */
	public float scaleY = 1.0f;
	
	/** Cień. Równa 0, gdy wyłączony */
	public float shadowOffset = 0;
	/** Tonacja cienia */
	public Color shadowColor, shadowTint = new Color(0, 0, 0, 0.5f);
	
	public ImageWidget()
	{
		new Size();
		addComponent(layoutData, true);
	}
	
	public ImageWidget(Texture drawable)
	{
		new Size();
		addComponent(layoutData, true);
		setDrawable(drawable);
	}

	public Matrix4 transformMatrix = new Matrix4();
	public Matrix4 rotationMatrix = new Matrix4();
	public Vector3 rotation = new Vector3();

	/**
	 * Builds an X rotation, then multiplies in Y and then Z with Matrix4.mul on the raw val
	 * arrays; draw applies rotationMatrix after the translation. The angles are also kept in
	 * rotation.
	 */
	public void setRotation(float x, float y, float z)
	{
		rotationMatrix.setToRotation(1f, 0f, 0f, x);
		
		Matrix4 rotY = new Matrix4();
        rotY.setToRotation(0f, 1f, 0f, y);
		Matrix4.mul(rotationMatrix.val, rotY.val);
		
		Matrix4 rotZ = new Matrix4();
        rotZ.setToRotation(0f, 0f, 1f, z);
		Matrix4.mul(rotationMatrix.val, rotZ.val);
		
		rotation.x = x;
		rotation.y = y;
		rotation.z = z;
	}
	
	@Override
	public void draw()
	{
		transformMatrix.setToTranslation(Offset.scratch.x + Globals.position.x, Offset.scratch.y + Globals.position.y, 0);
		
		SpriteBatch skin = Globals.skin;
		transformMatrix.mul(rotationMatrix);
		skin.a(transformMatrix);
		
		// The shadow is drawn before the image, shifted right by shadowOffset and down by the same
		// amount. shadowColor holds a copy of skin.s taken just before, and that copy is passed
		// back to skin.a afterwards.
		if(shadowOffset > 0 && drawable != null)
		{ 
			shadowColor = new Color(skin.s);
			Globals.skin.a(shadowTint);
			skin.a(drawable, -size.width * 0.5f + shadowOffset, -size.height * 0.5f - shadowOffset, size.width * 0.5f, size.height * 0.5f, size.width, size.height, scaleX, scaleY, 0, 0, 0, drawable.i(), drawable.h(), flipX, flipY);
			Globals.skin.a(shadowColor);
		}
		 
		if(drawable != null)
			skin.a(drawable, -size.width * 0.5f, -size.height * 0.5f, size.width * 0.5f, size.height * 0.5f, size.width, size.height, scaleX, scaleY, 0, 0, 0, drawable.i(), drawable.h(), flipX, flipY);

		Globals.skin.a(Globals.transform);
	}
	
	public void setTexture(Texture drawable)
	{
		setDrawable(drawable);
	}

	/**
	 * Ustawia wyswietlany rysunek
	 */
	public void setDrawable(Texture drawable)
	{
		this.drawable = drawable;

		// Requires a non-null drawable, since both size checks may read from it.
		if(size.width == 0) size.width = drawable.i();
		if(size.height == 0) size.height = drawable.h();
	}
}
