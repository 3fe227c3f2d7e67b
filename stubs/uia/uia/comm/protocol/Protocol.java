/*
 * Replacement of the uia.comm library, which no registry serves. Written from this project's
 * callers (see README).
 */
package uia.comm.protocol;

/**
 * A framing protocol. Each link gets its own monitor, which cuts the bytes it reads into frames
 * and tells this protocol's handlers of each frame or framing error.
 *
 * @param <C> the link a monitor belongs to
 */
public interface Protocol<C> {

	void addMessageHandler(ProtocolEventHandler<C> handler);

	void setAliasName(String aliasName);

	/** Creates the framing state of one link. */
	ProtocolMonitor<C> createMonitor(C controller);
}
