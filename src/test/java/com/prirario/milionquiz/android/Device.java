/*
 * Drives the game under Robolectric as a user would and reads back what it draws. start brings up
 * an InfoServer for a folder, points the game at it through a system property, fixes the device id
 * and the media player, then builds the launcher activity; restart tears the activity down and
 * repeats this with the same folder. Input methods send MotionEvents or KeyEvents to
 * launcher.gameView and then advance the shadow main looper through waitFor, so frames and posted
 * replies run. screen walks GameCache.stage from the view's centre, summing positional components,
 * and lists the visible labels and images sorted by y.
 */
package com.prirario.milionquiz.android;

import static org.robolectric.Shadows.shadowOf;

import actors.Align;
import actors.Fade;
import actors.Offset;
import actors.Tint;
import actors.Translate;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import com.example.infoserver.InfoServer;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import resources.GameCache;
import scene.Component;
import scene.Group;
import ui.group.WidgetGroup;
import ui.widget.ImageWidget;
import ui.widget.LabelWidget;
import com.badlogic.gdx.graphics.Texture;

/**
 * The device's part under Robolectric: starts AndroidLauncher, taps, drags and keys on the game
 * view, advances the clock, and reads what is shown.
 */
public class Device {
    /** What one enabled label or image shows, centred at x, y in view pixels (y down). */
    public static class Shown {
        /**
         * A label's text in double quotes with newlines written as \n, or the
         * GameCache.textureAtlases key of an image's drawable, or image when the drawable is in
         * none of them; find and the tests match on this string.
         */
        public final String what;
        public final float x, y, width, height;

        Shown(String what, float x, float y, float width, float height) {
            this.what = what;
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
        }

        @Override
        public String toString() {
            return String.format("%-40s at %4.0f %4.0f  size %4.0f x %-4.0f", what, x, y, width, height);
        }
    }

    /**
     * One server per folder for the whole process, shared by every Device, so restart and later
     * tests reuse the running server instead of starting another.
     */
    private static final Map<File, InfoServer> servers = new HashMap<>();

    public final ActivityController<AndroidLauncher> controller;
    public final AndroidLauncher launcher;
    private final File infoFolder;
    /**
     * Wall-clock time of the last tap from any Device; it is static, so the gap that tap keeps
     * also holds across a restart.
     */
    private static long lastTap;

    private Device(ActivityController<AndroidLauncher> controller, File infoFolder) {
        this.controller = controller;
        this.launcher = controller.get();
        this.infoFolder = infoFolder;
    }

    /** Closes the launcher and starts it again. */
    public Device restart() {
        controller.pause().stop().destroy();
        return start(infoFolder);
    }

    /** Starts the launcher with the sample info server. */
    public static Device start() {
        return start(new File("stubs/info"));
    }

    /** Starts the info server for the folder on loopback (once per process) and the launcher. */
    public static Device start(File infoFolder) {
        // computeIfAbsent starts the server only the first time this folder is seen.
        InfoServer info = servers.computeIfAbsent(infoFolder, InfoServer::start);
        System.setProperty("quiz.info.url", info.baseUrl());
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60789");
        // Robolectric's media player knows no media by itself: every track opens, and plays for
        // MediaInfo's default second
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        // setup runs the activity through create, start and resume before the Device is wrapped
        // round it.
        Device device = new Device(Robolectric.buildActivity(AndroidLauncher.class).setup(), infoFolder);
        // A tenth of a second of clock lets the first frames run, so screen has a stage to read.
        device.waitFor(0.1f);
        return device;
    }

    /** Advances the clock; frames run as they fall due. */
    public void waitFor(float seconds) {
        // The cast comes after the multiply, so fractions of a millisecond are dropped: 0.05 s
        // gives 50 ms.
        long end = SystemClock.uptimeMillis() + (long) (seconds * 1000);
        // the info server answers on other threads: their posts land between frames
        while (SystemClock.uptimeMillis() < end) {
            // Idles in steps of at most 100 ms, so the loop returns often to re-read the clock;
            // 0.25 s runs as 100, 100 and 50 ms.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(100, end - SystemClock.uptimeMillis())));
        }
    }

