/*
 * Names five easing curve kinds, from linear through power and root to sine.
 */
package ui.enums;

public enum Easing {
	LINEAR, POWER, ROOT, ROOT2, SINE
}
