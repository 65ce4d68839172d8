/*
 * Two button states; Button sets PRESSED on mouse down, NORMAL on release.
 */
package ui.enums;

public enum ButtonState {
	NORMAL, PRESSED
}
