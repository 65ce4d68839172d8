/*
 * Static store for loaded textures, audio and the localizer, plus helpers that turn ratios into
 * pixel sizes against a reference Size or, when it is null, the screen. The sizing methods
 * multiply a ratio by the reference's width or height and derive the other side from a Size aspect
 * ratio; the fit variants fall back to the other axis when the result exceeds a cap. Audio helpers
 * walk the sound maps and cast entries to the Android backend classes, so every entry must be of
 * those types.
 */
package resources;

import actors.Size;

import com.badlogic.gdx.backends.android.AndroidMusic;
import com.badlogic.gdx.backends.android.AndroidSound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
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
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.android.AndroidGraphics;

public final class GameCache {
  public static HashMap<String, Texture> textures;
  public static Texture defaultTexture;
  public static HashMap<String, Texture> textureAtlases;
  public static Texture defaultAtlas;
  public static HashMap<String, Texture> regionsByName;
  public static Texture defaultRegion;
  public static HashMap<String, Music> sounds;
  public static Music defaultSound;
  public static HashMap<String, Sound> musics;
  public static Sound defaultMusic;
  /**
   * Fade adds this to timeLeft on every update, so while it is 0 no started fade advances.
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
	// Each call adds a new hook thread, so registering one service twice runs two hooks at
	// shutdown.
	Runtime.getRuntime()
          .addShutdownHook(
              new Thread(
                  new p(serviceName, service, 2L, TimeUnit.SECONDS),
                  "Crashlytics Shutdown Hook for " + serviceName));
  }

  public static Vector2 computeFitWidth(float widthRatio, float heightRatio, Size ratio, Size reference)
  {
    // Width-bound first: on a 1920x1080 screen with ratios 0.9 and 0.5 and a 16x9 ratio, width
    // 1728 gives height 972, above the 540 cap, so the result becomes 960x540.
    float width = scaleHeight(widthRatio, reference);
    float height = width / ratio.width * ratio.height;
    if(height > (reference == null ? ((AndroidGraphics)Gdx.graphics).height : reference.height) * heightRatio)
      return computeSize(heightRatio, ratio, reference);
    return new Vector2(width, height);
  }

  public static float scaleWidth(float widthRatio, Size reference)
  {
    // Multiplies by the reference height, not width: 0.5 on a 1080-high screen gives 540.
    return widthRatio * (reference != null ? reference.height : ((AndroidGraphics)Gdx.graphics).height);
  }

  public static Vector2 computeSize(float intendedHeight, Size ratio, Size reference) {
    float height = scaleWidth(intendedHeight, reference);
    // Keeps the ratio's aspect: height 540 with a 16x9 ratio gives width 960; a zero ratio.height
    // yields infinity or NaN.
    float width = height / ratio.height * ratio.width;
    return new Vector2(width, height);
  }

  public static Vector2 computeFitHeight(float widthRatio, float heightRatio, Size ratio, Size reference)
  {
    // Here the first ratio scales height and the second caps width: 0.5 and 0.25 on 1920x1080 with
    // 16x9 give 960x540, wider than 480, so the result becomes 480x270.
    float height = scaleWidth(widthRatio, reference);
    float width = height / ratio.height * ratio.width;
    if(width > (reference == null ? ((AndroidGraphics)Gdx.graphics).width : reference.width) * heightRatio)
      return computeSizeHeightFirst(heightRatio, ratio, reference);
    return new Vector2(width, height);
  }

  /**
   * Uses reference width, or the width of Gdx.graphics when reference is null.
   */
  public static float scaleHeight(float heightRatio, Size reference)
  {
    return heightRatio * (reference != null ? reference.width : ((AndroidGraphics)Gdx.graphics).width);
  }

  public static Vector2 computeSizeHeightFirst(float intendedWidth, Size ratio, Size reference) {
    float width = scaleHeight(intendedWidth, reference);
    float height = width / ratio.width * ratio.height;
    return new Vector2(width, height);
  }

  public static int httpStatusKind(int code) {
    // Groups codes: 2xx and 4xx give 0, 3xx gives 1, and anything else, such as 503 or 100, gives
    // 1.
    if(code >= 200 && code <= 299)
      return 0;
    if(code >= 300 && code <= 399)
      return 1;
    if(code >= 400 && code <= 499)
      return 0;
    return 1;
  }

  public static int randomInRange(int minInclusive, int maxInclusive) {
    // Both bounds are inclusive: for 3 and 5 the span is 3, the truncated product is 0 to 2, and
    // adding 3 gives 3 to 5.
    return (int)(Math.random() * (maxInclusive - minInclusive + 1)) + minInclusive;
  }

  public static Music getSound(String key) {
    return sounds.get(key);
  }

  public static Sound getMusic(String key) {
    return musics.get(key);
  }

  public static Color colorFromRgb(float r, float g, float b) {
    // Components are on a 0 to 255 scale: (255, 128, 0) becomes about (1, 0.502, 0) with full
    // alpha.
    return new Color(r / 255, g / 255, b / 255, 1);
  }

  public static Color colorFromRgba(float r, float g, float b, float a) {
    return new Color(r / 255, g / 255, b / 255, a / 255);
  }

  public static Texture getTexture(String key) {
    return textures.get(key);
  }

  /**
   * x is the width ratio times the reference width and y the height ratio times the reference
   * height.
   */
  public static Vector2 makeSize(float intendedWidth, float intendedHeight, Size reference) {
    return new Vector2(scaleHeight(intendedWidth, reference),
        scaleWidth(intendedHeight, reference));
  }

  public static String localize(String key) {
    return localizer.get(key);
  }
  public static Texture getTextureAtlas(String key) {
    return textureAtlases.get(key);
  }

  public static Texture getImage(String key) {
    return getTextureAtlas(key);
  }

  public static Music getTrack(String key) {
    return sounds.get(key);
  }

  /**
   * These three overloads only forward: the three-argument fit methods skip the cap, and the
   * four-argument computeSizeHeightFirst is computeFitWidth.
   */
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
	final AtomicLong count = new AtomicLong(1L);
	// Each factory gets its own counter starting at 1.
	return new o(namePrefix, count);
  }

  public static void stopAllSounds() {
    final Iterator<Music> soundIt = GameCache.sounds.values().iterator();
    AndroidMusic soundInfo;
    while (soundIt.hasNext()) {
      soundInfo = (AndroidMusic) soundIt.next();
      // Entries without a player are skipped; only prepared players are rewound before stopping,
      // and every stopped one is marked unprepared.
      if (soundInfo.player == null) continue;
      if (soundInfo.isPrepared) {
        soundInfo.player.seekTo(0);
      }
      soundInfo.player.stop();
      soundInfo.isPrepared = false;
    }
  }

  public static void setAllSoundVolume(float newVolume) {
    final Iterator<Music> soundIt = GameCache.sounds.values().iterator();
    AndroidMusic soundInfo;
    while (soundIt.hasNext()) {
      soundInfo = (AndroidMusic) soundIt.next();
      if (soundInfo.player == null) continue;
      // The same volume goes to both channels.
      soundInfo.player.setVolume(newVolume, newVolume);
    }
  }
  public static void stopAllMusic() {
    final Iterator<Sound> musicIt = GameCache.musics.values().iterator();
    AndroidSound musicInfo;
    while (musicIt.hasNext()) {
      musicInfo = (AndroidSound) musicIt.next();
      // Stops each stream id held in streamIds for this music.
      for (int i = 0, n = musicInfo.streamIds.size; i < n; i++) {
        musicInfo.soundPool.stop(musicInfo.streamIds.get(i));
      }
    }
  }
}
