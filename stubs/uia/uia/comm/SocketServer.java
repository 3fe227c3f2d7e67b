/*
 * Replacement of the uia.comm library, which no registry serves. Written from this project's
 * callers (see README).
 */
package uia.comm;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import uia.comm.protocol.Protocol;

/**
 * A TCP server. Each accepted connection is a SocketDataController named "address:port", with a
 * reader thread of its own; the listeners hear of it on that thread (of its disconnect by this
 * server, on the thread that calls disconnect), and its call-ins run on another. The listeners'
 * events and the call-ins of all connections run one at a time, holding this server.
 */
public class SocketServer {

	/** How connections are taken: NORMAL takes every one. */
	public enum ConnectionStyle {
		NORMAL
	}

	private final Protocol<SocketDataController> protocol;

	private final int port;

	private final MessageManager mgr;

	private final String aliasName;

	private final Map<String, MessageCallIn<SocketDataController>> callIns = new ConcurrentHashMap<>();

	private final List<SocketServerListener> listeners = new CopyOnWriteArrayList<>();

	private final Map<String, SocketDataController> clients = new ConcurrentHashMap<>();

	private int idleTime = 240000;

	private ServerSocket serverSocket;

	private volatile boolean started;

	public SocketServer(Protocol<SocketDataController> protocol, int port, MessageManager mgr, String aliasName,
			ConnectionStyle style) {
		this.protocol = protocol;
		this.port = port;
		this.mgr = mgr;
		this.aliasName = aliasName;
	}

	public String getName() {
		return this.aliasName;
	}

	/** A connection that receives nothing for this many ms is closed; applies to later connections. */
	public void setIdleTime(int idleTime) {
		this.idleTime = idleTime;
	}

	public void registerCallin(MessageCallIn<SocketDataController> callIn) {
		this.callIns.put(callIn.getCmdName(), callIn);
	}

	public void addServerListener(SocketServerListener listener) {
		this.listeners.add(listener);
	}

	public boolean isStarted() {
		return this.started;
	}

	/** Listens on the port and starts accepting; false when the port cannot be bound. */
	public synchronized boolean start() {
		if (this.started) {
			return true;
		}
		try {
			this.serverSocket = new ServerSocket(this.port);
		} catch (IOException ex) {
			return false;
		}
		this.started = true;
		final ServerSocket serverSocket = this.serverSocket;
		Thread acceptor = new Thread(() -> accept(serverSocket), this.aliasName);
		acceptor.setDaemon(true);
		acceptor.start();
		return true;
	}

	private void accept(ServerSocket serverSocket) {
		try {
			while (true) {
				Socket socket = serverSocket.accept();
				try {
					socket.setSoTimeout(this.idleTime);
					SocketDataController client = new SocketDataController(socket, this.protocol, this.mgr, this);
					this.clients.put(client.getName(), client);
					client.start();
				} catch (IOException ex) {
					socket.close();
				}
			}
		} catch (IOException ex) {
			// the server socket was closed by stop
		}
	}

	/** Stops accepting and closes every connection; their disconnected events follow. */
	public synchronized void stop() {
		this.started = false;
		if (this.serverSocket != null) {
			try {
				this.serverSocket.close();
			} catch (IOException ex) {
			}
		}
		for (SocketDataController client : this.clients.values()) {
			client.close();
		}
	}

	/** Closes that connection; its disconnected event runs on this thread before it returns. */
	public void disconnect(String socketId) {
		SocketDataController client = this.clients.get(socketId);
		if (client != null) {
			client.closeHere();
		}
	}

	public boolean exists(String socketId) {
		SocketDataController client = this.clients.get(socketId);
		return client != null && client.open;
	}

	/**
	 * Writes the encoded data to that connection and waits for the reply with that transaction id.
	 *
	 * @return the decoded reply, or null when none came within timeout ms
	 * @throws IOException no such connection, or it broke
	 */
	public byte[] send(String socketId, byte[] data, String txId, int timeout) throws IOException, InterruptedException {
		SocketDataController client = this.clients.get(socketId);
		if (client == null) {
			throw new IOException(socketId + " is not connected");
		}
		return client.send(data, txId, timeout);
	}

	MessageCallIn<SocketDataController> callIn(String cmd) {
		return this.callIns.get(cmd);
	}

	synchronized void connected(SocketDataController client) {
		for (SocketServerListener listener : this.listeners) {
			listener.connected(client);
		}
	}

	synchronized void disconnected(SocketDataController client) {
		this.clients.remove(client.getName(), client);
		for (SocketServerListener listener : this.listeners) {
			listener.disconnected(client);
		}
	}
}
