/*
 * Replacement of the uia.comm library, which no registry serves. Written from this project's
 * callers (see README).
 */
package uia.comm.protocol;

/**
 * The framing state of one link, fed the bytes it reads one by one.
 *
 * @param <C> the link
 */
public interface ProtocolMonitor<C> {

	C getController();

	/** Takes the next byte; returns the frame it completes, or null. */
	byte[] read(byte one);

	/** Tells that no more bytes are there for now; returns the frame this completes, or null. */
	byte[] readEnd();

	/** Whether a frame has begun and is not complete. */
	boolean isRunning();
}
