// Stand-in for Firebase common's event Publisher (used as a parameter type only).
package com.google.firebase.events;

/**
 * Has no members, unlike the library's Publisher, which declares publish(Event).
 */
public interface Publisher {
}
