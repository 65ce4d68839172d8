/*
 * Checks the Firebase pieces without a running Firebase app: value equality and hashing of library
 * versions, the user-agent string the factory builds from a stubbed component container, and the
 * order in which DataCollectionConfigStorage picks its flag, using Robolectric's package-manager
 * shadow to change the manifest meta-data.
 */
package com.google.firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import com.google.firebase.platforminfo.AutoValue_LibraryVersion;
import com.google.firebase.platforminfo.DefaultUserAgentPublisherFactory;
import com.google.firebase.platforminfo.DefaultUserAgentPublisher;
import com.google.firebase.platforminfo.GlobalLibraryVersionRegistrar;
import com.google.firebase.platforminfo.LibraryVersion;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.internal.DataCollectionConfigStorage;

/** Library versions, the user agent made of them, and the data-collection default. */
@RunWith(RobolectricTestRunner.class)
public class FirebasePartsTest {

    @Test
    public void libraryVersionsEqualOnBothFieldsAndJoinIntoTheUserAgent() {
        AutoValue_LibraryVersion quiz = new AutoValue_LibraryVersion("quiz", "1.0");
        assertEquals(quiz, new AutoValue_LibraryVersion("quiz", "1.0"));
        assertEquals(quiz.hashCode(), new AutoValue_LibraryVersion("quiz", "1.0").hashCode());
        // Spells out the hash formula, so a change to its constant or field order fails here.
        assertEquals(("quiz".hashCode() ^ 1000003) * 1000003 ^ "1.0".hashCode(), quiz.hashCode());
        assertNotEquals(quiz, new AutoValue_LibraryVersion("quiz", "1.1"));
        assertNotEquals(quiz, new AutoValue_LibraryVersion("quix", "1.0"));
        // Swapping name and version changes the hash, because only the first field is multiplied.
        assertNotEquals(quiz.hashCode(), new AutoValue_LibraryVersion("1.0", "quiz").hashCode());
        // A String with the same text is not a LibraryVersion, so equals is false.
        assertFalse(quiz.equals("quiz/1.0"));

        // the factory reads the registered versions: "name/version", one space between
        Set<LibraryVersion> versions = new LinkedHashSet<>();
        // Stub container that checks it is asked for LibraryVersion and returns the live versions
        // set.
        ComponentContainer container = new ComponentContainer() {
            @Override
            @SuppressWarnings("unchecked")
            public <T> Set<T> setOf(Class<T> type) {
                assertSame(LibraryVersion.class, type);
                return (Set<T>) versions;
            }
        };
        // No versions yet gives the empty string.
        assertEquals("", ((DefaultUserAgentPublisher) DefaultUserAgentPublisherFactory.instance.create(container)).a);
        versions.add(quiz);
        versions.add(new AutoValue_LibraryVersion("fire", "19"));
        DefaultUserAgentPublisher agent = (DefaultUserAgentPublisher) DefaultUserAgentPublisherFactory.instance.create(container);
        // LinkedHashSet keeps insertion order, so quiz comes before fire.
        assertEquals("quiz/1.0 fire/19", agent.a);
        assertSame(GlobalLibraryVersionRegistrar.b(), agent.b);
        versions.add(new AutoValue_LibraryVersion("late", "2"));
        assertEquals("built once", "quiz/1.0 fire/19", agent.a);
        assertEquals("", DefaultUserAgentPublisher.a(Collections.emptySet()));
    }

    /**
     * Replaces the package's meta-data bundle; null leaves the key out, so the default applies.
     */
    private static void manifestFlag(Application app, Boolean enabled) {
        Bundle metaData = new Bundle();
        if (enabled != null) {
            metaData.putBoolean("firebase_data_collection_default_enabled", enabled);
        }
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData = metaData;
    }

    private static boolean dataCollection(Application app, String name) {
        // A new storage per call, since the flag is resolved only in the constructor.
        return new DataCollectionConfigStorage(app, name, null).dataCollectionDefaultEnabled.get();
    }

    @Test
    public void dataCollectionComesFromPrefsThenManifestThenTrue() {
        Application app = RuntimeEnvironment.getApplication();
        manifestFlag(app, null);
        // No preference and no manifest key: true.
        assertTrue(dataCollection(app, "app"));
        manifestFlag(app, false);
        assertFalse(dataCollection(app, "app"));

        app.getSharedPreferences("com.google.firebase.common.prefs:app", 0).edit()
                .putBoolean("firebase_data_collection_default_enabled", true).commit();
        assertTrue("the stored preference wins", dataCollection(app, "app"));
        // Nothing is stored under "other", so the manifest false from above applies.
        assertFalse("prefs are per name", dataCollection(app, "other"));
        manifestFlag(app, true);
        app.getSharedPreferences("com.google.firebase.common.prefs:app", 0).edit()
                .putBoolean("firebase_data_collection_default_enabled", false).commit();
        // The stored false beats the manifest true, the reverse of the earlier case.
        assertFalse(dataCollection(app, "app"));
    }
}
