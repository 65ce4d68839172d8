/*
 * Converts bytes to standard Base64 text and back; decode throws IllegalArgumentException on text
 * that isn't valid Base64.
 */
package quiz.game.core.util.codec;

import java.util.Base64;

/** Base64 text for byte strings. */
public class Codec {
	public static String encode(byte[] data) {
		return Base64.getEncoder().encodeToString(data);
	}

	public static byte[] decode(String text) {
		return Base64.getDecoder().decode(text);
	}
}
