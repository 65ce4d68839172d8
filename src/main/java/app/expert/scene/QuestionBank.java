package app.expert.scene;

import a.a.n.d.p;

import android.content.res.AssetManager;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuestionBank {

    public static String setId;
    public static boolean defaultSet;

    public static String lostText;

    public static List<Option> levels = new ArrayList<Option>();
    public static HashMap<String, ResultText> questions = new HashMap<String, ResultText>();

    // Key for decoding the bundled question database (placeholder)
    public static int[] cipherKey = {0x00};

    public static void load() {
        // Read and decode the bundled question database
        AssetManager assets = ((b.b.a.k.a.i) p.o).c;
        b.b.a.k.a.h file = new b.b.a.k.a.h(assets, "db/db", b.b.a.d.a_2.Internal);
        byte[] compressed = file.n();

        byte[] uncompressed = new byte[compressed.length];
        int cLen = cipherKey.length;
        int keyId = 0;
        int resId = 0;
        // Undo a repeating-key subtraction: each byte, read unsigned, has the next key entry
        // subtracted, and the key index wraps to 0 after the last entry.
        for (byte b : compressed) {
            if (keyId >= cLen) keyId = 0;
            int resByte = (b & 0xFF) - cipherKey[keyId++];
            // Wrap negatives back into 0..255; e.g. byte 5 with key entry 16 gives -11, stored as
            // 245.
            if (resByte < 0) resByte += 0xFF + 1;
            uncompressed[resId++] = (byte) resByte;
        }

        // Decoded with the platform default charset.
        String questionsDefinition = new String(uncompressed);
        b.b.a.q.o levelContent = new b.b.a.q.n().a(questionsDefinition);

        setId = levelContent.c("id");
        defaultSet = setId.equals("default");
        lostText = levelContent.c("lostText");

        // Cleared so a repeated load keeps nothing from an earlier set; every question starts
        // hidden.
        questions.clear();
        b.b.a.q.o allQuestions = levelContent.a("questions");
        for (int i=0; i<allQuestions.k; i++) {
            b.b.a.q.o question = allQuestions.get(i);
            questions.put(question.c("id"), new ResultText(question.b("level"), question.c("q"), question.c("good"), question.c("wrong1"), question.c("wrong2"), question.c("wrong3"), false));
        }

        levels.clear();
        b.b.a.q.o allLevels = levelContent.a("levels");
        for (int i=0; i<allLevels.k; i++) {
            b.b.a.q.o level = allLevels.get(i);
            levels.add(new Option(level.c("label"), level.b("guaranteed") == 1, level.b("value")));
        }

        // Progress is stored per set id, so each set keeps its own unlocked questions.
        if (((b.b.a.k.a.i) p.o).d("questions_save_"+setId).b()) {
            byte[] saveData = ((b.b.a.k.a.i) p.o).d("questions_save_"+setId).n();
            String saveDataStr = new String(saveData);
            try {
                b.b.a.q.o ids = new b.b.a.q.n().a(saveDataStr).a("ids");
                for (int i=0; i<ids.k; i++) {
                    // Saved ids that are no longer in the bank are skipped.
                    if (questions.containsKey(ids.e(i))) {
                        ResultText question = questions.get(ids.e(i));
                        question.visible = true;
                        questions.put(ids.e(i), question);
                    }
                }
            } catch (Exception e) {
                // A save that fails to parse is replaced by one built from the current in-memory
                // state.
                saveProgress();
            }
        } else {
            saveProgress();
        }
    }

    /**
     * index is 1-based and must be at least 1; anything past the last level counts as locked.
     */
    public static boolean isLevelUnlocked (int index) {
        if (index > levels.size()) return false;
        return levels.get(index-1).enabled;
    }

    public static void saveProgress() {
        // The first pass counts visible questions to size the array and the second fills it, so
        // the map must not change in between.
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
            // Writes {"ids": [...]} under the same per-set key that load reads; failures are
            // ignored.
            StringWriter jsonString = new StringWriter();
            b.b.a.q.m writer = new b.b.a.q.m();
            writer.a(jsonString);
            writer.d();
            writer.a("ids", ids);
            writer.c();
            ((b.b.a.k.a.i) p.o).d("questions_save_"+setId).a(jsonString.toString(), false);
        } catch (Exception e) {
        }
    }
}
