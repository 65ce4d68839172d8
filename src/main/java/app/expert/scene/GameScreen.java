/*
 * Runs one quiz game: the start overlay, question flow, lifelines, level map, scoring, best score
 * and the violet tint that deepens with level. Level, time, score and savedLevel are static, so
 * other classes read the same run state, as LifeLine does with level. A single pendingDelay
 * countdown plus the delayedActions caller in act() chains the steps over time. A tap or prize
 * click runs resetGame then nextQuestion, an answer choice runs handleGoodAnswer or
 * handleWrongAnswer, and a wrong answer or give-up ends in endGame. Each of nextQuestion,
 * resetGame and endGame restarts the violet timer so the tint eases toward the current level.
 */
package app.expert.scene;

import app.menu.BaseScreen;
import app.resources.engine.core.Engine;

import app.ads.QuizGame.Analytics;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.backends.android.AndroidMusic;
import com.badlogic.gdx.backends.android.AndroidNet;
import com.badlogic.gdx.backends.android.AndroidSound;

import resources.GameCache;
import resources.FontLoader;
import ui.grid.Button;
import ui.group.WidgetGroup;
import ui.shared.Globals;
import ui.enums.DialogType;
import ui.enums.Easing;
import ui.enums.ScaleMode;
import ui.widget.ImageWidget;
import ui.widget.LabelWidget;
import ui.widget.Actor;
import actors.Fade;
import actors.ClickTarget;
import actors.Timer;
import app.progress.GameSettings;
import app.progress.SaveManager;
import app.progress.TrophyRecord;
import app.theme.Colors;
import util.net.MethodCaller;

import java.util.List;
import java.util.Map;

public class GameScreen extends BaseScreen {

    public static LifelineScreen lifeLines;
    public static int level;
    public static float time;
    public static int score;
    public static int savedLevel;
    public static QuizScreen questionPanel;
    public static LevelMap levelMap;
    public float violetAlpha;
    public float eventTimer = 0;

    public MethodCaller delayedActions = new MethodCaller();
    public float pendingDelay = -1;
    public boolean waitingForAnswer = false, gaveUp = false;
    public WinScreen prizeButton;
    public TrophyScreen messagePanel;
    public WidgetGroup startMenu;

