/*
 * Robolectric tests that drive the whole app through a Device handle: start or restart it, let
 * game time pass, tap items found by their text, then check the save file in the app's files
 * folder, SaveManager.settings, static game fields and the ACTION_VIEW intents the app started.
 * State is carried between runs in three places: the statics, which newProcess must reset before
 * every start or restart; the save text, which tests rewrite between runs to fake a history; and a
 * temporary folder whose info.txt line and optional banners the started app reads. The play,
 * nextGame and toMenu helpers move through the splash, a game up to a chosen level and the result
 * screen, and each one waits on waitUntil, so the server's own threads get time to answer.
 */
package com.prirario.milionquiz.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import app.expert.scene.GameScreen;
import app.expert.scene.QuizScreen;
import app.progress.GameSettings;
import app.progress.SaveManager;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.function.BooleanSupplier;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Rating, the like reward, interstitials, the info/banner screen, the kill switch. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-port-mdpi")
public class ServiceJobsTest {
    /**
     * The link both rating paths must open; the like reward also stores it with a trailing slash.
     */
    static final String STORE = "https://play.google.com/store/apps/details?id=com.prirario.milionquiz";
    /**
     * Kept with its quotes so the same string works for both find and tap.
     */
    static final String SKIP = "\"Pomiń\"";

