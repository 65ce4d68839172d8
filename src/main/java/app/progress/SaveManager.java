/*
 * Keeps player progress in static fields and persists it as one JSON document in local storage.
 * load must run before anything else, since it creates the date formats and today's date that
 * isDateBefore and resetDefaults rely on. load then writes defaults when no local save exists and
 * adopts a save left in external storage. After that it fills trophies, bestScore and the settings
 * map, raising older version numbers step by step and rewriting the file after each step. save
 * writes the trophies array, the best_score object and every settings entry as top-level keys, so
 * any key put into settings is persisted.
 */
package app.progress;

import com.badlogic.gdx.Gdx;

import com.badlogic.gdx.backends.android.AndroidFiles;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

import com.prirario.milionquiz.M.Save.MBestScoreSave;

import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SaveManager {
    /**
     * Filled by load or resetDefaults; TrophyRecord.updateTrophies walks and updates these entries
     * in place before calling save.
     */
    public static List<TrophyRecord> trophies;
    public static MBestScoreSave bestScore;
    /**
     * Every value is a string, and each key becomes a top-level JSON key on save, e.g. "version",
     * "sound", "lastdbcheck".
     */
    public static Map<String, String> settings;
    /**
     * Midnight of the current day, because setToday parses a date-only string; stored dates
     * compared against it also parse to midnight.
     */
    public static Date today;
    public static SimpleDateFormat dayFormat;
    /**
     * Format of the dates kept in settings; parsing also accepts single-digit parts such as
     * "1/1/2015".
     */
    public static SimpleDateFormat usFormat;
    public static Calendar calendar;

    static {
        trophies = new ArrayList<>();
        settings = new HashMap<>();
    }

    public static void load() {


        dayFormat = new SimpleDateFormat("dd-MM-yyyy");
        usFormat = new SimpleDateFormat("MM/dd/yyyy");
        calendar = Calendar.getInstance();
        // Formatting and then parsing the current date drops the time of day, so today is
        // midnight.
        setToday(dayFormat.format(new Date()));

        // Without a local save, defaults are written first so the local read below finds a file
        // when no external save exists.
        if (!((AndroidFiles) Gdx.files).local("milionquiz_save").exists()) {
            resetDefaults();
            save();
        }

        // A save left in external storage is read instead of the local one and then removed
        FileHandle saveFile = ((AndroidFiles) Gdx.files).external("Android/data/com.prirario.milionquiz/files/milionquiz_save");
        String saveString;
        if (saveFile.exists()) {
            saveString = new String(saveFile.readBytes());
            // Its contents become the local save before the file is removed, so it is used on one
            // load only and later loads read the same progress from the local save.
            ((AndroidFiles) Gdx.files).local("milionquiz_save").writeString(saveString, false);
            saveFile.delete();
        } else {
            saveString = new String(((AndroidFiles) Gdx.files).local("milionquiz_save").readBytes());
        }

        JsonValue mainNode;
        JsonValue trophiesNode;


        try {

            JsonReader reader = new JsonReader();
            mainNode = reader.parse(saveString);
            trophiesNode = mainNode.get("trophies");
        } catch (Exception e) {
            resetDefaults();
            settings.put("minl", "1");
            save();
            return;
        }

        // Clearing first keeps entries added by resetDefaults from being doubled by the entries
        // read from the file.
        trophies.clear();
        for (int i = 0; i < trophiesNode.size; i++)
            trophies.add(new TrophyRecord(trophiesNode.get(i).getString("id"), trophiesNode.get(i).getString("score"), trophiesNode.get(i).getString("max")));

        try {
            JsonValue bestscore = mainNode.get("best_score");

            // A level of "-" marks that no best score exists yet, and it is stored as zeros with
            // date "-".
            if (bestscore.getString("level").equals("-"))
                bestScore = new MBestScoreSave("0", "0", "0", "-");
            else
                bestScore = new MBestScoreSave(bestscore.getString("level"), bestscore.getString("time"), bestscore.getString("points"), bestscore.getString("date"));
        } catch (Exception e) {
            // A missing or malformed best_score falls back to the same empty record instead of
            // aborting the load.
            bestScore = new MBestScoreSave("0", "0", "0", "-");
        }


        settings.put("version", mainNode.getString("version"));
        settings.put("rated", mainNode.getString("rated"));
        settings.put("sound", mainNode.getString("sound"));
        settings.put("dbversion", mainNode.getString("dbversion"));

        settings.put("lastdbcheck", mainNode.getString("lastdbcheck"));
        settings.put("laststatistics", mainNode.getString("laststatistics"));
        settings.put("firstrun", mainNode.getString("firstrun"));

        // The upgrade steps run in order, each bumping version and saving at once. A version 5
        // save gets dead "0", adf "2" and since_last_question "0", becomes 6, then 7, then gains
        // minl "1" and becomes 8, with three writes in total.
        if (Integer.parseInt(settings.get("version")) < 6) {
            settings.put("dead", "0");
            settings.put("adf", "2");
            settings.put("since_last_question", "0");
            settings.put("version", "6");
            save();
        } else {
            settings.put("dead", mainNode.getString("dead"));
            settings.put("adf", mainNode.getString("adf"));
            settings.put("since_last_question", mainNode.getString("since_last_question"));
        }

        // The version-7 step adds no keys; it only raises the number.
        if (Integer.parseInt(settings.get("version")) < 7) {
            settings.put("version", "7");
            save();
        }

        if (Integer.parseInt(settings.get("version")) < 8) {

            settings.put("minl", "1");

            settings.put("version", "8");
            save();
        } else {
            // From version 8 on, the file is expected to hold minl.
            settings.put("minl", mainNode.getString("minl"));
        }


        // Only the exact value "0" mutes the game; any other value leaves GameSettings.soundVolume
        // unchanged.
        if (settings.get("sound").equals("0"))
            GameSettings.soundVolume = 0f;


    }

    /**
     * The argument is a settings key, not a date. The method returns true only when the stored
     * date is strictly earlier than today, so lastdbcheck "1/1/2015" gives true and a date equal
     * to today gives false. A missing key or an unparsable value is logged and gives false.
     */
    public static boolean isDateBefore(String before) {
        Date compDate;
        try {
            compDate = usFormat.parse(settings.get(before));
        } catch (Exception e) {
            Gdx.app.b("Err", "Cant decode " + before + " date");
            return false;
        }

        return (compDate.compareTo(today) == -1);
    }

    /**
     * Builds the whole document in memory with the libGDX Json writer, then replaces the local
     * file in one write.
     */
    public static void save() {

        StringWriter sw = new StringWriter();
        Json jw = new Json();
        jw.setWriter(sw);

        jw.writeObjectStart();
        {
            jw.writeArrayStart("trophies");
            {
                for (TrophyRecord trophy : trophies) {
                    jw.writeObjectStart();
                    {
                        jw.writeValue("id", trophy.trophyId);
                        jw.writeValue("score", trophy.score);
                        jw.writeValue("max", trophy.maxValue);
                    }
                    jw.writeObjectEnd();
                }
            }
            jw.writeArrayEnd();

            // Serialised from the object's fields; load reads it back by the keys level, time,
            // points and date.
            jw.writeValue("best_score", bestScore);

            // HashMap iteration order decides the key order in the file, which reading by name
            // does not depend on.
            for (String s : settings.keySet()) {
                jw.writeValue(s, settings.get(s));
            }

        }
        jw.writeObjectEnd();

        ((AndroidFiles) Gdx.files).local("milionquiz_save").writeString(sw.toString(), false);

    }

    /**
     * Expects dd-MM-yyyy. On a parse failure today keeps its previous value, which is null before
     * the first successful call.
     */
    public static void setToday(String date) {
        try {
            today = dayFormat.parse(date);
        } catch (Exception e) {
        }
    }

    /**
     * Thirteen trophies start here. Counting trophies begin at 0 toward their max, while the three
     * time trophies begin at 99 so that any real time counts as a new best.
     */
    public static void resetDefaults() {
        trophies.clear();
        trophies.add(new TrophyRecord("amator", "0", "1500"));
        trophies.add(new TrophyRecord("przecietniak", "0", "7500"));
        trophies.add(new TrophyRecord("wyjadacz", "0", "20000"));
        trophies.add(new TrophyRecord("zolw", "99", "15"));
        trophies.add(new TrophyRecord("zabojcza_predkosc", "99", "10"));
        trophies.add(new TrophyRecord("blyskawica", "99", "5"));
        trophies.add(new TrophyRecord("asceta", "0", "25000"));
        trophies.add(new TrophyRecord("bogacz", "0", "250000"));
        trophies.add(new TrophyRecord("scrooge", "0", "5000000"));
        trophies.add(new TrophyRecord("zosia", "0", "1"));
        trophies.add(new TrophyRecord("niedzielny_kierowca", "0", "30"));
        trophies.add(new TrophyRecord("drugi_stopien", "0", "300"));
        trophies.add(new TrophyRecord("bede_gral", "0", "1000"));

        bestScore = new MBestScoreSave("0", "0", "0", "-");
        // Version 7 means the next load adds minl and moves the save to version 8.
        settings.put("version", "7");
        settings.put("rated", "0");
        settings.put("since_last_question", "0");
        settings.put("sound", "1");
        settings.put("dbversion", "13");
        // A date this old makes isDateBefore return true for both keys on a fresh save.
        settings.put("lastdbcheck", "1/1/2015");
        settings.put("laststatistics", "1/1/2015");
        // Relies on load having set usFormat and today first.
        settings.put("firstrun", usFormat.format(today));
        settings.put("dead", "0");
        settings.put("adf", "2");
    }
}
