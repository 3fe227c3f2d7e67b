/*
 * Replacement of the uia.comm library, which no registry serves. Written from this project's
 * callers (see README).
 */
package uia.comm;

/**
 * Frames the messages of one kind of link: encode before writing, then, for each received frame,
 * decode, validate, find the command and tell a call-in from a reply, which findTx matches to its
 * request.
 */
public interface MessageManager {

	/** Builds the frame to write from a serialized message. */
	byte[] encode(byte[] data);

	/** Unframes one received frame. */
	byte[] decode(byte[] data);

	/** Whether a decoded frame is kept; false drops it. */
	boolean validate(byte[] data);

	/** The command of a decoded frame, the key of its call-in. */
	String findCmd(byte[] data);

	/** Whether the command arrives unsolicited, to be handed to its call-in. */
	boolean isCallIn(String cmd);

	/** The transaction id of a decoded reply, matched against the one given to send. */
	String findTx(byte[] data);
}
