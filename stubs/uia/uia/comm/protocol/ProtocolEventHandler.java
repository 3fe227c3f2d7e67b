/*
 * Replacement of the uia.comm library, which no registry serves. Written from this project's
 * callers (see README).
 */
package uia.comm.protocol;

/**
 * Told of each frame a protocol's monitors complete, and of each framing error, on the link's
 * reader thread.
 *
 * @param <C> the link
 */
public interface ProtocolEventHandler<C> {

	/** A complete frame, as received, is in args.getData(). */
	void messageReceived(ProtocolMonitor<C> monitor, ProtocolEventArgs args);

	/** The bytes of a broken frame are in args.getData(). */
	void messageError(ProtocolMonitor<C> monitor, ProtocolEventArgs args);
}
