// Stand-in for libGDX's Music (a streamed track); the game works on AndroidMusic.
package com.badlogic.gdx.audio;

/**
 * This stub declares no methods, unlike libGDX's Music, which has play, pause, stop and volume
 * control.
 */
public interface Music {
}