    private void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now; the last argument is the meta state, left at 0.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        launcher.gameView.dispatchTouchEvent(event);
        event.recycle();
    }

    public void tap(float x, float y) {
        // ClickTarget takes two clicks within 250 ms of the wall clock as a double click
        long left = lastTap + 260 - System.currentTimeMillis();
        if (left > 0) {
            try {
                Thread.sleep(left);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Stamped before the events, so the next tap measures its gap from this press.
        lastTap = System.currentTimeMillis();
        touch(MotionEvent.ACTION_DOWN, x, y);
        waitFor(0.05f);
        // The 50 ms between down and up lets a frame see the press before the release.
        touch(MotionEvent.ACTION_UP, x, y);
        // apart by more than the 250 ms that makes two clicks a double click
        waitFor(0.3f);
    }

    /** Taps the centre of the first thing shown that is (or, for a label, contains) what. */
    public void tap(String what) {
        Shown shown = find(what);
        if (shown == null) {
            throw new AssertionError("not shown: " + what + "\n" + screenText());
        }
        tap(shown.x, shown.y);
    }

    /** A touch that goes down at the first point, moves to the second over a few frames, and goes up. */
    public void drag(float x1, float y1, float x2, float y2) {
        touch(MotionEvent.ACTION_DOWN, x1, y1);
        waitFor(0.05f);
        for (int step = 1; step <= 10; step++) {
            // Point at step tenths of the straight line: from y 700 to 100, step 1 is at 640 and
            // step 10 lands on 100 exactly.
            touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * step / 10, y1 + (y2 - y1) * step / 10);
            waitFor(0.02f);
        }
        touch(MotionEvent.ACTION_UP, x2, y2);
        waitFor(0.3f);
    }

    public void back() {
        key(KeyEvent.KEYCODE_BACK);
    }

    /** Presses and releases a key (an Android key code) on the game view, as a hardware keyboard does. */
    public void key(int code) {
        View view = launcher.gameView;
        // A KeyEvent built from only an action and a code; down and up are split by a frame, so
        // the game sees a press and then a release.
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        waitFor(0.05f);
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
        waitFor(0.3f);
    }

    /**
     * Two passes: an exact match anywhere on screen wins over any partial one, and a partial match
     * is tried only on labels, whose what starts with a quote. Returns null when nothing matches.
     */
    public Shown find(String what) {
        for (Shown shown : screen()) {
            if (shown.what.equals(what)) {
                return shown;
            }
        }
        for (Shown shown : screen()) {
            if (shown.what.startsWith("\"") && shown.what.contains(what)) {
                return shown;
            }
        }
        return null;
    }

    /** Every enabled, not faded-out label and image, top to bottom. */
    public List<Shown> screen() {
        List<Shown> out = new ArrayList<>();
        View view = launcher.gameView;
        // The walk starts at the view's centre, 240, 400 for a 480 by 800 view, and components
        // move it from there.
        collect(GameCache.stage, view.getWidth() / 2f, view.getHeight() / 2f, out);
        // Sorted by y alone, so entries at the same height keep the order the walk found them in.
        out.sort((a, b) -> Float.compare(a.y, b.y));
        return out;
    }

    public String screenText() {
        StringBuilder text = new StringBuilder();
        for (Shown shown : screen()) {
            text.append(shown).append('\n');
        }
        return text.toString();
    }

    /**
     * Depth-first walk: x and y come in as the parent's position, this group's Offset, Translate
     * and Align components add to them, and the sums are passed to its children. The y parts are
     * subtracted to turn them into view y, which grows downward. A disabled group is left out
     * together with everything under it.
     */
    private void collect(Group group, float x, float y, List<Shown> out) {
        if (!group.enabled) {
            return;
        }
        // An Offset with offsetX 10 and offsetY 20 directly under the stage centre 240, 400 moves
        // this group to 250, 380.
        for (Component c : group.children) {
            if (c instanceof Offset) {
                x += ((Offset) c).offsetX;
                y -= ((Offset) c).offsetY;
            } else if (c instanceof Translate) {
                x += ((Translate) c).deltaX;
                y -= ((Translate) c).deltaY;
            } else if (c instanceof Align) {
                x += ((Align) c).offsetX;
                y -= ((Align) c).offsetY;
            } else if (c instanceof Fade && ((Fade) c).alpha <= 0
                    || c instanceof Tint && ((Tint) c).startColor.d <= 0) {
                // A Fade alpha or Tint startColor.d at or below 0 skips this group's own entry and
                // all its children, even after earlier components have moved x and y.
                return;
            }
        }
        if (group instanceof LabelWidget) {
            LabelWidget label = (LabelWidget) group;
            // Null, blank or whitespace-only labels are not listed, so they can't be found or
            // tapped by text.
            if (label.text != null && !label.text.trim().isEmpty()) {
                out.add(new Shown("\"" + label.text.replace("\n", "\\n") + "\"", x, y, label.size.width, label.size.height));
            }
        } else if (group instanceof ImageWidget) {
            ImageWidget image = (ImageWidget) group;
            // A null drawable gives no entry; any other drawable gives its atlas key or image.
            String key = artKey(image.drawable);
            if (key != null) {
                out.add(new Shown(key, x, y, image.size.width, image.size.height));
            }
        }
        // Children are walked after this group's own entry, each starting from this group's sums.
        if (group instanceof WidgetGroup) {
            for (Group child : ((WidgetGroup) group).children) {
                collect(child, x, y, out);
            }
        }
    }

    private static String artKey(Object texture) {
        if (texture == null) {
            return null;
        }
        for (Map.Entry<String, Texture> e : GameCache.textureAtlases.entrySet()) {
            // Compared by identity, not equals, so only the exact cached Texture object maps to
            // its key.
            if (e.getValue() == texture) {
                return e.getKey();
            }
        }
        return "image";
    }
}