    public GameScreen() {
        super();

        // The background is sized first because the violet overlay below copies its width and
        // height.
        ImageWidget bg = new ImageWidget(GameCache.getImage("gameplay_bg"));
        bg.name = "background";
        bg.size.setSize(GameCache.computeSize(1, bg.size, null));
        addChild(bg);

        ImageWidget violet = new ImageWidget(GameCache.getImage("gameplay_bg_violet"));
        violet.name = "violet";
        violet.size.width = bg.size.width;
        violet.size.height = bg.size.height;
        // The overlay starts with its last colour component at 0; levelAlpha later drives that
        // same component from 0 up to 1.
        violet.layoutData.color.a(1, 1, 1, 0);
        addChild(violet);

        // The half-second timer reports each tick to onVioletAnimationTick and its end to
        // onVioletAnimationEnd, which snaps to the final value.
        Timer vT = new Timer();
        vT.duration = 0.5f;
        vT.updateSignal.bind(this, "onVioletAnimationTick", Actor.class, float.class);
        vT.finishSignal.bind(this, "onVioletAnimationEnd", Actor.class);
        violet.addChild(vT, true);

        //level map
        levelMap = new LevelMap();
        addChild(levelMap);

        //life line panel
        lifeLines = new LifelineScreen();
        lifeLines.tracker.bind(this, "onLifeLineUse", String.class);
        addChild(lifeLines);

        //question panel
        questionPanel = new QuizScreen();
        // The panel stays disabled until onStartClick, so it takes no answers while the start
        // overlay is showing.
        questionPanel.wrongSignal.bind(this, "onSelectWrong", QuizScene.class);
        questionPanel.goodSignal.bind(this, "onSelectGood", QuizScene.class);
        questionPanel.finishedSignal.bind(this, "onQuestionEndShow");
        questionPanel.giveUpSignal.bind(this, "handleBackButton");
        questionPanel.enabled = false;
        addChild(questionPanel);

        //back button
        Button btn = new Button();
        btn.background.setTexture(GameCache.getImage("back"));
        // The button is a square with side 6.4% of screen height. On a 1920-pixel-tall screen that
        // is 122.88, giving offsetY = 960 − 61.44 = 898.56.
        btn.size.height = ((AndroidGraphics) Engine.application).height * 0.064f;
        btn.size.width = btn.size.height;
        btn.offset.offsetX = -((AndroidGraphics) Engine.application).width * 0.5f + btn.size.width * 0.5f;
        btn.offset.offsetY = ((AndroidGraphics) Engine.application).height * 0.5f - btn.size.height * 0.5f;

        btn.clickListener.bind(this, "onBackButtonClick", Actor.class);
        addChild(btn);

        prizeButton = new WinScreen();
        prizeButton.clickListener.bind(this, "onPrizeClick");
        addChild(prizeButton);

        messagePanel = new TrophyScreen();
        addChild(messagePanel);

        //start menu
        startMenu = new WidgetGroup();

        // The start overlay is a full-screen tinted box with a "tap to play" label, a click target
        // and a fade. The overlay is added last, so it is the final child added.
        ImageWidget wb = new ImageWidget(GameCache.getTexture("white_box"));
        wb.size.width = ((AndroidGraphics) Engine.application).width;
        wb.size.height = ((AndroidGraphics) Engine.application).height;
        wb.layoutData.color.a(Colors.startBackground);
        startMenu.addChild(wb);

        LabelWidget tap = new LabelWidget();
        tap.font = FontLoader.get("verdana");
        tap.sizing = ScaleMode.BEST_FIT;
        tap.size.width = ((AndroidGraphics) Engine.application).width * 0.8f;
        tap.size.height = ((AndroidGraphics) Engine.application).height * 0.02f;
        tap.offset.offsetY = ((AndroidGraphics) Engine.application).height * -0.25f;
        tap.text = GameCache.localize("tap_to_play");
        tap.layoutData.color.a(Colors.startText);
        // Shadow offset scales with screen height: 1.5 on a 960-pixel-tall screen, 3 on 1920.
        tap.shadowOffset = ((AndroidGraphics) Engine.application).height / 960.0f * 1.5f;
        tap.layoutText();
        startMenu.addChild(tap);

        ClickTarget c = new ClickTarget();
        c.target = startMenu.size;
        c.consumeInput = true;
        c.clickSignal.bind(this, "onStartClick", Actor.class);
        startMenu.addChild(c);

        Fade f = new Fade();
        f.duration = 0.9f;
        f.interpolation = Easing.POWER;
        // The fade's fadeOutTween signal goes to the same onStartClick handler as the tap target.
        f.fadeOutTween.bind(this, "onStartClick", Actor.class);
        startMenu.addChild(f);

        addChild(startMenu);

        TrophyRecord.unlockNotifier.bind(this, "onTrophyUnlocked", List.class);
    }

    public void onBackButtonClick(Actor a) {
        handleBackButton();
    }

