/*
 * Reads the bundled database from the asset "db/db", takes each byte minus the next key value
 * modulo 256, and parses the result as JSON. It fills the static set id, lost text, a question map
 * keyed by question id, and the ordered level list. It then marks as visible the question ids
 * listed in a local save file named after the set id. If that file is missing or fails to parse,
 * it rewrites it. load must run before isLevelUnlocked or before LevelMap and LevelNode are built,
 * since they read levels directly.
 */
package app.expert.scene;

import com.badlogic.gdx.Gdx;

import android.content.res.AssetManager;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.backends.android.AndroidFileHandle;
import com.badlogic.gdx.backends.android.AndroidFiles;

public class QuestionBank {

    public static String setId;
    public static boolean defaultSet;

    public static String lostText;

    public static List<Option> levels = new ArrayList<Option>();
    /**
     * Filled by load; a duplicate question id replaces the earlier entry.
     */
    public static HashMap<String, ResultText> questions = new HashMap<String, ResultText>();

    // Key for decoding the bundled question database (placeholder)
    public static int[] cipherKey = {0x00};

    public static void load() {
        // Read and decode the bundled question database
        AssetManager assets = ((AndroidFiles) Gdx.files).assets;
        AndroidFileHandle file = new AndroidFileHandle(assets, "db/db", Files.FileType.Internal);
        byte[] compressed = file.readBytes();

        // Decoding produces one output byte per input byte, so the lengths match.
        byte[] uncompressed = new byte[compressed.length];
        int cLen = cipherKey.length;
        int keyId = 0;
        int resId = 0;
        for (byte b : compressed) {
            if (keyId >= cLen) keyId = 0;
            // Subtraction wraps modulo 256: input byte 5 with key value 16 gives -11, and -11 +
            // 256 = 245.
            int resByte = (b & 0xFF) - cipherKey[keyId++];
            if (resByte < 0) resByte += 0xFF + 1;
            uncompressed[resId++] = (byte) resByte;
        }

        // Uses the platform's default charset.
        String questionsDefinition = new String(uncompressed);
        JsonValue levelContent = new JsonReader().parse(questionsDefinition);

        setId = levelContent.getString("id");
        defaultSet = setId.equals("default");
        lostText = levelContent.getString("lostText");

        questions.clear();
        JsonValue allQuestions = levelContent.get("questions");
        for (int i=0; i<allQuestions.size; i++) {
            JsonValue question = allQuestions.get(i);
            // Every question starts hidden; only the save file turns questions visible.
            questions.put(question.getString("id"), new ResultText(question.getInt("level"), question.getString("q"), question.getString("good"), question.getString("wrong1"), question.getString("wrong2"), question.getString("wrong3"), false));
        }

        levels.clear();
        JsonValue allLevels = levelContent.get("levels");
        for (int i=0; i<allLevels.size; i++) {
            JsonValue level = allLevels.get(i);
            // guaranteed is stored as true only when it equals 1.
            levels.add(new Option(level.getString("label"), level.getInt("guaranteed") == 1, level.getInt("value")));
        }

        // The set id is part of the file name, so each question set keeps its own progress.
        if (((AndroidFiles) Gdx.files).local("questions_save_"+setId).exists()) {
            byte[] saveData = ((AndroidFiles) Gdx.files).local("questions_save_"+setId).readBytes();
            String saveDataStr = new String(saveData);
            try {
                JsonValue ids = new JsonReader().parse(saveDataStr).get("ids");
                for (int i=0; i<ids.size; i++) {
                    // Saved ids that no longer match a question are ignored.
                    if (questions.containsKey(ids.getString(i))) {
                        ResultText question = questions.get(ids.getString(i));
                        question.visible = true;
                        questions.put(ids.getString(i), question);
                    }
                }
            } catch (Exception e) {
                // A save that cannot be parsed is overwritten with whatever is visible at this
                // point.
                saveProgress();
            }
        } else {
            saveProgress();
        }
    }

    /**
     * index is 1-based; any index above the level count returns false.
     */
    public static boolean isLevelUnlocked (int index) {
        if (index > levels.size()) return false;
        return levels.get(index-1).enabled;
    }

    public static void saveProgress() {
        // The first pass counts visible questions so the id array has exactly that size. The ids
        // follow HashMap iteration order.
        int unlocked = 0;
        for (ResultText q : questions.values()) {
            if (q.visible) unlocked++;
        }
        String[] ids = new String[unlocked];
        int index = 0;
        for (Map.Entry<String, ResultText> q : questions.entrySet()) {
            if (q.getValue().visible) {
                ids[index++] = q.getKey();
            }
        }
        try {
            StringWriter jsonString = new StringWriter();
            Json writer = new Json();
            writer.setWriter(jsonString);
            writer.writeObjectStart();
            writer.writeValue("ids", ids);
            writer.writeObjectEnd();
            ((AndroidFiles) Gdx.files).local("questions_save_"+setId).writeString(jsonString.toString(), false);
        } catch (Exception e) {
        }
    }
}
