/*
 * Returns a random token made from 130 bits of a shared SecureRandom, written in base 32 as up to
 * 26 characters.
 */
package util.net;

import java.math.BigInteger;
import java.security.SecureRandom;

/*
 * Generates a random token string
 */
public final class TokenGenerator {
	public static SecureRandom random = new SecureRandom();

	public static String nextToken() {
		return new BigInteger(130, random).toString(32);
	}
}
