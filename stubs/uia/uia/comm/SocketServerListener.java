/*
 * Replacement of the uia.comm library, which no registry serves. Written from this project's
 * callers (see README).
 */
package uia.comm;

/**
 * Told of the connections of a SocketServer, on the connection's own reader thread: connected
 * before its first byte is read, disconnected once it is closed.
 */
public interface SocketServerListener {

	void connected(SocketDataController controller);

	void disconnected(SocketDataController controller);
}
