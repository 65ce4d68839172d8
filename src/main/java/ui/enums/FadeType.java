/*
 * Two fade directions: fading in or fading out.
 */
package ui.enums;

public enum FadeType {
	FADE_IN, FADE_OUT
}
