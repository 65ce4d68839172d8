package resources;

import actors.Size;

import b.b.a.k.a.q;
import b.b.a.k.a.t;
import b.b.a.m.a_2;
import b.b.a.m.l;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.I18NBundle;

import c.a.a.a.p.b.o;
import c.a.a.a.p.b.p;

import ui.group.WidgetGroup;

import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

public final class GameCache {
  public static HashMap<String, l> textures;
  public static l defaultTexture;
  public static HashMap<String, l> textureAtlases;
  public static l defaultAtlas;
  public static HashMap<String, l> regionsByName;
  public static l defaultRegion;
  public static HashMap<String, b.b.a.j.a_2> sounds;
  public static b.b.a.j.a_2 defaultSound;
  public static HashMap<String, b.b.a.j.b_2> musics;
  public static b.b.a.j.b_2 defaultMusic;
  /**
   * Fade adds this value to its timer on every update.
   */
  public static float volume = 0f;
  public static WidgetGroup stage;
  public static I18NBundle localizer;

  /**
   * Registers a shutdown hook that runs the shutdown task for the given ExecutorService.
   * @param serviceName Service Name used in the hook thread's name
   * @param service the ExecutorService
   */
  public static final void registerShutdownHook(String serviceName, ExecutorService service) {
	Runtime.getRuntime()
          .addShutdownHook(
              new Thread(
                  new p(serviceName, service, 2L, TimeUnit.SECONDS),
                  "Crashlytics Shutdown Hook for " + serviceName));
  }

  /**
   * Starts from the reference width. If the height that keeps ratio exceeds heightRatio of the
   * reference height, the size is computed from height instead. E.g. reference 800x600, ratio 4x3,
   * widthRatio 0.5, heightRatio 0.4: 400x300, and 300 > 240, so the result is 320x240.
   */
  public static Vector2 computeFitWidth(float widthRatio, float heightRatio, Size ratio, Size reference)
  {
    float width = scaleHeight(widthRatio, reference);
    float height = width / ratio.width * ratio.height;
    if(height > (reference == null ? ((b.b.a.k.a.l)a.a.n.d.p.l).c : reference.height) * heightRatio)
      return computeSize(heightRatio, ratio, reference);
    return new Vector2(width, height);
  }

  /**
   * Uses reference height, or c of p.l when reference is null.
   */
  public static float scaleWidth(float widthRatio, Size reference)
  {
    return widthRatio * (reference != null ? reference.height : ((b.b.a.k.a.l)a.a.n.d.p.l).c);
  }

  public static Vector2 computeSize(float intendedHeight, Size ratio, Size reference) {
    float height = scaleWidth(intendedHeight, reference);
    float width = height / ratio.height * ratio.width;
    return new Vector2(width, height);
  }

  /**
   * Mirror of computeFitWidth: starts from height and switches to width when the width exceeds
   * heightRatio of the reference width.
   */
  public static Vector2 computeFitHeight(float widthRatio, float heightRatio, Size ratio, Size reference)
  {
    float height = scaleWidth(widthRatio, reference);
    float width = height / ratio.height * ratio.width;
    if(width > (reference == null ? ((b.b.a.k.a.l)a.a.n.d.p.l).b_4 : reference.width) * heightRatio)
      return computeSizeHeightFirst(heightRatio, ratio, reference);
    return new Vector2(width, height);
  }

  /**
   * Uses reference width, or b_4 of p.l when reference is null.
   */
  public static float scaleHeight(float heightRatio, Size reference)
  {
    return heightRatio * (reference != null ? reference.width : ((b.b.a.k.a.l)a.a.n.d.p.l).b_4);
  }

  public static Vector2 computeSizeHeightFirst(float intendedWidth, Size ratio, Size reference) {
    float width = scaleHeight(intendedWidth, reference);
    float height = width / ratio.width * ratio.height;
    return new Vector2(width, height);
  }

  /**
   * 2xx and 4xx map to 0; 3xx and every other code, including 1xx and 5xx, map to 1.
   */
  public static int httpStatusKind(int code) {
    if(code >= 200 && code <= 299)
      return 0;
    if(code >= 300 && code <= 399)
      return 1;
    if(code >= 400 && code <= 499)
      return 0;
    return 1;
  }

