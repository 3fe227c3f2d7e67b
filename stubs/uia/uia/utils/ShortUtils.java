/*
 * Replacement of the uia.utils library, which no registry serves. Written from this project's
 * callers (see README).
 */
package uia.utils;

public final class ShortUtils {

	private ShortUtils() {
	}

	/** Two bytes, most significant first. */
	public static byte[] toBytes(short v) {
		return new byte[] { (byte) (v >> 8), (byte) v };
	}
}
