/*
 * Two sizing modes, fixed or best fit; Button's label uses BEST_FIT.
 */
package ui.enums;

public enum ScaleMode {
	FIXED, BEST_FIT
}
