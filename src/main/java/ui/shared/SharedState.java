/*
 * Static flags and a pending Positioned list shared across the UI; SlidingPanel clears paused
 * whenever its slider moves.
 */
package ui.shared;

import actors.Positioned;

import java.util.ArrayList;
import java.util.List;

public class SharedState {

	public static float fadeTime;
	public static boolean paused = false;
	public static boolean dirty = false;

	public static List<Positioned> pending = new ArrayList<Positioned>();
}