    /**
     * Gives each call to info a new folder, deleted after each test, so one test's server answer
     * never reaches another.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    // --- 13. rating -------------------------------------------------------------------------

    @Test
    public void ratePromptOpensTheStore() throws Exception {
        // twelve games counted already
        Device d = restartWithSave("\"since_last_question\":\"0\"", "\"since_last_question\":\"12\"");
        // The save now says twelve games were counted; finishing a game at level 6 is the
        // thirteenth, which must show the prompt.
        d.tap("\"Graj\"");
        play(d, 6);
        d.waitFor(0.5f);
        assertNotNull(d.find("\"Podoba Ci"));
        d.tap("\"OK\"");
        assertEquals(STORE, nextView());
        assertTrue(readLocal("milionquiz_save").contains("\"rated\":\"1\""));
        // Rating resets the counter, and the next assertion shows it stays at zero for later
        // games.
        assertEquals("0", SaveManager.settings.get("since_last_question"));
        // once rated, games are not counted
        nextGame(d);
        play(d, 1);
        assertEquals("0", SaveManager.settings.get("since_last_question"));
    }

    @Test
    public void ratePromptOnlyPastTwelveGamesAndFromLevelSix() throws Exception {
        // Eleven counted, so the next game makes twelve: level 6 is reached but the count is not
        // yet past twelve, so no prompt.
        Device d = restartWithSave("\"since_last_question\":\"0\"", "\"since_last_question\":\"11\"");
        d.tap("\"Graj\"");
        // the 12th game, level 6
        play(d, 6);
        d.waitFor(0.5f);
        assertNull(d.find("\"Podoba Ci"));
        assertEquals("12", SaveManager.settings.get("since_last_question"));
        // the 13th, level 5
        nextGame(d);
        // Now the count is past twelve but the level is only 5, so both conditions are needed: 13
        // is stored and still no prompt.
        play(d, 5);
        d.waitFor(0.5f);
        assertNull(d.find("\"Podoba Ci"));
        assertEquals("13", SaveManager.settings.get("since_last_question"));
    }

    @Test
    public void rateButtonFromTheDayAfterTheFirstRun() throws Exception {
        newProcess();
        Device d = Device.start();
        toMenu(d, true);
        assertNull("no rate button on the first day", d.find("ocen"));

        // 86400000 ms is 24 hours. The pattern must match the stored firstrun form,
        // month/day/year, or the rewritten save would not parse as the day before.
        String yesterday = new SimpleDateFormat("MM/dd/yyyy").format(new Date(System.currentTimeMillis() - 86400000L));
        newProcess();
        // The regex swaps whatever date the first run stored, and only the first match. newProcess
        // runs before the write so the restart loads the edited file and not stale statics.
        writeLocal("milionquiz_save", readLocal("milionquiz_save")
                .replaceFirst("\"firstrun\":\"[^\"]*\"", "\"firstrun\":\"" + yesterday + "\""));
        d = d.restart();
        toMenu(d, true);
        d.tap("ocen");
        assertEquals(STORE, nextView());
        assertTrue(readLocal("milionquiz_save").contains("\"rated\":\"1\""));
    }

    // --- 14. like button --------------------------------------------------------------------

    @Test
    public void likeRewardGrantedOnceAndRestoredAtTheNextStart() {
        newProcess();
        Device d = Device.start();
        toMenu(d, true);
        // away and back (an interstitial, the home key) without the page: nothing
        d.controller.pause().resume();
        d.waitFor(1);
        assertNull(d.find("\"Dziękujemy za polubienie!"));
        assertEquals(0, GameSettings.lives);
        assertTrue(GameSettings.musicOn);
        d.tap("fblike2");
        assertEquals("https://www.facebook.com/examplepage/", nextView());

        // back from the page: five lives, interstitials off, the thanks dialog
        d.controller.pause().resume();
        d.waitFor(1);
        assertNotNull(d.find("\"Dziękujemy za polubienie!"));
        d.tap("\"OK\"");
        assertEquals(5, GameSettings.lives);
        assertFalse(GameSettings.musicOn);
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("milionquiz", Context.MODE_PRIVATE);
        // The stored values go through the launcher's localize before they are compared, so these
        // lines hold only for the stored form localize reads.
        assertEquals("5", d.launcher.localize(prefs.getString("a1", null)));
        assertEquals(STORE + "/", d.launcher.localize(prefs.getString("a0", null)));
        assertEquals(STORE, d.launcher.localize(prefs.getString("a2", null)));

        // once only, also after a restart
        d.controller.pause().resume();
        d.waitFor(1);
        assertNull(d.find("\"Dziękujemy za polubienie!"));
        newProcess();
        // After the restart the five lives and the musicOn change are read back from storage, and
        // a further return still grants nothing.
        d = d.restart();
        toMenu(d, true);
        assertEquals(5, GameSettings.lives);
        assertFalse(GameSettings.musicOn);
        d.controller.pause().resume();
        d.waitFor(1);
        assertEquals(5, GameSettings.lives);
        assertNull(d.find("\"Dziękujemy za polubienie!"));
    }

    // --- 17. interstitials ------------------------------------------------------------------

    @Test
    public void interstitialsPastMinlCountedDownByAdf() throws Exception {
        newProcess();
        // The last two fields of the info line become adf and minl (see the banner test): adf 1,
        // minl 2. With no banners, toMenu is told not to wait for one.
        Device d = Device.start(info("promo|https://example.com/promo|01-06-2024|alive|1|2", false));
        toMenu(d, false);
        // The server answers on its own threads, so minl must be applied before counting, or the
        // first game would run without it.
        waitUntil(d, () -> "2".equals(SaveManager.settings.get("minl")));
        // The counter must wrap the listener before any game, or the first interstitials would go
        // uncounted.
        int[] shown = countShown(d.launcher);
        d.tap("\"Graj\"");

        // level 2 is not past minl 2: the countdown is not touched
        play(d, 2);
        nextGame(d);
        assertEquals(0, d.launcher.interstitialRetries);
        // level 3: the result screen skips one (the countdown restarts from adf 1), the new game shows one
        play(d, 3);
        d.waitFor(1.5f);
        assertEquals(0, shown[0]);
        assertEquals(1, d.launcher.interstitialRetries);
        nextGame(d);
        assertEquals(1, shown[0]);
        // and again
        play(d, 3);
        d.waitFor(1.5f);
        assertEquals(1, shown[0]);
        nextGame(d);
        assertEquals(2, shown[0]);

        // after the like reward none is shown or counted
        d.back();
        d.tap("\"Tak\"");
        d.waitFor(1);
        d.tap("fblike2");
        d.controller.pause().resume();
        d.waitFor(1);
        d.tap("\"OK\"");
        d.tap("\"Graj\"");
        play(d, 3);
        nextGame(d);
        // shown stays at 2 and retries at 0 even after a level-3 game, so the reward turns off
        // both the showing and the counting.
        assertEquals(2, shown[0]);
        assertEquals(0, d.launcher.interstitialRetries);
    }

    // --- 18. info and banner screen ---------------------------------------------------------

    @Test
    public void infoAppliedBannerClickedThenSkippedFromTheCache() throws Exception {
        newProcess();
        // Fields 5 and 6 (3 and 4) become adf and minl, and the date field becomes
        // SaveManager.today, as the assertions below check.
        File folder = info("promo|https://example.com/click|02-03-2024|alive|3|4", true);
        Device d = Device.start(folder);
        d.waitFor(3.5f);
        // The banner comes only after the splash and the server's answer, so waiting on the skip
        // label tells us the info line was applied.
        waitUntil(d, () -> d.find(SKIP) != null);
        assertEquals("3", SaveManager.settings.get("adf"));
        assertEquals("4", SaveManager.settings.get("minl"));
        assertEquals(new SimpleDateFormat("dd-MM-yyyy").parse("02-03-2024"), SaveManager.today);
        // minl is written to the save file too, not just held in memory, which the next start
        // relies on.
        assertTrue(readLocal("milionquiz_save").contains("\"minl\":\"4\""));

        // the banner opens the click URL and goes
        d.tap("image");
        assertEquals("https://example.com/click", nextView());
        d.waitFor(1);
        assertNull(d.find(SKIP));
        assertNotNull(d.find("\"Graj\""));

        // next start: the server has no banner file now; the cached one shows, skip closes it
        newProcess();
        // With no banners left in the server's folder, the banner that now shows can only come
        // from the app's own copy.
        deleteTree(new File(folder, "banners"));
        Device d2 = d.restart();
        d2.waitFor(3.5f);
        waitUntil(d2, () -> d2.find(SKIP) != null);
        d2.tap(SKIP);
        d2.waitFor(1);
        assertNull(d2.find("image"));
        // Skipping must start no activity: the intent queue is empty.
        assertNull(nextView());
        d2.tap("\"Graj\"");
        d2.waitFor(1);
        // The game screen takes input once the banner is gone.
        assertTrue(game().enabled);
    }

    // --- 19. kill switch --------------------------------------------------------------------

    @Test
    public void deadStatusWarnsForGoodUntilAlive() throws Exception {
        newProcess();
        // A dead status with the second field as the link to open. adf 2 and minl 1 play no part
        // here.
        File folder = info("x|https://example.com/new|01-06-2024|dead|2|1", false);
        Device d = Device.start(folder);
        String warning = "\"Ta wersja gry nie jest już dostępna.";
        waitUntil(d, () -> d.find(warning) != null);
        d.waitFor(3.5f);
        // The dead link is saved, which is what lets the next start warn with no server answer.
        assertTrue(readLocal("milionquiz_save").contains("\"dead\":\"https://example.com/new\""));

        // OK opens the link and the warning stays; back and taps on the menu do nothing
        d.tap("\"OK\"");
        assertEquals("https://example.com/new", nextView());
        d.waitFor(1);
        assertNotNull(d.find(warning));
        d.back();
        d.tap("\"Graj\"");
        d.waitFor(1);
        assertNotNull(d.find(warning));
        // Taps on the menu do nothing: no question panel is ever made.
        assertNull(GameScreen.questionPanel);

        // the next start, with no server answer, warns at once
        newProcess();
        // Without info.txt the server has nothing to send, so the warning can only come from the
        // saved dead link.
        new File(folder, "info.txt").delete();
        Device d2 = d.restart();
        d2.waitFor(1);
        assertNotNull(d2.find(warning));

        // "alive" lifts it from the start after
        newProcess();
        Files.write(new File(folder, "info.txt").toPath(), "x|https://example.com/new|01-06-2024|alive|2|1".getBytes(StandardCharsets.UTF_8));
        Device d3 = d2.restart();
        // The alive answer resets dead to "0" in the settings, but per the test name the warning
        // goes only from the next start, hence the extra restart.
        waitUntil(d3, () -> "0".equals(SaveManager.settings.get("dead")));
        newProcess();
        Device d4 = d3.restart();
        toMenu(d4, false);
        assertNull(d4.find(warning));
        d4.tap("\"Graj\"");
        d4.waitFor(1);
        assertTrue(game().enabled);
    }

    // --- helpers ----------------------------------------------------------------------------

    /** What a new process starts with (call before a start or restart): the game's statics as the JVM leaves them. */
    static void newProcess() {
        SaveManager.settings.clear();
        GameScreen.level = 0;
        GameScreen.questionPanel = null;
        GameSettings.rated = false;
    }

