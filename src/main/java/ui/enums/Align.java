/*
 * Lists nine alignment values, each pairing a vertical band with a horizontal side.
 */
package ui.enums;

public enum Align {
    BOTTOM_RIGHT, BOTTOM_CENTER, BOTTOM_LEFT, MID_RIGHT, MID_CENTER, MID_LEFT, TOP_RIGHT, TOP_CENTER, TOP_LEFT
}
