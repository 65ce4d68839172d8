/*
 * Lists nine anchor points: the center, four corners and four edge midpoints.
 */
package ui.enums;

public enum Anchor {

	CENTER, TOP_LEFT, TOP_RIGHT, BOTTOM_RIGHT, BOTTOM_LEFT, MID_LEFT, MID_RIGHT, CENTER_TOP, CENTER_BOTTOM

}