    /** First start (the default save), then a start with that save's text replaced, at the menu. */
    static Device restartWithSave(String from, String to) throws Exception {
        // The first start writes the default save; the text is then replaced and a second start,
        // at the menu, reads it.
        newProcess();
        Device d = Device.start();
        toMenu(d, true);
        newProcess();
        // String.replace changes every match; callers pass a key-and-value pair that occurs once.
        writeLocal("milionquiz_save", readLocal("milionquiz_save").replace(from, to));
        d = d.restart();
        toMenu(d, true);
        return d;
    }

    /** A folder for the info server stand-in with this info line, and the sample banners if asked. */
    File info(String line, boolean banners) throws Exception {
        // A new folder per call, so a test may make several without clashes.
        File folder = tmp.newFolder();
        Files.write(new File(folder, "info.txt").toPath(), line.getBytes(StandardCharsets.UTF_8));
        if (banners) {
            File to = new File(folder, "banners/pl");
            to.mkdirs();
            // The path is relative to the working directory, so the tests must run from the
            // project root; listFiles returns null and this throws if the folder is not there.
            for (File png : new File("stubs/info/banners/pl").listFiles()) {
                Files.copy(png.toPath(), new File(to, png.getName()).toPath());
            }
        }
        return folder;
    }

    /**
     * Deletes children first, because File.delete fails on a folder that still has entries; for a
     * plain file listFiles returns null and only the file itself goes.
     */
    static void deleteTree(File f) {
        File[] children = f.listFiles();
        if (children != null) {
            for (File c : children) {
                deleteTree(c);
            }
        }
        f.delete();
    }

