/*
 * Replacement of the uia.comm library, which no registry serves. Written from this project's
 * callers (see README).
 */
package uia.comm;

import java.io.IOException;
import java.net.Socket;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import uia.comm.protocol.Protocol;

/**
 * One TCP connection, of a SocketClient or accepted by a SocketServer. On a server its call-ins
 * run one after another on a thread of their own, so that they can send over this connection
 * while its reader takes the replies, each holding the server.
 */
public class SocketDataController extends Link {

	private final String name;

	private final SocketServer server;

	private final ExecutorService callIns;

	/**
	 * @param server the server that accepted the connection, null for a client
	 */
	SocketDataController(Socket socket, Protocol<SocketDataController> protocol, MessageManager mgr,
			SocketServer server) throws IOException {
		super(mgr);
		this.name = socket.getInetAddress().getHostAddress() + ":" + socket.getPort();
		this.server = server;
		this.callIns = server == null ? null : Executors.newSingleThreadExecutor(r -> {
			Thread thread = new Thread(r, this.name + " call-in");
			thread.setDaemon(true);
			return thread;
		});
		open(protocol.createMonitor(this), socket.getInputStream(), socket.getOutputStream());
	}

	/** The remote end, "address:port". */
	@Override
	public String getName() {
		return this.name;
	}

	/**
	 * Writes the encoded data without waiting for a reply.
	 *
	 * @param times how many writes are tried
	 * @return false when the connection is broken
	 */
	public boolean send(byte[] data, int times) {
		byte[] frame = this.mgr.encode(data);
		for (int i = 0; i < times; i++) {
			try {
				write(frame);
				return true;
			} catch (IOException ex) {
			}
		}
		return false;
	}

	@Override
	void opened() {
		if (this.server != null) {
			this.server.connected(this);
		}
	}

	@Override
	void closed() {
		if (this.server != null) {
			this.callIns.shutdownNow();
			this.server.disconnected(this);
		}
	}

	@Override
	void callIn(String cmd, final byte[] data) {
		final MessageCallIn<SocketDataController> callIn = this.server == null ? null : this.server.callIn(cmd);
		if (callIn != null) {
			this.callIns.execute(() -> {
				synchronized (this.server) {
					callIn.execute(data, this);
				}
			});
		}
	}
}
