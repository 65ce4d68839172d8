package resources;

import a.a.n.d.p;

import java.util.HashMap;

public final class FontLoader {
  public static float fontScale = 0.035f;
  public static int fontSize;
  public static HashMap<String, b.b.a.m.q.b_2> fonts;
  public static b.b.a.m.q.b_2 currentFont;
  /**
   * Computed once at class load from the initial fontScale: 0.05 / 0.035 is about 1.43. Later
   * changes to fontScale leave it unchanged.
   */
  public static float outlineWidth = 0.05f / fontScale;
  public static void loadFonts() {
    // Each call starts from an empty map.
    fonts = new HashMap<>();
    b.b.a.m.q.j.a_2.b_2 param = new b.b.a.m.q.j.a_2.b_2();
    // E.g. a c of 1080 gives 37.8, truncated to 37.
    param.a = (int) (fontScale * ((b.b.a.k.a.l)p.l).c);
    param.t = GameCache.localize("font_characters");
    fontSize = param.a;

    // extra glyph slots for icons, starting at char code 128
    int numIcons = 8;
    for (int i = 0; i < numIcons; i++) {
      param.t += (char) (128 + i);
    }

    for (b.b.a.l.a_2 fontFile : new b.b.a.k.a.h(((b.b.a.k.a.i)p.o).c, "fonts", b.b.a.d.a_2.Internal).f()) {
      if (!fontFile.c().equals("ttf") && !fontFile.c().equals("fnt")) {
        continue;
      }
      try {
        if (fontFile.c().equals("ttf")) {
          b.b.a.l.a_2 fontLocation = ((b.b.a.k.a.i)p.o).c("fonts/" + fontFile.i());
          b.b.a.m.q.j.a_2 fontGenerator = new b.b.a.m.q.j.a_2(fontLocation);
          currentFont = fontGenerator.a(param);
          fontGenerator.g();
        }
        if (fontFile.c().equals("fnt")) {
          b.b.a.l.a_2 fontDataLocation = ((b.b.a.k.a.i)p.o).c("fonts/" + fontFile.i());
          // A fnt file needs a png with the same base name in fonts.
          b.b.a.l.a_2 fontTextureLocation = ((b.b.a.k.a.i)p.o).c("fonts/" + fontFile.j() + ".png");
          currentFont = new b.b.a.m.q.b_2(fontDataLocation, fontTextureLocation, false, true);
        }
        currentFont.c.first().a.a(b.b.a.m.l.a_2.Linear, b.b.a.m.l.a_2.Linear);
        // Adds empty glyph entries for the same codes, 128 to 135, that were appended to the
        // character set.
        for (int i = 0; i < numIcons; i++) {
          currentFont.b_4.a(128 + i, new b.b.a.m.q.b_2.b_3());
        }
        // Keyed by base name, so a ttf and a fnt that share one replace each other. currentFont
        // ends as the last font loaded.
        fonts.put(fontFile.j(), currentFont);
      } catch (Exception e) {
        // fonts that fail to load are skipped
      }
    }
  }

  public static b.b.a.m.q.b_2 getFont(String key) {
    return fonts.get(key);
  }

  public static b.b.a.m.q.b_2 get(String key) {
    return getFont(key);
  }
}
