/*
 * Replacement of the uia.comm library, which no registry serves. Written from this project's
 * callers (see README).
 */
package uia.comm;

import java.io.IOException;
import java.net.Socket;

import uia.comm.protocol.Protocol;

/**
 * A TCP client: one connection at a time, its replies matched to send by transaction id.
 */
public class SocketClient {

	private final Protocol<SocketDataController> protocol;

	private final MessageManager mgr;

	private final String aliasName;

	private volatile SocketDataController controller;

	public SocketClient(Protocol<SocketDataController> protocol, MessageManager mgr, String aliasName) {
		this.protocol = protocol;
		this.mgr = mgr;
		this.aliasName = aliasName;
	}

	public Protocol<SocketDataController> getProtocol() {
		return this.protocol;
	}

	public String getName() {
		return this.aliasName;
	}

	/** Connects, closing any earlier connection first, and starts reading. */
	public synchronized boolean connect(String host, int port) {
		disconnect();
		try {
			SocketDataController controller = new SocketDataController(new Socket(host, port), this.protocol, this.mgr, null);
			controller.start();
			this.controller = controller;
			return true;
		} catch (IOException ex) {
			return false;
		}
	}

	public boolean isConnected() {
		SocketDataController controller = this.controller;
		return controller != null && controller.open;
	}

	public void disconnect() {
		SocketDataController controller = this.controller;
		if (controller != null) {
			controller.close();
		}
	}

	/**
	 * Writes the encoded data and waits for the reply with that transaction id.
	 *
	 * @return the decoded reply, or null when none came within timeout ms
	 * @throws IOException not connected, or the connection broke
	 */
	public byte[] send(byte[] data, String txId, int timeout) throws IOException, InterruptedException {
		SocketDataController controller = this.controller;
		if (controller == null) {
			throw new IOException(this.aliasName + " is not connected");
		}
		return controller.send(data, txId, timeout);
	}
}