    /**
     * Scores the finished run, resets the panels, shows the prize button, may ask for a rating,
     * and records trophies and the best score. A handled rating or best score calls
     * SaveManager.save().
     */
    public void endGame() {
        int pts = 0;
        int last = level;
        score = 0;
        // At level 0 the score stays 0. Running the formula there would divide zero by zero in the
        // time term.
        if (level != 0) {
            // Example at level 6 with time 10: rawScore 750, maxTimeScore 300 and timeScore 290.
            // The time term is (int)(290/300·750) = 725, the level term is (6/2+6)·36 = 324, and
            // the total is 1049 with no lifeline bonus.
            float rawScore = level / 12.0f * 1500, maxTimeScore = level * level / 144.0f * 1200, timeScore;
            timeScore = maxTimeScore - time;
            // When time exceeds maxTimeScore the time term is clamped to 0 rather than going
            // negative.
            if (timeScore < 0) {
                timeScore = 0;
            }
            // Each of the three lifelines whose availability check returns false adds 2·level² (72
            // at level 6).
            if (!lifeLines.isChatAvailable()) {
                score += level * 2 * level;
            }
            if (!lifeLines.isFiftyAvailable()) {
                score += level * 2 * level;
            }
            if (!lifeLines.isPollAvailable()) {
                score += level * 2 * level;
            }
            score += (int) (timeScore / maxTimeScore * rawScore);
            // level/2 is integer division, so levels 6 and 7 both use a multiplier of 9.
            score += (level / 2 + 6) * (level * level);
        }

        questionPanel.resetScreen();
        lifeLines.tryUseMask();
        prizeButton.show();

        violetAlpha = ((ImageWidget) findChild("violet")).layoutData.color.d;
        findChild("violet").findChild(Timer.class).restart();

        // The prompt logic runs only while GameSettings.rated is set and the stored "rated" value
        // is not "1". Integer.parseInt throws if the stored counter is not numeric.
        if (GameSettings.rated && !SaveManager.settings.get("rated").equals("1")) {
            pts = Integer.parseInt(SaveManager.settings.get("since_last_question")) + 1;
            // The counter rises once per finished game. A stored 12 becomes 13 and triggers the
            // prompt only when level is at least 6; it is then reset to 0 before saving.
            if (pts > 12 && level >= 6) {
                Analytics.showMessage(GameCache.localize("rate_question"));
                Analytics.setType(DialogType.OK_CANCEL);
                Analytics.okCallback.bind(this, "onRateClick");
                Analytics.show();
                pts = 0;
            }
            SaveManager.settings.put("since_last_question", Integer.toString(pts));
            SaveManager.save();
        }

        // With a non-default question set the run counts for neither trophies nor the best score.
        if (!QuestionBank.defaultSet) {
            return;
        }
        TrophyRecord.updateTrophies(last, (int) time, score, lifeLines.isFiftyAvailable(), lifeLines.isPollAvailable(), lifeLines.isChatAvailable());
        // The best score is kept as strings, so the stored points are parsed before comparing.
        // Only a strictly higher score replaces it.
        if (Integer.parseInt(SaveManager.bestScore.points) < score) {
            SaveManager.bestScore.points = Integer.toString(score);
            SaveManager.bestScore.level = Integer.toString(last);
            SaveManager.bestScore.time = Integer.toString((int) time);
            SaveManager.bestScore.date = SaveManager.dayFormat.format(SaveManager.calendar.getTime());
            SaveManager.save();
        }
    }

    /**
     * Plays the question jingle, queues the background track 2 units later, and draws an unseen
     * question for level + 1. The chosen question is marked visible and saved, then locked on the
     * panel.
     */
    public void nextQuestion() {
        playNextQuestionSound();
        pendingDelay = 2;
        delayedActions.bind(this, "playBackgroundSound");
        questionPanel.resetScreen();

        ResultText q = null;
        int i = 0, s = 0;

        // s counts all questions for the next level, and i counts those of them not yet visible.
        for (ResultText t : QuestionBank.questions.values()) {
            if (t.index == level + 1) {
                s++;
                if (!t.visible) {
                    i++;
                }
            }
        }

        if (s != 0) {
            // Once every question at this level has been shown, the visible flag is cleared on
            // every question in the bank, not only this level's, and i becomes s so the draw can
            // proceed.
            if (i == 0) {
                for (Map.Entry<String, ResultText> t : QuestionBank.questions.entrySet()) {
                    t.getValue().visible = false;
                    QuestionBank.questions.put(t.getKey(), t.getValue());
                }
                QuestionBank.saveProgress();
                i = s;
            }

            // The r2-th unseen question at this level, in map iteration order, is picked. If no
            // entry matches, q stays null and the fallback below is used.
            int r2 = GameCache.randomInRange(0, i - 1), c = 0;
            for (Map.Entry<String, ResultText> t : QuestionBank.questions.entrySet()) {
                if (t.getValue().index == level + 1 && !t.getValue().visible) {
                    if (c == r2) {
                        t.getValue().visible = true;
                        QuestionBank.questions.put(t.getKey(), t.getValue());
                        QuestionBank.saveProgress();
                        q = t.getValue();
                        break;
                    }
                    c++;
                }
            }
        } else {
            q = new ResultText(level + 1, "Baza nie zawiera pyta\u0144 dla danego progu.", "Poprawna", "Z\u0142a", "Z\u0142a", "Z\u0142a", false);
        }
        // Both fallbacks give showQuestion a non-null question even when the bank has nothing
        // usable.
        if (q == null) {
            q = new ResultText(level + 1, "Nie uda\u0142o si\u0119 pobra\u0107 pytania z bazy.", "Poprawna", "Z\u0142a", "Z\u0142a", "Z\u0142a", false);
        }
        questionPanel.showQuestion(q);
        questionPanel.lockScreen();
        lifeLines.refreshLifelines();
        GameSettings.mainMenu.refresh();

        violetAlpha = ((ImageWidget) findChild("violet")).layoutData.color.d;
        findChild("violet").findChild(Timer.class).restart();
    }

