/*
 * Runs a quiz game's three lifelines (fifty-fifty, expert chat, audience poll) on top of a
 * full-screen mask that dismisses open result panels. The constructor adds the children in order:
 * mask, chat panel, poll panel, then the three buttons. It binds each button's use signal, and the
 * mask's click signal, to a handler here by method name and parameter types, so those names and
 * signatures must stay in step. The handlers read shared static state from GameScreen and
 * QuizScreen: the current level, the correct answer index (1 to 4) and which answers are still
 * enabled. They report to tracker and then fill chatPanel or pollPanel.
 */
package app.expert.scene;

import app.resources.engine.core.Engine;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.backends.android.AndroidSound;

import app.progress.GameSettings;
import app.theme.Colors;
import scene.Group;
import actors.Fade;
import actors.Size;
import util.net.MethodCaller;
import ui.grid.Button;
import ui.group.WidgetGroup;
import resources.GameCache;
import ui.widget.Actor;

public class LifelineScreen extends WidgetGroup {
    public MethodCaller tracker = new MethodCaller();
    /**
     * Both tables are indexed by GameScreen.level, so the level must stay within 0 to 11.
     */
    public int[] sureRates = {99, 99, 99, 99, 97, 96, 95, 92, 90, 87, 84, 80};
    public int[] hintRates = {99, 99, 99, 99, 97, 96, 95, 92, 90, 87, 84, 80};
    public ExpertScene chatPanel;
    public ResultPanel pollPanel;
    public LifeLine fiftyButton;
    public LifeLine chatButton;
    public LifeLine pollButton;

    public void setLifelinesEnabled(boolean enabled) {
        chatButton.armed = enabled;
        pollButton.armed = enabled;
        fiftyButton.armed = enabled;
        refreshLifelines();
    }

    public LifelineScreen() {
        offset.offsetX = 0.0f;
        // Shifts the group down by 0.5% of screen height for each level short of twelve; for
        // example, 10 levels on a 1000-pixel-high screen gives (12-10)*5 = 10.
        offset.offsetY = (12.0f - QuestionBank.levels.size()) * (((AndroidGraphics) Engine.application).height * 0.005f);

        // Full-screen mask that closes open panels when clicked
        Button pixel = new Button();
        pixel.background.tint.color.a(Colors.colorSilver);
        Size ppSize = pixel.size;
        ppSize.width = ((AndroidGraphics) Engine.application).width;
        ppSize.height = ((AndroidGraphics) Engine.application).height;

        pixel.clickSignal.bind(this, "onMaskClick", new Class[]{Actor.class});

        addChild(pixel);

        chatPanel = new ExpertScene();
        // The chat panel gets the negation of this group's offset, and the poll panel copies it,
        // so both panels share the same counter-shift.
        chatPanel.offset.offsetX = -offset.offsetX;
        chatPanel.offset.offsetY = -offset.offsetY;
        addChild(chatPanel);

        pollPanel = new ResultPanel();
        pollPanel.offset.offsetX = chatPanel.offset.offsetX;
        pollPanel.offset.offsetY = chatPanel.offset.offsetY;
        addChild(pollPanel);

        fiftyButton = new LifeLine("ll_fifty");
        // The fifty and poll buttons sit 1.6 button widths either side of the chat button at x =
        // 0.
        fiftyButton.offset.offsetX = 0.0f - fiftyButton.size.width * 1.6f;
        fiftyButton.offset.offsetY = -((AndroidGraphics) Engine.application).height * 0.02f;
        fiftyButton.useSignal.bind(this, "onFiftySelected", new Class[0]);

        addChild(fiftyButton);

        chatButton = new LifeLine("ll_chat");
        chatButton.offset.offsetX = 0.0f;
        chatButton.offset.offsetY = fiftyButton.offset.offsetY;
        chatButton.useSignal.bind(this, "onExpertSelected", new Class[0]);

        addChild(chatButton);

        pollButton = new LifeLine("ll_poll");
        pollButton.offset.offsetX = pollButton.size.width * 1.6f + 0.0f;
        pollButton.offset.offsetY = fiftyButton.offset.offsetY;
        pollButton.useSignal.bind(this, "onPublicSelected", new Class[0]);

        addChild(pollButton);

        // Resetting first hides both panels and resets the buttons; arming afterwards refreshes
        // them in their enabled state.
        resetLifelines();
        setLifelinesEnabled(true);
    }

