// Stand-in for Firebase common's ComponentFactory: builds a component from a container.
package com.google.firebase.components;

/**
 * Not generic here: create returns Object, whereas the library's ComponentFactory<T> returns T.
 */
public interface ComponentFactory {
    Object create(ComponentContainer container);
}