    /**
     * Each frame advances time by GameCache.volume, handles key input behind a 0.2 cooldown, and
     * drives the one-shot delayed action.
     */
    @Override
    public void act() {
        super.act();

        time += GameCache.volume;
        eventTimer -= GameCache.volume;
        // Each matched key resets eventTimer to 0.2, so a held key fires at most once per 0.2
        // units.
        if (eventTimer < 0) {
            // keyboard shortcuts
            if (Engine.input.b(30)) {
                resetGame();
                nextQuestion();
                eventTimer = 0.2f;
            }
            // Level is set to 7 before handleGoodAnswer, so this jumps the run to level 8.
            if (Engine.input.b(51)) {
                level = 7;
                handleGoodAnswer();
                eventTimer = 0.2f;
            }
            if (Engine.input.b(39)) {
                lifeLines.resetLifelines();
                lifeLines.setLifelinesEnabled(true);
                eventTimer = 0.2f;
            }
            if (Engine.input.b(48)) {
                messagePanel.showTrophies(new String[]{"amator"});
                eventTimer = 0.2f;
            }
            if (Engine.input.b(41)) {
                Analytics.showMessage("Czy na pewno chcesz\nwyjsc do menu glownego?");
                Analytics.setType(DialogType.OK_CANCEL);
                Analytics.show();
                eventTimer = 0.2f;
            }
            if (Engine.input.b(4)
                    || Engine.input.b(131)
                    || Engine.input.b(4)) {
                handleBackButton();
                eventTimer = 0.2f;
            }
        }
        // The action fires on the first frame that would take a non-negative pendingDelay below
        // zero. With 2 and steps of 0.5 it goes 2, 1.5, 1, 0.5, 0 and then fires. Afterwards it is
        // set to -1 and never fires again until a new delay is set.
        if (pendingDelay - GameCache.volume < 0 && pendingDelay >= 0) {
            pendingDelay = -1;
            delayedActions.invoke();
        } else {
            pendingDelay -= GameCache.volume;
        }
    }

    /**
     * Entry point when this screen is shown. It resets the run, re-enables the start overlay and
     * starts its fade-out.
     */
    @Override
    public void layoutText() {
        Globals.infoCaller.reset();
        enabled = true;
        pendingDelay = -1;
        resetGame();
        startMenu.enabled = true;
        startMenu.findChild(Fade.class).fadeOut();
    }

    public void hide() {
        enabled = false;
    }

    public void resetGame() {
        if (GameSettings.musicOn) {
            // This check runs before level is zeroed, so it compares the level reached in the
            // finished run with the stored "minl".
            if (level > Integer.parseInt(SaveManager.settings.get("minl"))) {
                GameSettings.mainMenu.showInterstitialAd();
            }
        }
        level = 0;
        time = 0;
        score = 0;
        savedLevel = 0;

        questionPanel.resetScreen();
        lifeLines.resetLifelines();
        levelMap.resetScreen();
        levelMap.onShow();
        prizeButton.hide();
        GameSettings.mainMenu.refresh();
        waitingForAnswer = false;
        gaveUp = false;

        violetAlpha = ((ImageWidget) findChild("violet")).layoutData.color.d;
        findChild("violet").findChild(Timer.class).restart();
    }