    /**
     * Fades out at most one panel, preferring chat over poll, and returns whether a panel was
     * open; each panel must own a Fade child.
     */
    public boolean tryUseMask() {
        Group panel = null;

        if (chatPanel.enabled) {
            panel = chatPanel;
        } else if (pollPanel.enabled) {
            panel = pollPanel;
        }

        if (panel != null) {
            Fade fade = panel.findChild(Fade.class);
            fade.fadeOut();
            return true;
        }

        return false;
    }

    public boolean isChatAvailable() {
        return chatButton.isEnabled();
    }

    public boolean isFiftyAvailable() {
        return fiftyButton.isEnabled();
    }

    public boolean isPollAvailable() {
        return pollButton.isEnabled();
    }

    public void resetLifelines() {
        chatButton.reset();
        pollButton.reset();
        fiftyButton.reset();
        pollPanel.enabled = false;
        chatPanel.enabled = false;
    }

    public void refreshLifelines() {
        chatButton.refresh();
        pollButton.refresh();
        fiftyButton.refresh();
    }

    /**
     * A panel is only faded out if its fade is idle, and the chat panel also needs its bubbles
     * shown; the level map comes back only when the other panel's fade is idle.
     */
    public void onMaskClick(Actor actor) {
        if (pollPanel.enabled && !pollPanel.findChild(Fade.class).isRunning()) {
            pollPanel.findChild(Fade.class).fadeOut();
            if (!chatPanel.findChild(Fade.class).isRunning()) {
                GameScreen.levelMap.enabled = true;
                GameScreen.levelMap.findChild(Fade.class).fadeIn();
            }
        }

        if (chatPanel.enabled && !chatPanel.findChild(Fade.class).isRunning() && chatPanel.bubblesVisible) {
            chatPanel.findChild(Fade.class).fadeOut();
            if (!pollPanel.findChild(Fade.class).isRunning()) {
                GameScreen.levelMap.enabled = true;
                GameScreen.levelMap.findChild(Fade.class).fadeIn();
            }
        }
    }

    public void onExpertSelected() {
        tracker.invoke("expert");

        // Both checks compare a random draw with the rate for this level. Because the sure draw
        // starts at 50, it passes more often than the hint draw at the same rate.
        boolean hint = GameCache.randomInRange(0, 100) < hintRates[GameScreen.level];
        boolean sure = GameCache.randomInRange(50, 100) < sureRates[GameScreen.level];
        String text;

        if (sure) {
            text = GameCache.localize("expert_sure_" + GameCache.randomInRange(0, 9)) + " ";
        } else {
            text = GameCache.localize("expert_unsure_" + GameCache.randomInRange(0, 9)) + " ";
        }

        if (hint) {
            if (QuizScreen.correctIndex == 1) {
                text += 'A';
            } else if (QuizScreen.correctIndex == 2) {
                text += 'B';
            } else if (QuizScreen.correctIndex == 3) {
                text += 'C';
            } else if (QuizScreen.correctIndex == 4) {
                text += 'D';
            }
        } else {
            int index;

            // Keeps drawing until it lands on an enabled wrong answer, so at least one such answer
            // must exist.
            while (true) {
                index = GameCache.randomInRange(1, 4);
                if (index != QuizScreen.correctIndex && GameScreen.questionPanel.getAnswer(index).answerEnabled) {
                    break;
                }
            }

            if (index == 1) {
                text += 'A';
            } else if (index == 2) {
                text += 'B';
            } else if (index == 3) {
                text += 'C';
            } else if (index == 4) {
                text += 'D';
            }
        }

        chatPanel.setLines(text);
    }

