package b.d.c.j;

/**
 * Common type for library entries; a_2 is the shown subclass.
 */
public abstract class e {}
