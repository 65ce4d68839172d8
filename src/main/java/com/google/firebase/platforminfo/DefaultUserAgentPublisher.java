/*
 * Builds a user-agent string from a set of library versions when constructed and keeps it in a,
 * together with the registrar in b.
 */
package com.google.firebase.platforminfo;

import java.util.Iterator;
import java.util.Set;

public class DefaultUserAgentPublisher implements UserAgentPublisher {
    public final String a;
    public final GlobalLibraryVersionRegistrar b;

    // Joins the entries as "name/version" separated by spaces
    public static String a(Set<LibraryVersion> set) {
        StringBuilder builder = new StringBuilder();
        Iterator<LibraryVersion> iterator = set.iterator();
        // Entries appear in the set's iteration order, so a LinkedHashSet keeps insertion order,
        // while a HashSet's order is unspecified.
        while (iterator.hasNext()) {
            LibraryVersion library = iterator.next();
            // Each entry is cast to AutoValue_LibraryVersion to read its name a and version b_4.
            builder.append(((AutoValue_LibraryVersion) library).a);
            builder.append('/');
            builder.append(((AutoValue_LibraryVersion) library).b_4);
            // Adds a space only between entries, so {x/1.0, y/2} gives "x/1.0 y/2" and an empty
            // set gives "".
            if (iterator.hasNext()) {
                builder.append(' ');
            }
        }
        return builder.toString();
    }

    /**
     * The string is built once here; later changes to the set are not reflected in it.
     */
    public DefaultUserAgentPublisher(Set<LibraryVersion> set, GlobalLibraryVersionRegistrar registry) {
        a = a(set);
        b = registry;
    }
}
