/*
 * Replacement of the uia.comm library, which no registry serves. Written from this project's
 * callers (see README).
 */
package uia.comm;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import uia.comm.protocol.Protocol;

/**
 * A serial port on Linux: the tty device is set up with stty (speed, character size, stop bits,
 * parity, raw mode), then read and written as a file. Replies are matched to send by
 * transaction id.
 */
public class RS232 {

	private final Protocol<RS232> protocol;

	private final MessageManager mgr;

	private final String aliasName;

	private volatile Link port;

	public RS232(Protocol<RS232> protocol, MessageManager mgr, String aliasName) {
		this.protocol = protocol;
		this.mgr = mgr;
		this.aliasName = aliasName;
	}

	public Protocol<RS232> getProtocol() {
		return this.protocol;
	}

	public String getName() {
		return this.aliasName;
	}

	/**
	 * Opens the port, closing any earlier one first, and starts reading.
	 *
	 * @param portName the tty device, such as /dev/ttyS0
	 * @param parity 0 none, 1 odd, 2 even
	 * @throws IOException the port cannot be set up or opened
	 */
	public synchronized boolean connect(String portName, int baudrate, int dataBits, int stopBits, int parity)
			throws IOException, InterruptedException {
		disconnect();
		// clocal lets the open go on without a carrier; min 0 time 2 ends a read after 0.2 s
		// without data, so that the reader sees a disconnect.
		Process stty = new ProcessBuilder("stty", "-F", portName, "raw", "-echo", "clocal", "-crtscts",
				String.valueOf(baudrate), "cs" + dataBits, stopBits == 2 ? "cstopb" : "-cstopb",
				parity == 0 ? "-parenb" : "parenb", parity == 1 ? "parodd" : "-parodd", "min", "0", "time", "2")
				.redirectErrorStream(true).start();
		ByteArrayOutputStream text = new ByteArrayOutputStream();
		InputStream output = stty.getInputStream();
		for (int b; (b = output.read()) >= 0;) {
			text.write(b);
		}
		if (stty.waitFor() != 0) {
			throw new IOException(text.toString().trim());
		}
		Link port = new Link(this.mgr) {

			@Override
			public String getName() {
				return RS232.this.aliasName;
			}

			// a tty read that times out without data gives -1, which is not the end here
			@Override
			int read(InputStream in, byte[] buf) throws IOException {
				return Math.max(0, in.read(buf));
			}
		};
		port.open(this.protocol.createMonitor(this), new FileInputStream(portName), new FileOutputStream(portName));
		port.start();
		this.port = port;
		return true;
	}

	public boolean isConnected() {
		Link port = this.port;
		return port != null && port.open;
	}

	public void disconnect() {
		Link port = this.port;
		if (port != null) {
			port.closeAndWait();
		}
	}

	/**
	 * Writes the encoded data and waits for the reply with that transaction id.
	 *
	 * @return the decoded reply, or null when none came within timeout ms
	 * @throws IOException not connected, or the port failed
	 */
	public byte[] send(byte[] data, String txId, int timeout) throws IOException, InterruptedException {
		Link port = this.port;
		if (port == null) {
			throw new IOException(this.aliasName + " is not connected");
		}
		return port.send(data, txId, timeout);
	}
}