    public void handleBackButton() {
        // When tryUseMask returns true, the back press opens the level map instead of any dialog.
        if (lifeLines.tryUseMask()) {
            ((AndroidSound) GameCache.getMusic("klik")).play(GameSettings.soundVolume);
            levelMap.enabled = true;
            levelMap.findChild(Fade.class).fadeIn();
        } else {
            // These states ask about leaving to the menu. Level 0 is caught here, so the give-up
            // branch below always has level ≥ 1 and levels.get(level - 1) is in range.
            if (startMenu.enabled || prizeButton.enabled || gaveUp || level == 0) {
                Analytics.showMessage(GameCache.localize("message_to_menu"));
                Analytics.setType(DialogType.YES_NO);
                Analytics.yesCallback.bind(this, "handleToMenu");
            } else if (waitingForAnswer) {
                Analytics.showMessage(GameCache.localize("message_giveup") + " " + QuestionBank.levels.get(level - 1).text + (QuestionBank.defaultSet ? " z\u0142?" : "?"));
                Analytics.setType(DialogType.YES_NO);
                Analytics.yesCallback.bind(this, "handleGiveup");
            } else {
                ((AndroidSound) GameCache.getMusic("klik")).play(GameSettings.soundVolume);
                // In the gap between answering and the next question, back only clicks and shows
                // no dialog.
                return;
            }
            Analytics.show();
            ((AndroidSound) GameCache.getMusic("klik")).play(GameSettings.soundVolume);
        }
    }

    public void handleToMenu() {
        enabled = false;
        onBackToMenu();
    }

    /**
     * Freezes input, blinks the correct answer, and keeps the current level as the result before
     * endGame runs 2.5 units later.
     */
    public void handleGiveup() {
        savedLevel = level;
        questionPanel.getAnswer(QuizScreen.correctIndex).blink(0.15f);
        questionPanel.setAnswersEnabled(false);
        lifeLines.setLifelinesEnabled(false);
        pendingDelay = 2.5f;
        delayedActions.bind(this, "endGame");
        gaveUp = true;
    }

    /**
     * Raises the fallback level to the current level and marks it on the map.
     */
    public void handleLevelLock() {
        savedLevel = level;
        levelMap.selectLevel(savedLevel);
    }

    /**
     * Advances the level and plays a longer or shorter jingle depending on
     * QuestionBank.isLevelUnlocked. When that check holds, savedLevel is also raised, so a later
     * wrong answer drops back to this level.
     */
    public void handleGoodAnswer() {
        level++;
        GameCache.stopAllSounds();

        if (QuestionBank.isLevelUnlocked(level)) {
            ((AndroidSound) GameCache.getMusic("poprawna_2")).play(GameSettings.soundVolume);
            pendingDelay = 1.5f;
        } else {
            ((AndroidSound) GameCache.getMusic("poprawna_1")).play(GameSettings.soundVolume);
            pendingDelay = 0;
        }

        if (QuestionBank.isLevelUnlocked(level)) {
            handleLevelLock();
        } else {
            levelMap.selectLevel(level);
        }

        QuizScreen.correctAnswer.blink(0);
        if (level == QuestionBank.levels.size()) {
            handleGiveup();
        } else {
            // This adds to the jingle delay, so the next question comes after 4.3 or 2.8 units. On
            // the last level handleGiveup replaces the delay with 2.5 and ends the game instead.
            pendingDelay += 2.8f;
            delayedActions.bind(this, "nextQuestion");
        }
    }

    public void handleWrongAnswer() {
        GameCache.stopAllMusic();
        GameCache.stopAllSounds();
        ((AndroidSound) GameCache.getMusic("zla")).play(GameSettings.soundVolume);

        QuizScreen.correctAnswer.blink(0);

        // The map animation needs the old level, so it runs before level drops back to savedLevel.
        levelMap.animateLevels(level, savedLevel);
        level = savedLevel;

        pendingDelay = 2.0f;
        delayedActions.bind(this, "endGame");
    }

