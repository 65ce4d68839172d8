// Stand-in for libGDX's Sound (a short effect); the game works on AndroidSound.
package com.badlogic.gdx.audio;

/**
 * This stub declares no methods, unlike libGDX's Sound, which has play, stop and dispose among
 * others.
 */
public interface Sound {
}
