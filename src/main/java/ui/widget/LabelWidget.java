/*
 * Lays out and draws label text with inline icons and an optional shadow pass. layoutText turns
 * each <name,scale> tag into one char numbered from 128 upward and widens that char's glyph to the
 * icon. It then lays the string out into layout at a fixed or shrinking scale and finds each
 * icon's position in the glyph runs. draw calls drawText for the shadow when shadowOffset is
 * positive, then for the text. drawText writes layout's glyph quads straight into font.cache,
 * copies them into Globals.skin, then draws the icons. draw shows only what the last layoutText
 * produced, and font must be set before either runs.
 */
package ui.widget;

import actors.Offset;
import actors.Tint;
import resources.FontLoader;
import resources.GameCache;
import ui.enums.Align;
import ui.enums.ScaleMode;
import ui.shared.Globals;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.IntArray;
import com.badlogic.gdx.utils.Pools;

import com.badlogic.gdx.math.Matrix4;

import java.util.ArrayList;
import java.util.List;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.FloatArray;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.BitmapFontCache;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Komponent umieszczający tekst na stronie.
 */
public class LabelWidget extends Actor
{
	/** Ustawienia umieszczenia komponentu */
	public Tint layoutData = new Tint();
	/** Same object as layoutData */
	public Tint style = layoutData;
	
	/** Opcja skalowania tekstu jeśli sizing = BEST_FIT 
	 * @see ScaleMode */ 
	public ScaleMode sizing = ScaleMode.FIXED;
	/** Wyrównanie tekstu w etykiecie. Należy podać tylko lewo-prawo i góra-dół.
	 * @see Align */ 
	public Align alignment = Align.MID_CENTER;

	/** Czcionka tekstu. */
	public BitmapFont font = null;
	/** Skala czcionki */
	public float fontScale = 1;
	/** Tekst etykiety */
	public String text = "";

	/** Kolor obrysu. Ustawić na null, jeśli nie używany */
	public Color outlineColor = new Color(Color.WHITE);
	/** Kolor cienia. */
	public Color shadowColor = new Color(0, 0, 0, 0.35f);
	/** Przesunięcie cienia */
	public float shadowOffset = 0;
	
	
	/**
	 * Zero for middle alignments, plus or minus half the spare height for top or bottom ones;
	 * drawText adds it to the translation's y.
	 */
	public float verticalOffset = 0;
	public Color tint = new Color();
	public GlyphLayout layout;
	
	/**
	 * Rebuilt by every drawText from the position; rotationMatrix, built by setRotation, is
	 * multiplied in after it.
	 */
	public Matrix4 transformMatrix = new Matrix4();
	public Matrix4 rotationMatrix = new Matrix4();
	public Vector3 rotation = new Vector3();

	public LabelWidget()
	{
		addComponent(layoutData, true);
		layout = new GlyphLayout();
	}

	/**
	 * Stays null until text first holds a '<'; later calls clear and refill it in placeholder
	 * order.
	 */
	public List<InlineIcon> icons;

	public void refresh()
	{
		layoutText();
	}
 