  /**
   * Both bounds are inclusive. For 1..6, Math.random() * 6 truncates to 0..5, and adding 1 gives
   * 1..6. Expects max >= min.
   */
  public static int randomInRange(int minInclusive, int maxInclusive) {
    return (int)(Math.random() * (maxInclusive - minInclusive + 1)) + minInclusive;
  }

  public static b.b.a.j.a_2 getSound(String key) {
    return sounds.get(key);
  }

  public static b.b.a.j.b_2 getMusic(String key) {
    return musics.get(key);
  }

  /**
   * Channels are on a 0-255 scale: 255, 128, 0 gives 1, about 0.502, 0, with alpha 1.
   */
  public static a_2 colorFromRgb(float r, float g, float b) {
    return new a_2(r / 255, g / 255, b / 255, 1);
  }

  /**
   * Alpha is on the 0-255 scale here too.
   */
  public static a_2 colorFromRgba(float r, float g, float b, float a) {
    return new a_2(r / 255, g / 255, b / 255, a / 255);
  }

  public static l getTexture(String key) {
    return textures.get(key);
  }

  /**
   * Width scales by the reference width, and height by the reference height.
   */
  public static Vector2 makeSize(float intendedWidth, float intendedHeight, Size reference) {
    return new Vector2(scaleHeight(intendedWidth, reference),
        scaleWidth(intendedHeight, reference));
  }

  public static String localize(String key) {
    return localizer.get(key);
  }
  public static l getTextureAtlas(String key) {
    return textureAtlases.get(key);
  }

  public static l getImage(String key) {
    return getTextureAtlas(key);
  }

  public static b.b.a.j.a_2 getTrack(String key) {
    return sounds.get(key);
  }

  public static Vector2 computeFitHeight(float intendedHeight, Size ratio, Size reference) {
    return computeSize(intendedHeight, ratio, reference);
  }

  public static Vector2 computeFitWidth(float intendedWidth, Size ratio, Size reference) {
    return computeSizeHeightFirst(intendedWidth, ratio, reference);
  }

  public static Vector2 computeSizeHeightFirst(float widthRatio, float heightRatio, Size ratio, Size reference) {
    return computeFitWidth(widthRatio, heightRatio, ratio, reference);
  }

  public static final ThreadFactory createThreadFactory(final String namePrefix) {
	// One counter, starting at 1, serves the whole factory.
	final AtomicLong count = new AtomicLong(1L);
	return new o(namePrefix, count);
  }

  public static void stopAllSounds() {
    final Iterator<b.b.a.j.a_2> soundIt = GameCache.sounds.values().iterator();
    q soundInfo;
    while (soundIt.hasNext()) {
      // Every value must be a q, or the cast throws ClassCastException. Entries with a null c are
      // skipped.
      soundInfo = (q) soundIt.next();
      if (soundInfo.c == null) continue;
      // Only entries flagged d are rewound before stopping. d is then cleared on every entry that
      // has a c.
      if (soundInfo.d) {
        soundInfo.c.seekTo(0);
      }
      soundInfo.c.stop();
      soundInfo.d = false;
    }
  }

  public static void setAllSoundVolume(float newVolume) {
    final Iterator<b.b.a.j.a_2> soundIt = GameCache.sounds.values().iterator();
    q soundInfo;
    while (soundIt.hasNext()) {
      soundInfo = (q) soundIt.next();
      if (soundInfo.c == null) continue;
      soundInfo.c.setVolume(newVolume, newVolume);
    }
  }
  public static void stopAllMusic() {
    final Iterator<b.b.a.j.b_2> musicIt = GameCache.musics.values().iterator();
    t musicInfo;
    while (musicIt.hasNext()) {
      musicInfo = (t) musicIt.next();
      // Stops each of the d.b_4 entries held in d for this music.
      for (int i = 0, n = musicInfo.d.size; i < n; i++) {
        musicInfo.b_4.stop(musicInfo.d.get(i));
      }
    }
  }
}
