/*
 * Replacement of the uia.message library, which no registry serves. Written from this project's
 * callers (see README).
 */
package uia.message.codec;

/**
 * A block could not be encoded or decoded.
 */
public class BlockCodecException extends Exception {

	private static final long serialVersionUID = 1L;

	public BlockCodecException(String message) {
		super(message);
	}

	public BlockCodecException(String message, Throwable cause) {
		super(message, cause);
	}
}
