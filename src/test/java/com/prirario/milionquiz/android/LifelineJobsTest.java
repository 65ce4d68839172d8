/*
 * Plays through the lifelines, the dialogs, the keyboard shortcuts and the trophies with a Device,
 * finding widgets by text from GameCache.localize or by art keys such as ll_on and ll_fifty. It
 * then calls LifelineScreen and TrophyRecord directly many times to test their random and counting
 * rules. Every test starts the launcher and skips the banner, and most then tap play and wait 8 s
 * for a question that takes answers. Lifeline buttons are found by their backgrounds sorted left
 * to right, so indexes 0, 1 and 2 name the three lifelines wherever the layout puts them.
 */
package com.prirario.milionquiz.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import app.ads.QuizGame;
import app.expert.scene.GameScreen;
import app.expert.scene.LifelineScreen;
import app.expert.scene.QuizScreen;
import app.progress.SaveManager;
import app.progress.TrophyRecord;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import resources.GameCache;
import ui.widget.LabelWidget;

/**
 * The lifelines (50:50, phone an expert, audience poll, refill by a rewarded ad), the trophies and
 * the message box, through AndroidLauncher; then the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-port-mdpi")
public class LifelineJobsTest {

    /**
     * The current test's Device; start(Device) replaces it after a restart.
     */
    private Device device;

    private void start() {
        start(Device.start());
    }

    private void start(Device started) {
        device = started;
        device.waitFor(3);
        // the banner comes from the info server on other threads: give them real time too
        for (int i = 0; i < 100 && device.find(quoted("my_ad_skip")) == null; i++) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            device.waitFor(0.05f);
        }
        device.tap(quoted("my_ad_skip"));
    }

    /** From the menu to a question that takes answers. */
    private void startGame() {
        start();
        device.tap(quoted("play_button"));
        device.waitFor(8);
    }

    private static String quoted(String key) {
        // Labels are listed with quotes, so the localized text is wrapped to match them exactly.
        return "\"" + GameCache.localize(key) + "\"";
    }

    private static char correct() {
        // correctIndex runs from 1 to 4: 3 gives C.
        return (char) ('A' + QuizScreen.correctIndex - 1);
    }

    /** The answer letters shown, top to bottom, e.g. "BC". */
    private String letters() {
        String out = "";
        for (char c = 'A'; c <= 'D'; c++) {
            // Checked in A to D order, so hidden answers just drop out: BC when A and D are gone.
            if (device.find("\"" + c + ":\"") != null) {
                out += c;
            }
        }
        return out;
    }

    private void tapAnswer(char letter) {
        device.tap("\"" + letter + ":\"");
    }

    /** The lifeline's background and icon, e.g. "ll_off ll_plus"; 0 = 50:50, 1 = expert, 2 = poll. */
    private String lifeline(int i) {
        Device.Shown bg = background(i);
        for (Device.Shown s : device.screen()) {
            // The icon is the other ll_ image centred at exactly the same x as the background; a
            // background with no icon is returned alone.
            if (s.x == bg.x && s.what.startsWith("ll_") && !s.what.equals(bg.what)) {
                return bg.what + " " + s.what;
            }
        }
        return bg.what;
    }

    private Device.Shown background(int i) {
        List<Device.Shown> all = new ArrayList<>();
        for (Device.Shown s : device.screen()) {
            if (s.what.equals("ll_on") || s.what.equals("ll_off")) {
                all.add(s);
            }
        }
        all.sort((a, b) -> Float.compare(a.x, b.x));
        // Sorting by x numbers the lifelines left to right; fewer than i+1 backgrounds throws.
        return all.get(i);
    }

    private void tapLifeline(int i) {
        Device.Shown bg = background(i);
        device.tap(bg.x, bg.y);
    }

    /** Taps a button of the shown dialog whose message is the text of messageKey. */
    private void answerDialog(String messageKey, String buttonKey) {
        // The message must be shown before the tap, and after the button both it and
        // QuizGame.messageBox must be gone.
        assertNotNull(device.screenText(), device.find(GameCache.localize(messageKey)));
        device.tap(quoted(buttonKey));
        device.waitFor(0.3f);
        assertNull(device.find(GameCache.localize(messageKey)));
        assertFalse(QuizGame.messageBox.enabled);
    }

    @Test
    public void fiftyFiftyLeavesTheRightAnswerAndOneWrong() {
        startGame();
        assertEquals("ABCD", letters());
        tapLifeline(0);
        device.waitFor(0.5f);
        String left = letters();
        assertEquals(2, left.length());
        assertTrue(left, left.indexOf(correct()) >= 0);
        assertEquals("ll_off ll_fifty", lifeline(0));

        // where a hidden answer was, a tap does nothing
        char hidden = "ABCD".replace("" + left.charAt(0), "").replace("" + left.charAt(1), "").charAt(0);
        List<Device.Shown> rows = new ArrayList<>();
        for (Device.Shown s : device.screen()) {
            if (s.what.equals("belka_mala")) {
                rows.add(s);
            }
        }
        // The belka_mala rows come sorted by y, so index hidden - 'A' is that letter's row, e.g.
        // the third for C.
        device.tap(rows.get(hidden - 'A').x, rows.get(hidden - 'A').y);
        device.waitFor(3);
        assertEquals(left, letters());
        // Still level 0: the tap on the hidden row neither answered nor ended the game.
        assertEquals(0, GameScreen.level);

        tapAnswer(correct());
        device.waitFor(1.5f);
        assertEquals(1, GameScreen.level);
    }

    @Test
    public void expertNamesAnAnswerStillEnabled() {
        startGame();
        tapLifeline(1);
        device.waitFor(4.5f);
        assertNotNull(device.find(quoted("expert_dymek1")));
        String said = null;
        for (Device.Shown s : device.screen()) {
            // Keeps the last label above the expert button that ends in a space and a letter, the
            // answer the expert names.
            if (s.y < background(1).y && s.what.matches("\".* [A-D]\"")) {
                said = s.what;
            }
        }
        assertNotNull(device.screenText(), said);

        // a tap outside the bubbles, the answers and the lifelines closes them
        device.tap(5, 470);
        device.waitFor(0.5f);
        assertNull(device.find(quoted("expert_dymek1")));
        // After use the background is off, with the chat icon still on it.
        assertEquals("ll_off ll_chat", lifeline(1));
    }

    @Test
    public void audiencePollBarsAddUpToAHundred() {
        startGame();
        tapLifeline(2);
        device.waitFor(2.5f);
        int sum = 0, bars = 0;
        for (Device.Shown s : device.screen()) {
            // Only the four bar labels are digits followed by a percent sign.
            if (s.what.matches("\"\\d+%\"")) {
                sum += Integer.parseInt(s.what.replaceAll("\\D", ""));
                bars++;
            }
        }
        assertEquals(4, bars);
        assertEquals(100, sum);
        device.back();
        device.waitFor(0.5f);
        assertNull(device.find("pub_bg"));
    }

    @Test
    public void usedLifelineIsRefilledByARewardedAdOnALaterLevel() {
        startGame();
        tapLifeline(0);
        // Uses all three lifelines on level 0; back closes each panel after it opens.
        for (int i = 1; i < 3; i++) {
            tapLifeline(i);
            device.back();
        }
        String left = letters();

        // refused on the level it was used
        tapLifeline(0);
        answerDialog("message_cant_use_again", "button_ok");
        // The refusal leaves the same two answers live.
        assertEquals(left, letters());

        // between questions: the next level has begun, its answers not yet live
        tapAnswer(correct());
        device.waitFor(1.5f);
        assertEquals(1, GameScreen.level);
        // On the next level a used lifeline shows the plus icon.
        assertEquals("ll_off ll_plus", lifeline(0));
        tapLifeline(0);
        answerDialog("message_watch_ad", "button_cancel");
        // Cancel leaves it used.
        assertEquals("ll_off ll_plus", lifeline(0));
        tapLifeline(0);
        answerDialog("message_watch_ad", "button_ok");
        device.waitFor(0.2f);
        // Watching the ad re-arms it at once.
        assertEquals("ll_on ll_fifty", lifeline(0));
        // not taken before its question takes answers
        tapLifeline(0);
        device.waitFor(8);
        // All four answers are back, so the tap made before they went live did nothing.
        assertEquals("ABCD", letters());
        tapLifeline(0);
        device.waitFor(0.5f);
        assertEquals(2, letters().length());
        assertTrue(letters().indexOf(correct()) >= 0);

        // while the answers are live it is usable at once
        tapLifeline(2);
        // The poll lifeline, used on level 0, needs an ad here too.
        answerDialog("message_watch_ad", "button_ok");
        device.waitFor(0.2f);
        tapLifeline(2);
        device.waitFor(2.5f);
        assertNotNull(device.find("pub_bg"));
        // The bar label shown matches the first share in pollPanel.barPercents.
        assertNotNull(device.find("\"" + GameScreen.lifeLines.pollPanel.barPercents[0] + "%\""));
        device.back();

        // with no ad to show, the expert says so and stays used
        device.launcher.rewardedVideoLoaded = false;
        tapLifeline(1);
        answerDialog("message_no_ads", "button_ok");
        // Only the background is checked: it stays off, whatever icon it has.
        assertEquals("ll_off", lifeline(1).split(" ")[0]);
    }

    /** The back key or the give-up button asks; no plays on, yes ends with the prize. */
    @Test
    public void giveUpAndToMenuDialogsRunTheirChoice() {
        startGame();
        tapAnswer(correct());
        device.waitFor(8);

        device.back();
        // The message carries the prize for stopping now, 500 zł after one right answer.
        assertNotNull(device.find(GameCache.localize("message_giveup") + " 500 zł?"));
        // the dialog takes every tap
        tapAnswer(correct());
        device.waitFor(1.5f);
        // The answer tap went to the dialog, so the level is unchanged.
        assertEquals(1, GameScreen.level);
        answerDialog("message_giveup", "button_no");
        assertEquals("ABCD", letters());
        assertTrue(QuizScreen.correctAnswer.answerEnabled);

        device.tap("giveup");
        answerDialog("message_giveup", "button_yes");
        // an unused lifeline is not taken while the game ends
        tapLifeline(0);
        assertEquals("ll_on ll_fifty", lifeline(0));
        device.waitFor(3);
        // The result shows the 500 zł prize.
        assertNotNull(device.screenText(), device.find("\"500 zł\""));

        device.back();
        // Back on the result screen asks about going to the menu; yes leads back to the play
        // button.
        answerDialog("message_to_menu", "button_yes");
        device.waitFor(1);
        assertNotNull(device.find(quoted("play_button")));
    }

    /** A hardware keyboard's shortcuts: W jumps up the ladder, K re-arms a used lifeline. */
    @Test
    public void keyboardJumpsUpTheLadderAndRearmsLifelines() {
        startGame();
        device.key(KeyEvent.KEYCODE_W);
        device.waitFor(6);
        Device.Shown marker = device.find("tree_b");
        assertNotNull(device.screenText(), marker);
        // W moves the tree_b marker more than 100 px above the first rung.
        assertTrue(device.screenText(), marker.y < device.find("\"500\"").y - 100);

        tapLifeline(0);
        device.waitFor(0.5f);
        assertEquals("ll_off ll_fifty", lifeline(0));
        device.key(KeyEvent.KEYCODE_K);
        // K re-arms the lifeline at once, with no ad and no new level.
        assertEquals("ll_on ll_fifty", lifeline(0));
    }

    /**
     * Finds a trophy in SaveManager.trophies by id, failing with the id when there is none.
     */
    private static TrophyRecord trophy(String id) {
        for (TrophyRecord t : SaveManager.trophies) {
            if (t.trophyId.equals(id)) {
                return t;
            }
        }
        throw new AssertionError(id);
    }

    @Test
    public void trophiesShowProgressAndUnlocksPopUp() {
        start();
        // a player with 29 and 299 games behind them
        trophy("niedzielny_kierowca").score = "29";
        trophy("drugi_stopien").score = "299";
        device.tap(quoted("play_button"));
        device.waitFor(8);
        // Any wrong answer ends the game at level 0 and counts one more game.
        tapAnswer(correct() == 'A' ? 'B' : 'A');

        device.waitFor(3.5f);
        // The pop-ups come one after another: the first is up 3.5 s after the answer, and 3.6 s
        // later it is gone and the second is up.
        assertNotNull(device.screenText(), device.find(quoted("trophy_niedzielny_kierowca_t")));
        assertNotNull(device.find(quoted("trophy_niedzielny_kierowca_d")));
        device.waitFor(3.6f);
        assertNull(device.find(quoted("trophy_niedzielny_kierowca_t")));
        assertNotNull(device.screenText(), device.find(quoted("trophy_drugi_stopien_t")));
        device.waitFor(4);
        assertNull(device.find(quoted("trophy_drugi_stopien_t")));
        assertNotNull(device.find("\"0 zł\""));

        // after a restart the list shows every trophy's progress; two are done
        start(device.restart());
        device.tap(quoted("trophies_button"));
        device.waitFor(1.5f);
        for (TrophyRecord t : SaveManager.trophies) {
            // Each list line is the trophy's description followed by its score over maxValue, e.g.
            // (1/1000).
            String line = GameCache.localize("trophy_" + t.trophyId + "_d") + " (" + t.score + "/" + t.maxValue + ")";
            assertNotNull(line, device.find("\"" + line + "\""));
        }
        assertNotNull(device.find(GameCache.localize("trophy_niedzielny_kierowca_d") + " (30/30)"));
        assertNotNull(device.find(GameCache.localize("trophy_bede_gral_d") + " (1/1000)"));
        int done = 0, locked = 0;
        for (Device.Shown s : device.screen()) {
            done += s.what.equals("trophy_done") ? 1 : 0;
            locked += s.what.equals("trophy") ? 1 : 0;
        }
        assertEquals(2, done);
        // Two done and eleven locked make thirteen trophies in all.
        assertEquals(11, locked);

        // the list scrolls by dragging
        String last = quoted("trophy_bede_gral_t");
        float before = device.find(last).y;
        // An upward drag of 600 px must move the last entry up by more than 400 px.
        device.drag(240, 700, 240, 100);
        assertTrue(device.find(last).y < before - 400);
    }

    // ---- the rules the jobs rest on ----

    private static String expertText(LifelineScreen lifeLines) {
        String text = "";
        // Reads text_3 down to text_1, takes only enabled lines and joins them with newlines; the
        // letter named ends the last one.
        for (String name : new String[] {"text_3", "text_2", "text_1"}) {
            LabelWidget line = (LabelWidget) lifeLines.chatPanel.lines.findChild(name);
            if (line.enabled) {
                text += (text.isEmpty() ? "" : "\n") + line.text;
            }
        }
        return text;
    }

    @Test
    public void expertAndPollRollBothWaysOnlyOverLiveAnswers() {
        startGame();
        LifelineScreen lifeLines = GameScreen.lifeLines;
        // the last question's rates (84 and 87), so every roll goes both ways in 300 tries
        GameScreen.level = 10;
        for (int fifty = 0; fifty < 2; fifty++) {
            int correctTop = 0, wrongTop = 0;
            for (int n = 0; n < 300; n++) {
                // Each call rolls a new poll into pollPanel.barPercents, one share per answer in A
                // to D order.
                lifeLines.onPublicSelected();
                int[] share = lifeLines.pollPanel.barPercents;
                int sum = 0, right = share[QuizScreen.correctIndex - 1], most = 0;
                for (int i = 0; i < 4; i++) {
                    assertTrue(Arrays.toString(share), share[i] >= 0);
                    // A share above 0 is allowed only on an enabled answer, so after 50:50 the two
                    // hidden answers get 0.
                    assertTrue(Arrays.toString(share), share[i] == 0 || GameScreen.questionPanel.getAnswer(i + 1).answerEnabled);
                    sum += share[i];
                    most = Math.max(most, share[i]);
                }
                assertEquals(Arrays.toString(share), 100, sum);
                correctTop += right == most ? 1 : 0;
                // A tie between the right answer and a wrong one counts as the right one on top.
                wrongTop += right < most ? 1 : 0;
            }
            // The right answer must top the poll more than three times as often as a wrong one,
            // but lose at least once.
            assertTrue(correctTop + " / " + wrongTop, wrongTop > 0 && correctTop > 3 * wrongTop);
            if (fifty == 0) {
                // The second round runs with 50:50 used, so only two answers take shares.
                device.tap("ll_fifty");
            }
        }

        String live = letters();
        assertEquals(2, live.length());
        int named = 0, sure = 0, unsure = 0;
        for (int n = 0; n < 300; n++) {
            lifeLines.onExpertSelected();
            String said = expertText(lifeLines);
            // The letter of the answer named is the last character of the text.
            char letter = said.charAt(said.length() - 1);
            assertTrue(said, live.indexOf(letter) >= 0);
            named += letter == correct() ? 1 : 0;
            for (int i = 0; i < 10; i++) {
                sure += said.startsWith(GameCache.localize("expert_sure_" + i) + " ") ? 1 : 0;
                unsure += said.startsWith(GameCache.localize("expert_unsure_" + i) + " ") ? 1 : 0;
            }
        }
        // Right more than half the time, but not every time.
        assertTrue("right " + named, named > 150 && named < 300);
        // Each roll opens with exactly one sure or unsure phrase, checked as a prefix followed by
        // a space, and both kinds occur.
        assertEquals(300, sure + unsure);
        assertTrue(sure + " / " + unsure, sure > 0 && unsure > 0);
    }

    /** Takes what TrophyRecord.unlockNotifier reports. */
    public static class Unlocks {
        /**
         * Ids in the order they were reported, across calls until play clears them.
         */
        public final List<String> got = new ArrayList<>();

        /**
         * Bound by name in the trophy rules test; each element is cast to String.
         */
        public void onUnlock(List<?> ids) {
            for (Object id : ids) {
                got.add((String) id);
            }
        }
    }

    private static List<String> play(Unlocks unlocks, int level, int seconds, int points, boolean used) {
        // Cleared first so the result holds only this game's unlocks; the copy keeps it when the
        // next play clears got.
        unlocks.got.clear();
        // The last two flags are false in every game played here.
        TrophyRecord.updateTrophies(level, seconds, points, used, false, false);
        return new ArrayList<>(unlocks.got);
    }

    @Test
    public void trophyRulesCountPointsPrizesTimesAndGames() {
        Device.start();
        // Resets the save to defaults, so counts start from zero whatever earlier runs stored.
        SaveManager.resetDefaults();
        Unlocks unlocks = new Unlocks();
        TrophyRecord.unlockNotifier.bind(unlocks, "onUnlock", List.class);
        List<String> none = new ArrayList<>();

        // points add up over games; each crossing is told once
        assertEquals(none, play(unlocks, 1, 60, 1499, true));
        // 1499 plus 1 unlocks amator, so its mark lies at 1500; 6000 more unlock przecietniak, and
        // 100 more unlock nothing, for 7600 in all.
        assertEquals(Arrays.asList("amator"), play(unlocks, 1, 60, 1, true));
        assertEquals(Arrays.asList("przecietniak"), play(unlocks, 1, 60, 6000, true));
        assertEquals(none, play(unlocks, 1, 60, 100, true));
        assertEquals("7600", trophy("amator").score);
        // the prize of the level reached adds up; level 0 brings nothing
        assertEquals(none, play(unlocks, 0, 60, 0, true));
        // Four level-1 games at 500 each make 2000; the level-0 game added nothing.
        assertEquals("2000", trophy("asceta").score);

        // times count only for the top prize, in minutes begun; the best time stays
        assertEquals(Arrays.asList("asceta", "bogacz"), play(unlocks, 10, 100, 0, false));
        assertEquals("99", trophy("blyskawica").score);
        assertEquals(Arrays.asList("zolw"), play(unlocks, 11, 12 * 60, 0, true));
        assertEquals("13", trophy("zabojcza_predkosc").score);
        assertEquals(Arrays.asList("zabojcza_predkosc", "blyskawica", "zosia"), play(unlocks, 11, 3 * 60, 0, false));
        assertEquals(none, play(unlocks, 11, 9 * 60, 0, false));
        assertEquals("4", trophy("zolw").score);
        assertEquals("1", trophy("zosia").score);
        assertEquals("3252000", trophy("scrooge").score);

        // every game counts, the 30th is told
        for (int game = 9; game < 29; game++) {
            assertEquals(none, play(unlocks, 0, 60, 0, true));
        }
        assertEquals(Arrays.asList("niedzielny_kierowca"), play(unlocks, 0, 60, 0, true));

        // each update is saved
        String before = "";
        for (TrophyRecord t : SaveManager.trophies) {
            before += t.trophyId + "=" + t.score + " ";
        }
        // Clearing and loading from the save shows that every update above was written.
        SaveManager.trophies.clear();
        SaveManager.load();
        String after = "";
        for (TrophyRecord t : SaveManager.trophies) {
            after += t.trophyId + "=" + t.score + " ";
        }
        assertEquals(before, after);
    }
}