    public void onFiftySelected() {
        tracker.invoke("fifty");
        // Clears the answer selection, then plays the sound at the settings volume.
        GameScreen.questionPanel.clearAnswerSelection();
        ((AndroidSound) GameCache.getMusic("fifty")).play(GameSettings.soundVolume);
    }

    public void onPublicSelected() {
        tracker.invoke("public");

        int[] results = {0, 0, 0, 0};
        int[] vals = {-1, -1, -1, -1};
        int votes = 100;
        int startIndex = 0;
        boolean accurateVote = GameCache.randomInRange(0, 100) < sureRates[GameScreen.level];
        // At level 0 this gives (99-50)/2 = 24, and the bonus is then 36 unless the 0-to-10 draw
        // hits zero.
        int maxVotesForLeadingOption = (sureRates[GameScreen.level] - 50) / 2;
        int majorityBonus = (GameCache.randomInRange(0, 10) == 0) ? 0 : (int) (maxVotesForLeadingOption * 1.5f);

        while (votes > 0) {
            if (startIndex > 3) {
                startIndex = 0;
            }
            // Once any of the first three answers is disabled, votes go round only slots 0 and 1.
            if (!GameScreen.questionPanel.getAnswer(1).answerEnabled || !GameScreen.questionPanel.getAnswer(2).answerEnabled || !GameScreen.questionPanel.getAnswer(3).answerEnabled) {
                if (startIndex > 1) {
                    startIndex = 0;
                }
            }
            // Votes are dealt round-robin in random chunks, and only the first chunk carries the
            // bonus. For example, 46, 20, 25 and 15 leave -6 after the fourth slot.
            int addedVotes = GameCache.randomInRange(0, maxVotesForLeadingOption + 1) + majorityBonus;
            results[startIndex] += addedVotes;
            ++startIndex;
            votes -= addedVotes;
            majorityBonus = 0;
        }

        // The leftover is zero or negative, so it takes the overshoot off the last slot filled. In
        // the example above, 15 becomes 9 and the totals sum to exactly 100.
        results[startIndex - 1] += votes;
        votes = 0;
        startIndex = 0;

        int i;
        for (i = 0; i < results.length; ++i) {
            if (results[i] > votes) {
                votes = results[i];
                startIndex = i;
            }
        }
        // Swaps the largest share into results[0].
        votes = results[0];
        results[0] = results[startIndex];
        results[startIndex] = votes;
        startIndex = 0;

        int index = QuizScreen.correctIndex - 1;
        // The largest share goes to the correct answer, or, on an inaccurate vote, to a random
        // enabled wrong answer.
        if (!accurateVote) {
            while (startIndex == index || !GameScreen.questionPanel.getAnswer(startIndex + 1).answerEnabled) {
                startIndex = GameCache.randomInRange(0, 3);
            }
            vals[startIndex] = results[0];
        } else {
            vals[index] = results[0];
        }

        startIndex = 0;
        // The second share goes to a random empty, enabled slot. The last two shares take any
        // empty slot.
        while (vals[startIndex] != -1 || !GameScreen.questionPanel.getAnswer(startIndex + 1).answerEnabled) {
            startIndex = GameCache.randomInRange(0, 3);
        }
        vals[startIndex] = results[1];

        while (vals[startIndex] != -1) {
            startIndex = GameCache.randomInRange(0, 3);
        }
        vals[startIndex] = results[2];

        while (vals[startIndex] != -1) {
            startIndex = GameCache.randomInRange(0, 3);
        }
        vals[startIndex] = results[3];

        pollPanel.setBarPercents(vals[0], vals[1], vals[2], vals[3]);
    }
}
