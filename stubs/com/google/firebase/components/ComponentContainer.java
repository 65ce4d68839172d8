// Stand-in for Firebase common's ComponentContainer: setOf(type) gives every registered component of that type.
package com.google.firebase.components;

import java.util.Set;

/**
 * Declares only setOf, whereas the library's container also offers get(type) and provider lookups.
 */
public interface ComponentContainer {
    <T> Set<T> setOf(Class<T> type);
}