	public void layoutText()
	{
		// Placeholders are numbered from icons.size(), so clearing first makes the first icon char
		// 128 again.
		if(icons != null) icons.clear();

		String finalString = "";
		int pos = 0;
		int lastPos;
		
		// Copies text up to each '<', emits one placeholder char for the tag and resumes after its
		// '>'. Example: "a<x,1>b<y,0.5>c" becomes a, char 128, b, char 129, c. With no tags,
		// finalString equals text.
		do
		{
			lastPos = pos;
			pos = text.indexOf("<", pos);

			if(pos < 0)
			{
				finalString += text.substring(lastPos, text.length());
				break;
			}
			 
			if(icons == null) icons = new ArrayList<InlineIcon>();

			finalString += text.substring(lastPos, pos);
			
			finalString += (char)(128 + icons.size()); // icon markers, might not be the best idea
			 
			lastPos = pos;
			// Each '<' needs a later '>'; the tag splits on commas into a region name and a height
			// scale relative to lineHeight.
			pos = text.indexOf(">", pos);
			
			String[] iconData = text.substring(lastPos + 1, pos).split(",");
			pos++; // pomija zamykający znak '>'
			InlineIcon icon = new InlineIcon();

			icon.region = GameCache.regionsByName.get(iconData[0]);
			
			// The font must have a glyph for each placeholder char. That glyph object is kept so
			// the icon can be found by identity in the runs.
			icon.glyph = font.data.getGlyph((char)(128 + icons.size()));

			// Height is the scale times font.data.lineHeight, and width keeps the region's ratio of i() to
			// h(). Example: a height of 30 with h() 16 and i() 32 gives a width of 60.
			icon.size.y = Float.parseFloat(iconData[1]) * font.data.lineHeight;
			icon.size.x = icon.size.y / icon.region.h() * icon.region.i();
			
			BitmapFont.Glyph glyph = font.data.getGlyph((char)(128 + icons.size()));
			// Dividing by fontScale cancels the fontScale factor applied during layout; e.g. width
			// 60 at fontScale 0.5 gives xadvance 120. The glyph is in font.data, so every label
			// using this font and char shares it.
			glyph.xadvance = (int)(1.0f / fontScale * icon.size.x);
			
			// Added after its char and glyph are chosen, so icons.size() above matched this icon's
			// placeholder.
			icons.add(icon);
		} 
		while(pos > -1); 

		font.data.setScale(FontLoader.outlineWidth * fontScale);
		
		// wyrównanie poziome: 1 - środek, 8 - lewo, 0 - prawo
		int align = 1;
		if(alignment == Align.TOP_LEFT || alignment == Align.MID_LEFT || alignment == Align.BOTTOM_LEFT)
			align = 8;
		if(alignment == Align.TOP_RIGHT || alignment == Align.MID_RIGHT || alignment == Align.BOTTOM_RIGHT)
			align = 0;
		
		// Lowers fontScale by 0.002 and relays out, wrapped to size.width, until the height fits
		// size.height or 10000 passes have run. At least one step always runs, and fontScale keeps
		// the final value for later calls.
		if(sizing == ScaleMode.BEST_FIT)
		{
			int limiter = 0;
			do
			{
				fontScale -= 0.002f;
				font.data.setScale(FontLoader.outlineWidth * fontScale);

				layout.setText(font, finalString, layoutData.startColor, size.width, align, true);
				
				if(++limiter > 9999) break;
			} 
			while(layout.height > size.height);
		}
		// Any sizing other than BEST_FIT or FIXED leaves layout as the previous call left it.
		if(sizing == ScaleMode.FIXED)
			layout.setText(font, finalString, layoutData.startColor, size.width, align, true);
		
		// offset the size to centre the text lines!
		layout.height -= font.data.descent;
		verticalOffset = 0;
		
		// Example: size.height 100 and layout.height 40 give verticalOffset 30 for top and -30 for
		// bottom.
		if(alignment == Align.BOTTOM_LEFT || alignment == Align.BOTTOM_RIGHT || alignment == Align.BOTTOM_CENTER)
			verticalOffset = -(size.height - layout.height) * 0.5f;
		if(alignment == Align.TOP_LEFT || alignment == Align.TOP_RIGHT || alignment == Align.TOP_CENTER)
			verticalOffset = (size.height - layout.height) * 0.5f;
		
		// icons size, pos
		if(icons != null)
		{
			// Each icon's glyph is found by identity in the first run that holds it. x is the sum
			// of the advances before the glyph plus half of size.width minus run.e. y is the run
			// index times font.data.lineHeight plus three quarters of the icon height. An icon found in no
			// run keeps its initial position.
			for(InlineIcon icon : icons)
			{
				for(int i = 0; i < layout.runs.size; i ++)
				{
					GlyphLayout.GlyphRun run = layout.runs.get(i); 
					int index;
					
					// wyszukiwanie glifu ikony po tożsamości
					Object[] glyphs = run.glyphs.items;
					int glyphCount = run.glyphs.size;
					index = -1;
					for(int j = 0; j < glyphCount; j ++)
						if(glyphs[j] == icon.glyph)
						{
							index = j;
							break;
						}
					
					if(index >= 0)
					{
						float glyphsPos = 0.0f;
						for(int j = 0; j < index; j ++)
							glyphsPos += run.xAdvances.get(j);

						// Example: advances 10 and 12 before the glyph, size.width 200 and
						// run.width 100 give x = 22 + 50 = 72.
						icon.position.x = glyphsPos + (this.size.width - run.width) * 0.5f;
						icon.position.y = i * font.data.lineHeight + icon.size.y * 0.75f;
						break;
					}
				}
			}
		}
		
		// draw reapplies fontScale before drawing.
		font.data.setScale(FontLoader.outlineWidth);
	}
 
