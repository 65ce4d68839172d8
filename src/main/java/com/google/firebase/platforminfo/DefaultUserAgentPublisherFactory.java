/*
 * Hands out new DefaultUserAgentPublisher objects through one shared instance; each create call
 * reads the container's set at that moment, so versions added later show up only in publishers
 * created afterwards.
 */
package com.google.firebase.platforminfo;

import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.ComponentContainer;

/**
 * Stateless factory shared through the single instance.
 */
public final class DefaultUserAgentPublisherFactory implements ComponentFactory {
    public static final DefaultUserAgentPublisherFactory instance = new DefaultUserAgentPublisherFactory();

    @Override
    public Object create(ComponentContainer container) {
        // Builds the publisher from the container's set of LibraryVersion and the shared registrar.
        return new DefaultUserAgentPublisher(container.setOf(LibraryVersion.class), GlobalLibraryVersionRegistrar.b());
    }
}
