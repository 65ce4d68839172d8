package b.d.c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import b.d.c.j.a_2;
import b.d.c.j.b_2;
import b.d.c.j.c_2;
import b.d.c.j.d;
import b.d.c.j.e;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Library versions, the user agent made of them, and the data-collection default. */
@RunWith(RobolectricTestRunner.class)
public class FirebasePartsTest {

    @Test
    public void libraryVersionsEqualOnBothFieldsAndJoinIntoTheUserAgent() {
        a_2 quiz = new a_2("quiz", "1.0");
        assertEquals(quiz, new a_2("quiz", "1.0"));
        assertEquals(quiz.hashCode(), new a_2("quiz", "1.0").hashCode());
        assertEquals(("quiz".hashCode() ^ 1000003) * 1000003 ^ "1.0".hashCode(), quiz.hashCode());
        assertNotEquals(quiz, new a_2("quiz", "1.1"));
        assertNotEquals(quiz, new a_2("quix", "1.0"));
        assertNotEquals(quiz.hashCode(), new a_2("1.0", "quiz").hashCode());
        assertFalse(quiz.equals("quiz/1.0"));

        // the factory reads the registered versions: "name/version", one space between
        Set<e> versions = new LinkedHashSet<>();
        b.d.c.e.a_2 container = new b.d.c.e.a_2() {
            @Override
            @SuppressWarnings("unchecked")
            public <T> Set<T> c(Class<T> type) {
                assertSame(e.class, type);
                return (Set<T>) versions;
            }
        };
        assertEquals("", ((c_2) b_2.a.a(container)).a);
        versions.add(quiz);
        versions.add(new a_2("fire", "19"));
        c_2 agent = (c_2) b_2.a.a(container);
        assertEquals("quiz/1.0 fire/19", agent.a);
        assertSame(d.b(), agent.b);
        versions.add(new a_2("late", "2"));
        assertEquals("built once", "quiz/1.0 fire/19", agent.a);
        assertEquals("", c_2.a(Collections.emptySet()));
    }

    private static void manifestFlag(Application app, Boolean enabled) {
        Bundle metaData = new Bundle();
        if (enabled != null) {
            metaData.putBoolean("firebase_data_collection_default_enabled", enabled);
        }
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData = metaData;
    }

    private static boolean dataCollection(Application app, String name) {
        return new b.d.c.i.a_2(app, name, null).c.get();
    }

    @Test
    public void dataCollectionComesFromPrefsThenManifestThenTrue() {
        Application app = RuntimeEnvironment.getApplication();
        manifestFlag(app, null);
        assertTrue(dataCollection(app, "app"));
        manifestFlag(app, false);
        assertFalse(dataCollection(app, "app"));

        app.getSharedPreferences("com.google.firebase.common.prefs:app", 0).edit()
                .putBoolean("firebase_data_collection_default_enabled", true).commit();
        assertTrue("the stored preference wins", dataCollection(app, "app"));
        assertFalse("prefs are per name", dataCollection(app, "other"));
        manifestFlag(app, true);
        app.getSharedPreferences("com.google.firebase.common.prefs:app", 0).edit()
                .putBoolean("firebase_data_collection_default_enabled", false).commit();
        assertFalse(dataCollection(app, "app"));
    }
}