    /**
     * Picks the jingle by the quarter of the level list reached. With 12 levels, levels 0–2, 3–5,
     * 6–8 and 9 and up each get a different track.
     */
    public void playNextQuestionSound() {
        GameCache.stopAllMusic();
        GameCache.stopAllSounds();
        ((AndroidSound) GameCache.getMusic(level < QuestionBank.levels.size() * 0.25f ? "pytanie_1_2_3" : level < QuestionBank.levels.size() * 0.5f ? "pytanie_4_5_6" : level < QuestionBank.levels.size() * 0.75f ? "pytanie_7_8_9" : "pytanie_10_11_12")).play(GameSettings.soundVolume);
    }

    public void playBackgroundSound() {
        ((AndroidMusic) GameCache.getTrack(level < QuestionBank.levels.size() * 0.5f ? "tlo_1" : "tlo_2")).play();
    }

    /**
     * Maps level to tint strength in eighths: 0 up to level 2, then 0.5 at level 6, and 1 from
     * level 10 on.
     */
    public final float levelAlpha(int level) {
        return Math.min(8, Math.max(0, level - 2)) / 8.0f;
    }

    /**
     * Blends linearly from violetAlpha toward levelAlpha(level), weighted by the timer's float. A
     * value of 0 gives the start value and 1 gives the target.
     */
    public void onVioletAnimationTick(Actor a, float dt) {
        ((ImageWidget) a).layoutData.color.a(1, 1, 1, violetAlpha + (levelAlpha(level) - violetAlpha) * dt);
    }

    public void onVioletAnimationEnd(Actor a) {
        ((ImageWidget) a).layoutData.color.a(1, 1, 1, levelAlpha(level));
    }

    /**
     * Also reached through the start fade's fadeOutTween. It enables answering, hides the overlay
     * and begins a fresh run.
     */
    public void onStartClick(Actor a) {
        questionPanel.enabled = true;
        startMenu.enabled = false;
        resetGame();
        nextQuestion();
    }

    /**
     * Copies the raw list into a String array for the trophy panel. A non-String element throws
     * ClassCastException on the cast.
     */
    public void onTrophyUnlocked(List q) {
        String[] t = new String[q.size()];
        for (int i = 0; i < q.size(); i++) {
            t[i] = (String) q.get(i);
        }
        messagePanel.showTrophies(t);
    }

    //panel signal listeners
    public void onQuestionEndShow() {
        // Called when the question has finished showing. Lifelines and the give-up dialog become
        // available only from this point.
        lifeLines.setLifelinesEnabled(true);
        waitingForAnswer = true;
    }

    public void onPrizeClick() {
        resetGame();
        nextQuestion();
    }

    /**
     * Stops all audio and hands control to the next screen's layoutText.
     */
    public void onBackToMenu() {
        GameCache.stopAllSounds();
        GameCache.stopAllMusic();
        hide();
        next.layoutText();
    }

    /**
     * Stores "rated" as "1" first, so the rating prompt in endGame is skipped from then on, and
     * then opens the URI held in GameSettings.authToken.
     */
    public void onRateClick() {
        SaveManager.settings.put("rated", "1");
        SaveManager.save();
        ((AndroidNet) Engine.platform).openURI(GameSettings.authToken);
    }

    public void onSelectWrong(QuizScene a) {
        questionPanel.setAnswersEnabled(false);
        lifeLines.setLifelinesEnabled(false);
        waitingForAnswer = false;
        // The suspense delay grows with level: 0.6 at level 0 and 3.0 at level 12.
        pendingDelay = 0.6f + level * 0.2f;
        delayedActions.bind(this, "handleWrongAnswer");
    }

    public void onSelectGood(QuizScene a) {
        questionPanel.setAnswersEnabled(false);
        lifeLines.setLifelinesEnabled(false);
        waitingForAnswer = false;
        // Same scheme as a wrong answer but 0.2 longer: 0.8 at level 0.
        pendingDelay = 0.8f + level * 0.2f;
        delayedActions.bind(this, "handleGoodAnswer");
    }

    /**
     * "lock" sets the fallback to the current level. "expert" and "public" fade out an open level
     * map.
     */
    public void onLifeLineUse(String s) {
        if (s.equals("lock")) {
            handleLevelLock();
        }
        if (s.equals("expert") || s.equals("public")) {
            if (levelMap.enabled) {
                levelMap.findChild(Fade.class).fadeOut();
            }
        }
    }
}
