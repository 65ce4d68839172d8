package b.d.c.j;

/**
 * Marker interface with no members; c_2 implements it.
 */
public interface f {}
