/*
 * Loads every .ttf and .fnt file under the fonts asset folder into a map keyed by file name
 * without extension, generating TrueType fonts at a pixel size proportional to screen height. Each
 * font gets linear filtering and empty glyphs at codes 128 to 135, and files that throw while
 * loading are left out. GameCache.localizer must be ready first, since the character set comes
 * from it.
 */
package resources;

import com.badlogic.gdx.Gdx;

import java.util.HashMap;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.backends.android.AndroidFileHandle;
import com.badlogic.gdx.backends.android.AndroidFiles;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;

public final class FontLoader {
  public static float fontScale = 0.035f;
  public static int fontSize;
  public static HashMap<String, BitmapFont> fonts;
  public static BitmapFont currentFont;
  /**
   * Computed once at class load from the initial fontScale, about 1.43; later changes to fontScale
   * do not update it.
   */
  public static float outlineWidth = 0.05f / fontScale;
  public static void loadFonts() {
    fonts = new HashMap<>();
    FreeTypeFontGenerator.FreeTypeFontParameter param = new FreeTypeFontGenerator.FreeTypeFontParameter();
    // At a screen height of 1080 this is (int) 37.8, so 37 pixels.
    param.size = (int) (fontScale * ((AndroidGraphics)Gdx.graphics).height);
    param.characters = GameCache.localize("font_characters");
    fontSize = param.size;

    // extra glyph slots for icons, starting at char code 128
    int numIcons = 8;
    for (int i = 0; i < numIcons; i++) {
      param.characters += (char) (128 + i);
    }

    for (FileHandle fontFile : new AndroidFileHandle(((AndroidFiles)Gdx.files).assets, "fonts", Files.FileType.Internal).list()) {
      if (!fontFile.extension().equals("ttf") && !fontFile.extension().equals("fnt")) {
        continue;
      }
      try {
        if (fontFile.extension().equals("ttf")) {
          FileHandle fontLocation = ((AndroidFiles)Gdx.files).internal("fonts/" + fontFile.name());
          FreeTypeFontGenerator fontGenerator = new FreeTypeFontGenerator(fontLocation);
          currentFont = fontGenerator.generateFont(param);
          fontGenerator.dispose();
        }
        if (fontFile.extension().equals("fnt")) {
          FileHandle fontDataLocation = ((AndroidFiles)Gdx.files).internal("fonts/" + fontFile.name());
          FileHandle fontTextureLocation = ((AndroidFiles)Gdx.files).internal("fonts/" + fontFile.nameWithoutExtension() + ".png");
          // A .fnt needs a .png of the same base name beside it.
          currentFont = new BitmapFont(fontDataLocation, fontTextureLocation, false, true);
        }
        currentFont.regions.first().texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        for (int i = 0; i < numIcons; i++) {
          currentFont.data.setGlyph(128 + i, new BitmapFont.Glyph());
        }
        // A .ttf and a .fnt with the same base name share a key, and whichever is listed later
        // replaces the other; calling loadFonts again replaces the whole map.
        fonts.put(fontFile.nameWithoutExtension(), currentFont);
      } catch (Exception e) {
        // fonts that fail to load are skipped
      }
    }
  }

  public static BitmapFont getFont(String key) {
    return fonts.get(key);
  }

  public static BitmapFont get(String key) {
    return getFont(key);
  }
}
