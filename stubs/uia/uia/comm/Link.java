/*
 * Replacement of the uia.comm library, which no registry serves. Written from this project's
 * callers (see README).
 */
package uia.comm;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import uia.comm.protocol.ProtocolMonitor;

/**
 * One link, a TCP connection or an opened serial port, used once. Its reader thread feeds the bytes to the
 * protocol monitor; each frame is decoded, validated and given its command, then a call-in goes
 * to callIn and any other frame wakes the send waiting for its transaction id, or is dropped.
 */
abstract class Link {

	/** Handed to the sends still waiting when the link closes. */
	private static final byte[] CLOSED = new byte[0];

	final MessageManager mgr;

	volatile boolean open;

	private final Map<String, BlockingQueue<byte[]>> pending = new ConcurrentHashMap<>();

	private ProtocolMonitor<?> monitor;

	private InputStream in;

	private OutputStream out;

	private volatile Thread reader;

	/** Whether closed() has been claimed, by the reader or by closeHere. */
	private boolean ended;

	Link(MessageManager mgr) {
		this.mgr = mgr;
	}

	public abstract String getName();

	void open(ProtocolMonitor<?> monitor, InputStream in, OutputStream out) {
		this.monitor = monitor;
		this.in = in;
		this.out = out;
		this.open = true;
	}

	/** Starts the reader thread. */
	void start() {
		Thread reader = new Thread(this::run, getName());
		reader.setDaemon(true);
		this.reader = reader;
		reader.start();
	}

	/**
	 * Closes the link and waits for its reader to stop: a read already under way would otherwise
	 * still take the bytes meant for the next link on the same device.
	 */
	void closeAndWait() {
		close();
		Thread reader = this.reader;
		if (reader != null && reader != Thread.currentThread()) {
			try {
				reader.join(1000);
			} catch (InterruptedException ex) {
				Thread.currentThread().interrupt();
			}
		}
	}

	/**
	 * Closes the link and runs closed() on this thread before it returns, unless the reader has
	 * already taken it; the reader then ends without running it again.
	 */
	void closeHere() {
		boolean mine = end();
		close();
		if (mine) {
			closed();
		}
	}

	/** True for the first caller only: that one runs closed(). */
	private synchronized boolean end() {
		boolean first = !this.ended;
		this.ended = true;
		return first;
	}

	/** Runs on the reader thread before the first byte is read. */
	void opened() {
	}

	/** Runs once the link is closed: on the reader thread, or on closeHere's. */
	void closed() {
	}

	/** Takes a decoded frame whose command the manager calls a call-in. */
	void callIn(String cmd, byte[] data) {
	}

	/** Reads what is there; -1 when the link has ended. */
	int read(InputStream in, byte[] buf) throws IOException {
		return in.read(buf);
	}

	private void run() {
		try {
			opened();
			byte[] buf = new byte[4096];
			int n;
			while (this.open && (n = read(this.in, buf)) >= 0) {
				for (int i = 0; i < n; i++) {
					received(this.monitor.read(buf[i]));
				}
				if (n > 0 && this.in.available() == 0) {
					received(this.monitor.readEnd());
				}
			}
		} catch (IOException ex) {
			// closed here, by the peer, or idle too long
		} finally {
			close();
			if (end()) {
				closed();
			}
		}
	}

	private void received(byte[] frame) {
		if (frame == null) {
			return;
		}
		try {
			byte[] data = this.mgr.decode(frame);
			if (!this.mgr.validate(data)) {
				return;
			}
			String cmd = this.mgr.findCmd(data);
			if (this.mgr.isCallIn(cmd)) {
				callIn(cmd, data);
				return;
			}
			BlockingQueue<byte[]> reply = this.pending.get(this.mgr.findTx(data));
			if (reply != null) {
				reply.offer(data);
			}
		} catch (RuntimeException ex) {
			// a frame the manager cannot read is dropped
		}
	}

	/** Writes one frame as it is. */
	void write(byte[] frame) throws IOException {
		if (!this.open) {
			throw new IOException(getName() + " is not connected");
		}
		synchronized (this.out) {
			this.out.write(frame);
			this.out.flush();
		}
	}

	/**
	 * Writes the encoded data, then waits for the reply with that transaction id.
	 *
	 * @return the decoded reply, or null when none came in time
	 * @throws IOException the link is not open or closed while waiting
	 */
	byte[] send(byte[] data, String txId, int timeout) throws IOException, InterruptedException {
		BlockingQueue<byte[]> reply = new ArrayBlockingQueue<>(1);
		this.pending.put(txId, reply);
		try {
			write(this.mgr.encode(data));
			byte[] result = reply.poll(timeout, TimeUnit.MILLISECONDS);
			if (result == CLOSED) {
				throw new IOException(getName() + " closed");
			}
			return result;
		} finally {
			this.pending.remove(txId, reply);
		}
	}

	/** Closes the link; the reader thread then ends and runs closed() unless closeHere did. */
	synchronized void close() {
		if (!this.open) {
			return;
		}
		this.open = false;
		try {
			this.in.close();
		} catch (IOException ex) {
		}
		try {
			this.out.close();
		} catch (IOException ex) {
		}
		for (BlockingQueue<byte[]> reply : this.pending.values()) {
			reply.offer(CLOSED);
		}
	}
}
