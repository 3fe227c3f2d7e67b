/*
 * Replacement of the uia.comm library, which no registry serves. Written from this project's
 * callers (see README).
 */
package uia.comm;

/**
 * Handles an unsolicited frame. It runs off the link's reader thread, so it may send over the
 * same link and wait for the reply.
 *
 * @param <C> the link the frame came from
 */
public interface MessageCallIn<C> {

	/** The command this call-in handles, as MessageManager.findCmd gives it. */
	String getCmdName();

	/** Handles one decoded frame that came from the controller. */
	void execute(byte[] request, C controller);
}
