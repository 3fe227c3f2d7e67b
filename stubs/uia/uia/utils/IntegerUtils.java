/*
 * Replacement of the uia.utils library, which no registry serves. Written from this project's
 * callers (see README).
 */
package uia.utils;

public final class IntegerUtils {

	private IntegerUtils() {
	}

	/** Four bytes, most significant first. */
	public static byte[] byteValue(int v) {
		return new byte[] { (byte) (v >> 24), (byte) (v >> 16), (byte) (v >> 8), (byte) v };
	}
}
