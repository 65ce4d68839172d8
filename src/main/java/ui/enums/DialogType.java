package ui.enums;

/**
 * used to specify which type of dialog is desired
 *
 */
public enum DialogType {
	/**
	 * Declaration order fixes the ordinals, so inserting a constant shifts every later one.
	 */
	INFO,
	OK,
	OK_CANCEL,
	YES_NO;
}
