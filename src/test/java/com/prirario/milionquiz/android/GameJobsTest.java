/*
 * Plays the quiz end to end through a Device and checks what the screens show, then calls the game
 * code directly to pin its scoring and save rules. The Device field d belongs to one test: the
 * first start makes it, and every later start restarts the same launcher, which is how tests check
 * what survives a restart. Helpers find widgets by their shown text or art key. answer reads
 * QuizScreen.correctIndex to pick a right or wrong row, and the save file in the app's files
 * folder is read back for the ids of the questions shown.
 */
package com.prirario.milionquiz.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import app.expert.scene.GameScreen;
import app.expert.scene.QuestionBank;
import app.expert.scene.QuizScreen;
import app.expert.scene.WinScreen;
import app.progress.GameSettings;
import app.progress.SaveManager;
import com.badlogic.gdx.backends.android.AndroidMusic;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import resources.GameCache;
import scene.Group;
import ui.group.WidgetGroup;

/** The menu and game jobs through AndroidLauncher, and the scoring rules the result screen rests on. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-port-mdpi")
public class GameJobsTest {
    private Device d;

    // ---- helpers ----

    /** Starts the launcher; a running one is closed first, so a second start is a restart. */
    private void start() {
        // A null d means the first start in this test; later calls restart, which keeps the files
        // written so far.
        d = d == null ? Device.start() : d.restart();
        d.waitFor(3);
    }

    /** Starts and skips the info banner, which comes when the info server has answered. */
    private void menu() throws InterruptedException {
        start();
        // Up to 100 rounds, each 20 ms of real time for the server threads plus 0.1 s of clock for
        // frames; the tap below fails the test if the banner never came.
        for (int i = 0; i < 100 && !isShown("\"Pomiń\""); i++) {
            Thread.sleep(20);
            d.waitFor(0.1f);
        }
        tap("\"Pomiń\"");
        d.waitFor(1);
    }

    private void tap(String what) {
        d.tap(what);
    }

    /** Taps mid-screen: the result screen, by then. */
    private void tapResult() {
        d.tap(240, 400);
    }

    /** Waits until the answers take taps and the give-up button is shown. */
    private void ready() {
        // Polls for up to 150 steps of 0.1 s, 15 s of clock; the extra second afterwards leaves
        // time for the give-up button to show.
        for (int i = 0; i < 150 && !GameScreen.questionPanel.getAnswer(4).answerEnabled; i++) {
            d.waitFor(0.1f);
        }
        d.waitFor(1);
    }

    /** Taps the right answer or the one after it. */
    private void answer(boolean right) {
        ready();
        // The wrong choice is the next letter round the ring: correctIndex 2 gives 3, and 4 wraps
        // to 1.
        int n = right ? QuizScreen.correctIndex : QuizScreen.correctIndex % 4 + 1;
        // Finds the row by its letter label, e.g. "C:", and the tap goes to the middle of the
        // 480-wide view at that label's height.
        Device.Shown row = shown("\"" + "ABCD".charAt(n - 1) + ":\"");
        d.tap(240, row.y);
    }

    /** The result screen's time, e.g. "0m 7s". */
    private boolean resultShown() {
        // Matches only result times under a minute.
        return d.screen().stream().anyMatch(s -> s.what.matches("\"0m \\d+s\""));
    }

    /**
     * Unlike Device.find, only an exact match counts, and a missing one fails the test with the
     * whole screen listed.
     */
    private Device.Shown shown(String what) {
        for (Device.Shown s : d.screen()) {
            if (s.what.equals(what)) {
                return s;
            }
        }
        throw new AssertionError("not shown: " + what + "\n" + d.screenText());
    }

    private boolean isShown(String what) {
        return d.screen().stream().anyMatch(s -> s.what.equals(what));
    }

    private static File file(String name) {
        return new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
    }

    private static String read(String name) throws Exception {
        return new String(Files.readAllBytes(file(name).toPath()), StandardCharsets.UTF_8);
    }

    private static List<String> shownIds() throws Exception {
        List<String> ids = new ArrayList<>();
        // Strips everything up to the last [ and from the first ] on, then splits the rest:
        // {"ids":["q1","q2"]} leaves "q1","q2", which gives q1 and q2. An empty list leaves an
        // empty string whose one blank part is skipped.
        for (String part : read("questions_save_default").replaceAll(".*\\[|\\].*", "").split(",")) {
            if (!part.isBlank()) {
                ids.add(part.replace("\"", "").trim());
            }
        }
        return ids;
    }

    /**
     * Depth-first search from the given group for the first GameScreen, or null when there is
     * none.
     */
    private static GameScreen gameScreen(Group g) {
        if (g instanceof GameScreen) {
            return (GameScreen) g;
        }
        if (g instanceof WidgetGroup) {
            for (Group c : ((WidgetGroup) g).children) {
                GameScreen s = gameScreen(c);
                if (s != null) {
                    return s;
                }
            }
        }
        return null;
    }

    private void assertMenuButtons() {
        for (String what : new String[] {"\"Graj\"", "\"Najlepszy wynik\"", "\"Trofea\"", "fblike2"}) {
            shown(what);
        }
    }

    // ---- jobs ----

    /** The menu's buttons; the toggle as the new save has it. */
    @Test
    public void startShowsMenuAsSaved() throws Exception {
        menu();
        assertMenuButtons();
        shown("sound_enabled");
    }

    /** A question with four answers; right climbs one level, wrong ends the game. */
    @Test
    public void rightAnswerClimbsWrongEndsGame() throws Exception {
        menu();
        tap("\"Graj\"");
        d.waitFor(8);
        for (String letter : new String[] {"A", "B", "C", "D"}) {
            shown("\"" + letter + ":\"");
        }
        // The question label's own text must be on screen, quoted as screen lists labels.
        assertTrue(isShown("\"" + GameScreen.questionPanel.questionLabel.text + "\""));

        answer(true);
        d.waitFor(1.5f);
        assertEquals(1, GameScreen.level);
        Device.Shown first = shown("\"500\"");
        // The tree_b marker must sit at the height of the 500 rung, within 2 px.
        assertTrue("the first rung is the current one", d.screen().stream()
                .anyMatch(s -> s.what.equals("tree_b") && Math.abs(s.y - first.y) < 2));

        answer(false);
        d.waitFor(4);
        assertEquals(0, GameScreen.level);
        shown("\"0 zł\"");
        shown("hubert_lost");
    }

    /** A wrong answer past level 2 falls back to level 2 and its prize. */
    @Test
    public void wrongAnswerFallsBackToGuaranteedLevel() throws Exception {
        menu();
        tap("\"Graj\"");
        answer(true);
        answer(true);
        answer(true);
        d.waitFor(2);
        assertEquals(3, GameScreen.level);
        answer(false);
        d.waitFor(4);
        // Three right answers reach level 3; the wrong fourth falls to 2 with 1000 zł, not to 0.
        assertEquals(2, GameScreen.level);
        shown("\"1000 zł\"");
        shown("hubert_win");
    }

    /** Prize, time and points; taps are taken after 1.1 s and start a new game. */
    @Test
    public void resultScreenTapStartsNewGame() throws Exception {
        menu();
        tap("\"Graj\"");
        answer(false);
        d.waitFor(3.1f);
        shown("\"0\"");
        assertTrue(resultShown());
        // This tap comes too soon after the result screen appears and is ignored; two seconds
        // later the next tap starts a game.
        tapResult();
        d.waitFor(1);
        assertTrue(resultShown());

        d.waitFor(1);
        tapResult();
        d.waitFor(8);
        assertFalse(resultShown());
        shown("\"" + GameScreen.questionPanel.questionLabel.text + "\"");
        assertTrue(GameScreen.questionPanel.getAnswer(1).answerEnabled);
        // The new game restarted the clock: under 9 s after 8 s of waiting.
        assertTrue(GameScreen.time < 9);
    }

    /** A better game is the best score on the menu panel, a worse one is not; kept after a restart. */
    @Test
    public void bestScoreKeepsBetterGame() throws Exception {
        menu();
        tap("\"Graj\"");
        answer(true);
        ready();
        // Giving up after one right answer banks 500 zł and 12 points, which the best score panel
        // must show later.
        tap("giveup");
        tap("\"Tak\"");
        d.waitFor(5);
        tapResult();
        // The second game scores 0 and must not replace the best score.
        answer(false);
        d.waitFor(5);
        assertEquals(0, GameScreen.score);
        d.back();
        tap("\"Tak\"");
        d.waitFor(2);

        // The panel shows the date as dd-MM-yyyy, today's in this test.
        String today = new SimpleDateFormat("dd-MM-yyyy").format(new Date());
        for (int run = 0; run < 2; run++) {
            // Run 1 restarts through menu, so the best score must have come back from the save.
            if (run == 1) {
                menu();
            }
            tap("\"Najlepszy wynik\"");
            d.waitFor(2);
            shown("\"12\"");
            shown("\"500 zł\"");
            shown("\"" + today + "\"");
        }
    }

    /** The background tracks, e.g. "playing 1.0 stopped 1.0" (each track's state and volume). */
    private static String tracks() {
        String out = "";
        // One entry per sound in GameCache.sounds, in the map's iteration order; each is cast to
        // AndroidMusic to reach its MediaPlayer.
        for (Object track : GameCache.sounds.values()) {
            MediaPlayer player = ((AndroidMusic) track).player;
            out += (player.isPlaying() ? "playing " : "stopped ") + shadowOf(player).getLeftVolume() + " ";
        }
        return out.trim();
    }

    /** A tap flips the icon and the volume, and stops the music; kept after a restart. */
    @Test
    public void soundToggleIsKept() throws Exception {
        menu();
        tap("\"Graj\"");
        // Waits up to 5 s of clock for a track to start once the question shows.
        for (int i = 0; i < 50 && !tracks().contains("playing"); i++) {
            d.waitFor(0.1f);
        }
        assertTrue("a track plays during a question", tracks().contains("playing"));
        d.back();
        tap("\"Tak\"");
        d.waitFor(1);
        tap("sound_enabled");
        shown("sound_disabled");
        assertEquals(0f, GameSettings.soundVolume, 0f);
        // After the toggle, both tracks are stopped and their volume is 0.
        assertEquals("stopped 0.0 stopped 0.0", tracks());
        // The restart must keep the disabled state from the save.
        menu();
        shown("sound_disabled");
        tap("sound_disabled");
        shown("sound_enabled");
        assertEquals(1f, GameSettings.soundVolume, 0f);
        assertEquals("stopped 1.0 stopped 1.0", tracks());
        // The save stores the re-enabled sound setting as the string 1.
        assertEquals("1", SaveManager.settings.get("sound"));
    }

    /** Back leaves the score and trophy panels; on the menu a second back exits, unless the prompt faded. */
    @Test
    public void backReturnsAndExits() throws Exception {
        menu();
        tap("\"Najlepszy wynik\"");
        d.waitFor(1);
        assertFalse(isShown("\"Graj\""));
        d.back();
        d.waitFor(1);
        assertMenuButtons();
        tap("\"Trofea\"");
        d.waitFor(1);
        assertFalse(isShown("\"Graj\""));
        d.back();
        d.waitFor(1);
        assertMenuButtons();

        // The first back on the menu shows the exit prompt; after 2.5 s it has faded, so the next
        // back only shows it again, and the one after exits.
        d.back();
        shown("\"Naciśnij ponownie, aby wyjść\"");
        d.waitFor(2.5f);
        assertFalse(isShown("\"Naciśnij ponownie, aby wyjść\""));
        d.back();
        d.waitFor(0.5f);
        assertFalse(d.launcher.isFinishing());
        d.back();
        assertTrue(d.launcher.isFinishing());
    }

    /** A level's questions come each once until all were shown, also across a restart. */
    @Test
    public void questionsAreNotRepeated() throws Exception {
        menu();
        Set<String> levelOne = new HashSet<>();
        // Level one's questions are those whose index is 1.
        QuestionBank.questions.forEach((id, q) -> {
            if (q.index == 1) {
                levelOne.add(id);
            }
        });
        tap("\"Graj\"");
        List<String> seen = new ArrayList<>();
        for (int game = 1; game <= 5; game++) {
            // Game 3 starts after a restart, so the shown marks must come from the save file.
            if (game == 3) {
                menu();
                tap("\"Graj\"");
            }
            answer(false);
            List<String> ids = shownIds();
            if (game < 5) {
                // Each game adds one id to the save; removing the ids already seen leaves the one
                // just shown.
                assertEquals(game, ids.size());
                assertTrue(ids.containsAll(seen));
                ids.removeAll(seen);
            } else {
                // the set was used up: the shown marks start over
                assertEquals(1, ids.size());
            }
            String id = ids.get(0);
            assertTrue(levelOne.contains(id));
            assertEquals(QuestionBank.questions.get(id).title, GameScreen.questionPanel.questionLabel.text);
            seen.add(id);
            d.waitFor(4);
            tapResult();
        }
        // The first four games covered level one's questions exactly, so none came twice before
        // the set was used up.
        assertEquals(levelOne, new HashSet<>(seen.subList(0, 4)));
    }

    // ---- rules ----

    /** endGame: base (level/2+6)*level^2, a time part that never goes below 0, 2*level^2 per unused lifeline. */
    @Test
    public void endGameScore() throws Exception {
        menu();
        tap("\"Graj\"");
        d.waitFor(1);
        // The running GameScreen is needed for its endGame; level, time and the lifelines are
        // static and set directly below.
        GameScreen game = gameScreen(GameCache.stage);
        // At level 6 the base is (6/2+6)*36 = 324 and each unused lifeline adds 2*36 = 72; the
        // time part is 375 at time 150 and 0 at 400.
        int[][] cases = {
            // level, time, fifty used, score
            {6, 150, 0, 324 + 375 + 3 * 72},
            {6, 400, 0, 324 + 3 * 72},
            {6, 150, 1, 324 + 375 + 2 * 72},
        };
        for (int[] c : cases) {
            // Reset before each case, so only the fifty flag set next differs between cases.
            GameScreen.lifeLines.resetLifelines();
            GameScreen.lifeLines.fiftyButton.inUse = c[2] == 1;
            GameScreen.level = c[0];
            GameScreen.time = c[1];
            game.endGame();
            assertEquals(c[3], GameScreen.score);
        }
        // formatTime takes seconds: 125 is 2 minutes and 5 seconds.
        assertEquals("2m 5s", WinScreen.formatTime(125));
    }

    /** QuestionBank.load: saved ids no longer in the bank are skipped; a save that fails to parse is rewritten. */
    @Test
    public void questionProgressLoad() throws Exception {
        // A save listing q1 and an id the bank does not have.
        Files.write(file("questions_save_default").toPath(), "{\"ids\":[\"q1\",\"gone\"]}".getBytes(StandardCharsets.UTF_8));
        start();
        // Only q1 must be marked visible; each id is the assertion's message.
        QuestionBank.questions.forEach((id, q) -> assertEquals(id, id.equals("q1"), q.visible));

        // A save cut off mid-list, which cannot parse.
        Files.write(file("questions_save_default").toPath(), "{\"ids\":[".getBytes(StandardCharsets.UTF_8));
        start();
        QuestionBank.questions.forEach((id, q) -> assertFalse(id, q.visible));
        // The rewritten save holds an empty ids list, whatever its whitespace.
        assertTrue(read("questions_save_default").matches("\\{\\s*\"ids\"\\s*:\\s*\\[\\s*]\\s*}"));
    }
}
