/*
 * Exercises SaveManager through whole game starts on a Robolectric device: each start clears the
 * settings statics, boots the game against an empty folder and lets it run, and stop pauses, stops
 * and destroys the controller. The tests edit the local or external save file between starts, then
 * check what SaveManager.settings, bestScore and trophies hold and what the file on disk says.
 */
package app.progress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import app.expert.scene.GameScreen;
import com.prirario.milionquiz.android.Device;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The save file, loaded and saved by the game's start, its migrations, the external save, a corrupt save. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-port-mdpi")
public class SaveManagerTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** An info server stand-in with no info line: nothing from the server mixes into the settings. */
    private File offline;

    private Device start() throws Exception {
        if (offline == null) {
            // Made once per test and reused, so every start in a test sees the same empty folder.
            offline = tmp.newFolder();
        }
        // a new process: the statics a start fills are empty again
        SaveManager.settings.clear();
        // Without these resets, values left by the previous start in this JVM would carry into the
        // next one.
        GameScreen.level = 0;
        Device d = Device.start(offline);
        // Lets 3.5 s pass on the device before the test reads anything.
        d.waitFor(3.5f);
        return d;
    }

    private static void stop(Device d) {
        d.controller.pause().stop().destroy();
    }

    private static File local() {
        return new File(RuntimeEnvironment.getApplication().getFilesDir(), "milionquiz_save");
    }

    private static File external() {
        return new File(Environment.getExternalStorageDirectory(), "Android/data/com.prirario.milionquiz/files/milionquiz_save");
    }

    private static String read(File f) throws Exception {
        return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
    }

    private static void write(File f, String text) throws Exception {
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    /** The save text with the setting set to value, or dropped when value is null. */
    private static String with(String save, String key, String value) {
        // Removes the first ,"key":"…" pair, then writes the new pair before the closing brace;
        // e.g. {"a":"1","minl":"1"} with minl=3 gives {"a":"1","minl":"3"}. A key that is the
        // first entry has no leading comma and is not removed.
        return save.replaceFirst(",\"" + key + "\":\"[^\"]*\"", "").replaceFirst("\\}$", value == null ? "}" : ",\"" + key + "\":\"" + value + "\"}");
    }

    private static void waitFor(Device d, java.util.function.BooleanSupplier condition) {
        // At most 300 steps of 0.1 s, about 30 s of game time; the assert message is the screen's
        // text, so a failure shows what was on screen.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            d.waitFor(0.1f);
        }
        assertTrue(d.screenText(), condition.getAsBoolean());
    }

    @Test
    public void migratesOlderSaves() throws Exception {
        stop(start());
        String current = read(local());

        // before 6: dead, adf and since_last_question come in with minl
        String v5 = with(with(with(with(with(current, "version", "5"), "dead", null), "adf", null), "since_last_question", null), "minl", null);
        write(local(), v5);
        stop(start());
        assertEquals("0", SaveManager.settings.get("dead"));
        assertEquals("2", SaveManager.settings.get("adf"));
        assertEquals("0", SaveManager.settings.get("since_last_question"));
        assertEquals("1", SaveManager.settings.get("minl"));
        // The migrated save is written back at version 8.
        assertTrue(read(local()).contains("\"version\":\"8\""));

        // 6: its own values stay, minl comes in
        write(local(), with(with(with(with(current, "version", "6"), "adf", "5"), "since_last_question", "4"), "minl", null));
        stop(start());
        assertEquals("5", SaveManager.settings.get("adf"));
        assertEquals("4", SaveManager.settings.get("since_last_question"));
        assertEquals("1", SaveManager.settings.get("minl"));
        assertTrue(read(local()).contains("\"minl\":\"1\""));

        // 8: nothing to migrate, minl is read
        write(local(), with(current, "minl", "3"));
        // Not stopped: the test only reads the settings loaded by this start.
        start();
        assertEquals("3", SaveManager.settings.get("minl"));
    }

    @Test
    public void externalSaveTakenOnceThenDeleted() throws Exception {
        stop(start());
        String current = read(local());
        // Needs the local save from the first start to hold "points":"0"; otherwise replace
        // changes nothing and the 777 check fails.
        write(external(), current.replace("\"points\":\"0\"", "\"points\":\"777\""));
        stop(start());
        assertEquals("777", SaveManager.bestScore.points);
        assertFalse(external().exists());
        // kept in the local save
        start();
        assertEquals("777", SaveManager.bestScore.points);
    }

    @Test
    public void corruptSaveResetAndTheGamePlays() throws Exception {
        // Truncated JSON that can't parse.
        write(local(), "{\"trophies\":[{\"id\":");
        Device d = start();
        assertEquals("0", SaveManager.bestScore.points);
        // The reset save holds 13 trophies and minl 1, the same minl a migration gives.
        assertEquals(13, SaveManager.trophies.size());
        assertEquals("1", SaveManager.settings.get("minl"));
        // a game starts and reaches a question
        d.tap("\"Graj\"");
        waitFor(d, () -> ((GameScreen) GameScreen.questionPanel.screen).waitingForAnswer);
        stop(d);
        // the reset save loads at the next start
        start();
        assertTrue(read(local()).contains("\"version\":\"8\""));
    }
}
