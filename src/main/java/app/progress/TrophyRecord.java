/*
 * Holds one trophy's progress as strings and, after each game, advances every entry in
 * SaveManager.trophies by its kind. It collects the ids whose target was crossed in this game,
 * passes them to unlockNotifier, and then saves.
 */
package app.progress;

import app.expert.scene.QuestionBank;

import util.net.MethodCaller;

import java.util.ArrayList;
import java.util.List;

public class TrophyRecord {

    /**
     * Invoked with the list of ids newly unlocked by one updateTrophies call, and only when that
     * list is non-empty.
     */
    public static MethodCaller unlockNotifier = new MethodCaller();

    public String trophyId;
    /**
     * For the time trophies this holds the best time in minutes; for all others it holds a running
     * count.
     */
    public String score;
    public String maxValue;

    public TrophyRecord(String trophyId, String score, String maxValue) {
        this.trophyId = trophyId;
        this.score = score;
        this.maxValue = maxValue;
    }

    public static void updateTrophies(int levelPlayed, int timePlayed, int pointsEarned, boolean halfUsed, boolean phoneUsed, boolean audienceUsed) {

        // Whole minutes plus one, e.g. 125 s gives 2 + 1 = 3, and 59 s gives 1.
        int time = (int) Math.floor(timePlayed / 60) + 1;
        int totalEarned = 0;
        // A levelPlayed of 0 leaves totalEarned at 0; otherwise it is the index of the level entry
        // at levelPlayed - 1.
        if (levelPlayed > 0)
            totalEarned = QuestionBank.levels.get(levelPlayed - 1).index;

        List<String> unlocked = new ArrayList<String>();
        unlocked.clear();
        for (TrophyRecord t : SaveManager.trophies) {
            int score = Integer.parseInt(t.score);
            int maxscore = Integer.parseInt(t.maxValue);

            if (t.trophyId.equals("amator") || t.trophyId.equals("przecietniak") || t.trophyId.equals("wyjadacz")) {
                // The trophy unlocks only on the game that crosses the target. With score 1400,
                // 200 points earned and max 1500 it unlocks; the next game starts at 1600 and does
                // not report it again.
                if (score < maxscore && score + pointsEarned >= maxscore)
                    unlocked.add(t.trophyId);

                t.score = Integer.toString(score + pointsEarned);
            }

            if (levelPlayed == 11)
                if (t.trophyId.equals("zolw") || t.trophyId.equals("zabojcza_predkosc") || t.trophyId.equals("blyskawica")) {
                    // A trophy unlocks when the previous best was not yet under the target and
                    // this time is. For zolw with best 99, max 15 and time 12, it unlocks and the
                    // best becomes 12.
                    if (score >= maxscore && time < maxscore)
                        unlocked.add(t.trophyId);

                    if (time < score)
                        t.score = Integer.toString(time);
                }

            if (t.trophyId.equals("asceta") || t.trophyId.equals("bogacz") || t.trophyId.equals("scrooge")) {
                if (score < maxscore && score + totalEarned >= maxscore)
                    unlocked.add(t.trophyId);

                t.score = Integer.toString(score + totalEarned);
            }

            if (levelPlayed == 11)
                if (t.trophyId.equals("zosia")) {
                    // Setting score to max marks zosia as earned, so a later game without
                    // lifelines does not report it again.
                    if (!halfUsed && !phoneUsed && !audienceUsed && score != maxscore) {
                        unlocked.add(t.trophyId);
                        t.score = Integer.toString(maxscore);
                    }
                }

            if (t.trophyId.equals("niedzielny_kierowca") || t.trophyId.equals("drugi_stopien") || t.trophyId.equals("bede_gral")) {
                if (score < maxscore && score + 1 >= maxscore)
                    unlocked.add(t.trophyId);

                t.score = Integer.toString(score + 1);
            }

        }

        if (unlocked.size() > 0)
            unlockNotifier.invoke(unlocked);

        // The save runs even when nothing unlocked, because counters change every game.
        SaveManager.save();

    }
}