    static String readLocal(String name) throws Exception {
        return new String(Files.readAllBytes(new File(RuntimeEnvironment.getApplication().getFilesDir(), name).toPath()), StandardCharsets.UTF_8);
    }

    static void writeLocal(String name, String text) throws Exception {
        Files.write(new File(RuntimeEnvironment.getApplication().getFilesDir(), name).toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    /** The link of the next ACTION_VIEW started, or null. */
    static String nextView() {
        // getNextStartedActivity removes the intent it returns, so each call sees the next one,
        // and a null after a tap proves that tap started nothing.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        // A started activity of any other kind fails here and does not return null.
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }

    /**
     * Lets the clock run until the condition holds: 30 s of game time at least, and 10 s of real time for the
     * info server, which answers on its own threads.
     */
    static void waitUntil(Device d, BooleanSupplier condition) {
        // Either limit is enough: it times out only when 300 steps of 0.1 s (30 s of game time)
        // and 10 s of real time have both passed. Every tenth step sleeps 10 ms so the server's
        // threads can run.
        long start = System.currentTimeMillis();
        for (int i = 0; !condition.getAsBoolean(); i++) {
            // The failure message carries the screen's text, to show what was there in place of
            // what was waited for.
            assertTrue("timed out\n" + d.screenText(), i < 300 || System.currentTimeMillis() - start < 10000);
            d.waitFor(0.1f);
            if (i % 10 == 9) {
                sleep(10);
            }
        }
    }

    static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            // Turns an interrupt into a test failure rather than ignoring it.
            throw new AssertionError(e);
        }
    }

    /** Past the splash (3 s); with the sample server, waits for its banner and skips it. */
    static void toMenu(Device d, boolean banner) {
        // 3.5 s of game time clears the 3 s splash with some margin.
        d.waitFor(3.5f);
        if (banner) {
            waitUntil(d, () -> d.find(SKIP) != null);
            d.tap(SKIP);
            // Lets the banner's closing finish before the caller taps the menu.
            d.waitFor(0.5f);
        }
    }

    static GameScreen game() {
        // Only valid once a question panel exists; before a game it is null and this throws.
        return (GameScreen) GameScreen.questionPanel.screen;
    }

    /** Answers right until the level is reached, gives up and waits for the result screen. */
    static void play(Device d, int level) {
        while (GameScreen.level < level) {
            waitUntil(d, () -> game().waitingForAnswer);
            // The level is read before the tap so the wait can spot the rise. The tap picks the
            // answer label from correctIndex, 1 to 4 mapping to A to D: 3 gives "C:".
            int at = GameScreen.level;
            d.tap("\"" + "ABCD".charAt(QuizScreen.correctIndex - 1) + ":\"");
            waitUntil(d, () -> GameScreen.level > at);
        }
        // Giving up needs the game to be waiting for an answer and the giveup item on screen; the
        // "Tak" tap confirms it, and the result screen has "Wygrana" in it.
        waitUntil(d, () -> game().waitingForAnswer && d.find("giveup") != null);
        d.tap("giveup");
        d.tap("\"Tak\"");
        waitUntil(d, () -> d.find("\"Wygrana\"") != null);
    }

    /** Taps the result screen away once it takes taps (1.1 s): a new game starts. */
    static void nextGame(Device d) {
        // 1.2 s is just past the 1.1 s before the result screen takes taps; an earlier tap would
        // be lost.
        d.waitFor(1.2f);
        d.tap("\"Wygrana\"");
        waitUntil(d, () -> d.find("\"Wygrana\"") == null);
    }

    /** Counts interstitials opened, passing every callback on to the launcher's listener. */
    static int[] countShown(AndroidLauncher launcher) throws Exception {
        // The launcher's own listener sits in a private field, read by reflection so the wrapper
        // can forward to it; without the forwarding the app would lose its load, open and close
        // callbacks.
        Field field = InterstitialAd.Loader.class.getDeclaredField("listener");
        field.setAccessible(true);
        final AdListener inner = (AdListener) field.get(launcher.interstitialAd.a_5);
        // An array so the anonymous listener can add to it and the test can read the same cell
        // later.
        final int[] shown = {0};
        launcher.interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                inner.onAdLoaded();
            }

            @Override
            public void onAdOpened() {
                shown[0]++;
                inner.onAdOpened();
            }

            @Override
            public void onAdClosed() {
                inner.onAdClosed();
            }
        });
        return shown;
    }
}