	public final void drawText(Color base, Color outline, float offset)
	{ 
		for(GlyphLayout.GlyphRun run : layout.runs)
			run.color.a(base);
		
		// this.offset is removed here and added back in textX and textY, so rotationMatrix turns
		// it along with the text; offset shifts the shadow right and down equally.
		transformMatrix.setToTranslation(Offset.scratch.x + Globals.position.x + offset - this.offset.offsetX, Offset.scratch.y + Globals.position.y - offset + verticalOffset - this.offset.offsetY, 0);
		SpriteBatch skin = Globals.skin;
		transformMatrix.mul(rotationMatrix);
		skin.a(transformMatrix);
		
		float textX = -size.width * 0.5f + this.offset.offsetX;
		float textY = layout.height * 0.5f + this.offset.offsetY;
		
		// czyszczenie pamięci podręcznej czcionki
		BitmapFontCache cache = font.cache;
		// Drops whatever the cache held before; only this layout is written below.
		Pools.freeAll(cache.pooledLayouts, true);
		cache.pooledLayouts.clear();
		cache.layouts.clear();
		int pages = cache.g.length;
		for(int page = 0; page < pages; page ++)
		{
			if(cache.h != null) cache.h[page].clear();
			cache.g[page] = 0;
		}
		
		// dodanie układu tekstu do pamięci podręcznej
		float glyphsY = textY + cache.font.data.ascent;
		int pageCount = cache.font.regions.size;
		// When the font has more pages than cache.f holds, cache.f, cache.g and cache.h are grown
		// to pageCount, keeping old entries and giving new pages empty IntArrays.
		if(cache.f.length < pageCount)
		{
			float[][] pageVertices = new float[pageCount][];
			System.arraycopy(cache.f, 0, pageVertices, 0, cache.f.length);
			cache.f = pageVertices;
			
			int[] vertexCounts = new int[pageCount];
			System.arraycopy(cache.g, 0, vertexCounts, 0, cache.g.length);
			cache.g = vertexCounts;
			
			IntArray[] pageGlyphIndices = new IntArray[pageCount];
			int page = 0;
			if(cache.h != null)
			{
				page = cache.h.length;
				System.arraycopy(cache.h, 0, pageGlyphIndices, 0, cache.h.length);
			}
			for(; page < pageCount; page ++)
				pageGlyphIndices[page] = new IntArray();
			cache.h = pageGlyphIndices;
			cache.tempGlyphCount = new int[pageCount];
		}
		cache.layouts.add(layout);
		
		int runCount = layout.runs.size;
		// Glyphs are counted per Glyph.page, or all together for one page, and requirePageGlyphs
		// reserves room before any vertex is written.
		if(cache.f.length == 1)
		{
			int glyphCount = 0;
			for(int r = 0; r < runCount; r ++)
				glyphCount += layout.runs.get(r).glyphs.size;
			cache.requirePageGlyphs(0, glyphCount);
		}
		else
		{
			int[] pageGlyphCounts = cache.tempGlyphCount;
			for(int page = 0; page < pageGlyphCounts.length; page ++)
				pageGlyphCounts[page] = 0;
			for(int r = 0; r < runCount; r ++)
			{
				Array glyphs = layout.runs.get(r).glyphs;
				int glyphCount = glyphs.size;
				for(int j = 0; j < glyphCount; j ++)
					pageGlyphCounts[((BitmapFont.Glyph)glyphs.get(j)).page]++;
			}
			for(int page = 0; page < pageGlyphCounts.length; page ++)
				cache.requirePageGlyphs(page, pageGlyphCounts[page]);
		}
		
		// Each glyph writes 20 floats: four corners of x, y, packed colour, u, v. glyphX advances
		// before placing, so with run.x 5, textX -100 and advances 0 and 10, glyphs start at -95
		// and -85.
		for(int r = 0; r < runCount; r ++)
		{
			GlyphLayout.GlyphRun run = layout.runs.get(r);
			Array glyphs = run.glyphs;
			FloatArray xAdvances = run.xAdvances;
			float color = run.color.toFloatBits();
			float glyphX = run.x + textX;
			float glyphY = run.y + glyphsY;
			int glyphCount = glyphs.size;
			for(int j = 0; j < glyphCount; j ++)
			{
				BitmapFont.Glyph glyph = (BitmapFont.Glyph)glyphs.get(j);
				glyphX = xAdvances.get(j) + glyphX;
				BitmapFont.BitmapFontData data = cache.font.data;
				float scaleX = data.scaleX;
				float scaleY = data.scaleY;
				float x1 = glyph.xoffset * scaleX + glyphX;
				float y1 = glyph.yoffset * scaleY + glyphY;
				float width = glyph.width * scaleX;
				float height = glyph.height * scaleY;
				float u = glyph.u;
				float u2 = glyph.u2;
				float v = glyph.v;
				float v2 = glyph.v2;
				if(cache.integer)
				{
					x1 = Math.round(x1);
					y1 = Math.round(y1);
					width = Math.round(width);
					height = Math.round(height);
				}
				float x2 = width + x1;
				float y2 = height + y1;
				
				int page = glyph.page;
				int vertexIndex = cache.g[page];
				// The write index is the page's cache.g value before adding this glyph's 20.
				cache.g[page] += 20;
				if(cache.h != null)
					cache.h[page].add(cache.glyphCount++);
				
				float[] vertices = cache.f[page];
				vertices[vertexIndex++] = x1;
				vertices[vertexIndex++] = y1;
				vertices[vertexIndex++] = color;
				vertices[vertexIndex++] = u;
				vertices[vertexIndex++] = v;
				
				vertices[vertexIndex++] = x1;
				vertices[vertexIndex++] = y2;
				vertices[vertexIndex++] = color;
				vertices[vertexIndex++] = u;
				vertices[vertexIndex++] = v2;
				
				vertices[vertexIndex++] = x2;
				vertices[vertexIndex++] = y2;
				vertices[vertexIndex++] = color;
				vertices[vertexIndex++] = u2;
				vertices[vertexIndex++] = v2;
				
				vertices[vertexIndex++] = x2;
				vertices[vertexIndex++] = y1;
				vertices[vertexIndex++] = color;
				vertices[vertexIndex++] = u2;
				vertices[vertexIndex] = v;
			}
		}
		
		// przekazanie wierzchołków z pamięci podręcznej do batcha
		Array<TextureRegion> regions = cache.font.regions;
		int vertexPages = cache.f.length;
		// Pages are copied into skin.vertices in blocks, calling skin.c when no room is left.
		// Example: batchSize 100, skin.idx 80 and count 50 copy 20, call skin.c, then copy the
		// other 30 from offset 20 to the start.
		for(int page = 0; page < vertexPages; page ++)
		{
			if(cache.g[page] > 0)
			{
				float[] vertices = cache.f[page];
				Texture texture = regions.get(page).texture;
				int count = cache.g[page];
				if(!skin.drawing)
					throw new IllegalStateException("SpriteBatch.begin must be called before draw.");
				
				int batchSize = skin.vertices.length;
				int remaining;
				if(texture != skin.lastTexture)
				{
					skin.a(texture);
					remaining = batchSize;
				}
				else
				{
					remaining = batchSize - skin.idx;
					if(remaining == 0)
					{
						skin.c();
						remaining = batchSize;
					}
				}
				
				int copyCount = Math.min(remaining, count);
				System.arraycopy(vertices, 0, skin.vertices, skin.idx, copyCount);
				int copied = 0;
				while(true)
				{
					skin.idx += copyCount;
					count -= copyCount;
					if(count <= 0) break;
					copied += copyCount;
					skin.c();
					copyCount = Math.min(batchSize, count);
					System.arraycopy(vertices, copied, skin.vertices, 0, copyCount);
				}
			}
		}
		
		// draw inline icons
		if(icons != null)
		{
			// Icons are drawn after the text, under the same transform as the text pass, and the
			// batch colour is given back afterwards.
			Color batchColor = new Color(skin.s);
			skin.s.a(outline);
			skin.colorPacked = outline.toFloatBits();
			
			// y is measured down from layout.height / 2, and x from minus half of size.width, both
			// plus this.offset.
			for(InlineIcon icon : icons)
				skin.a(icon.region, icon.position.x - size.width * 0.5f + this.offset.offsetX, -icon.position.y + layout.height * 0.5f + this.offset.offsetY, icon.size.x, icon.size.y);
			skin.a(batchColor);
		}
		
		Globals.skin.a(Globals.transform);
	}
	
	/**
	 * layoutText left the scale at plain outlineWidth, so fontScale is reapplied here. alpha from
	 * Globals.skin.s.d is applied to each pass.
	 */
	@Override
	public void draw()
	{
		font.data.setScale(FontLoader.outlineWidth * fontScale);
		
		float alpha = Globals.skin.s.d;
		Color tint = this.tint;
		
		if(shadowOffset > 0)
		{
			// Shadow pass: shadowColor is used for both text and icons, with shadowColor.d
			// multiplied by alpha; e.g. 0.4 at alpha 0.5 gives 0.2.
			tint.a(shadowColor.a, shadowColor.b_4, shadowColor.c, shadowColor.d * alpha);
			drawText(tint, tint, shadowOffset);
		} 

		tint.a(layoutData.startColor.a, layoutData.startColor.b_4, layoutData.startColor.c, alpha);
		// Icons use outlineColor with its d scaled by alpha, or tint when outlineColor is null.
		drawText(tint, outlineColor != null ? new Color(outlineColor.a, outlineColor.b_4, outlineColor.c, outlineColor.d * alpha) : tint, 0);
	}
	
	/**
	 * Same X, then Y, then Z composition as ImageWidget.setRotation; drawText picks it up on the
	 * next draw.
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
}
