/*
 * Replacement of the uia.comm library, which no registry serves. Written from this project's
 * callers (see README).
 */
package uia.comm.protocol;

/**
 * A frame, or the bytes of a broken one with the reason.
 */
public class ProtocolEventArgs {

	public enum ErrorCode {
		/** A complete frame. */
		NORMAL,
		/** A frame that a new head cut short, or one with nothing between head and tail. */
		ERR_FRAME
	}

	private final byte[] data;

	private final ErrorCode errorCode;

	public ProtocolEventArgs(byte[] data, ErrorCode errorCode) {
		this.data = data;
		this.errorCode = errorCode;
	}

	public byte[] getData() {
		return this.data;
	}

	public ErrorCode getErrorCode() {
		return this.errorCode;
	}
}
