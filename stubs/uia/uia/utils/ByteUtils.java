/*
 * Replacement of the uia.utils library, which no registry serves. Written from this project's
 * callers (see README): hex text, copies and byte-order reversal of byte arrays.
 */
package uia.utils;

public final class ByteUtils {

	private ByteUtils() {
	}

	/** Two upper-case hex digits per byte, no separator. Null gives "null". */
	public static String toHexString(byte[] data) {
		return toHexString(data, "");
	}

	/** Two upper-case hex digits per byte, joined by the separator. Null gives "null". */
	public static String toHexString(byte[] data, String separator) {
		if (data == null) {
			return "null";
		}
		StringBuilder sb = new StringBuilder(data.length * (2 + separator.length()));
		for (int i = 0; i < data.length; i++) {
			if (i > 0) {
				sb.append(separator);
			}
			sb.append(toHexString(data[i]));
		}
		return sb.toString();
	}

	public static String toHexString(byte b) {
		return String.format("%02X", b & 0xff);
	}

	/** Eight characters of 0 and 1, most significant bit first. */
	public static String toBitString(byte b) {
		String bits = Integer.toBinaryString(b & 0xff);
		return "00000000".substring(bits.length()) + bits;
	}

	/** A new array holding length bytes of src from offset on. */
	public static byte[] copy(byte[] src, int offset, int length) {
		byte[] result = new byte[length];
		System.arraycopy(src, offset, result, 0, length);
		return result;
	}

	/** A new array with the bytes in reverse order; the input is left unchanged. */
	public static byte[] reverse(byte[] data) {
		byte[] result = new byte[data.length];
		for (int i = 0; i < data.length; i++) {
			result[i] = data[data.length - 1 - i];
		}
		return result;
	}
}
