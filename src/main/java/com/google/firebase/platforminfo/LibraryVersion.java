package com.google.firebase.platforminfo;

/**
 * Common type for library entries; AutoValue_LibraryVersion is the shown subclass.
 */
public abstract class LibraryVersion {}
