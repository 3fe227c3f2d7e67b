/*
 * A stand-in for an LED controller, not the device: a plain controller that lets the SDK run where no
 * controller can be had (see README). It frames with the project's own framing code, reads and
 * writes the project's own message definitions, and answers every request from its state.
 */
package standin;

import java.io.Closeable;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import uia.comm.protocol.ProtocolMonitor;

/**
 * One controller reached in one of three ways: it listens on 127.0.0.1 for the SDK's clients, it
 * dials the SDK's server and announces itself with its heartbeat, or it reads and writes a tty.
 *
 * <pre>
 * StandIn controller = new StandIn(6, "Bx6Q").listen(0);   // 0: a free port, see port()
 * controller.state.width = 64;                               // what the next ping reports
 * ...
 * controller.close();
 * </pre>
 *
 * From the command line: {@code --gen 5 --card Bx5G|Bx5Q} or {@code --gen 6 --card Bx6E|Bx6M|Bx6Q},
 * and one of {@code --listen PORT}, {@code --dial HOST:PORT}, {@code --dial-gprs HOST:PORT} (5th
 * generation, see ControllerState.gprs) or {@code --serial PATH}.
 */
public final class StandIn implements Closeable {

	/** What the controller holds; a test may read and change it between requests. */
	public final ControllerState state = new ControllerState();

	private final Device device;

	private final List<Closeable> open = new CopyOnWriteArrayList<Closeable>();

	private Thread main;

	private int port;

	/**
	 * @param gen the generation, 5 or 6
	 * @param card the card class of that generation: Bx5G or Bx5Q; Bx6E, Bx6M or Bx6Q
	 */
	public StandIn(int gen, String card) throws Exception {
		if (gen == 5) {
			this.device = new Bx5Device(card, this.state);
		} else if (gen == 6) {
			this.device = new Bx6Device(card, this.state);
		} else {
			throw new IllegalArgumentException("no generation " + gen);
		}
	}

	/** Listens on 127.0.0.1; port 0 takes a free one, which port() then gives. */
	public StandIn listen(int port) throws IOException {
		final ServerSocket server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
		this.open.add(server);
		this.port = this.state.port = server.getLocalPort();
		this.main = start("listen " + this.port, () -> {
			while (true) {
				Socket socket = server.accept();
				this.open.add(socket);
				start(socket.toString(), () -> serve(socket.getInputStream(), socket.getOutputStream()));
			}
		});
		return this;
	}

	/** Dials a server, announces itself and sends its heartbeat every state.heartBeatInterval seconds. */
	public StandIn dial(String host, int port) throws IOException {
		final Socket socket = new Socket(host, port);
		this.open.add(socket);
		this.state.ipMode = 3;
		this.state.serverMode = 1;
		this.state.serverIp = socket.getInetAddress().getAddress();
		this.state.serverPort = port;
		this.state.port = socket.getLocalPort();
		final OutputStream out = socket.getOutputStream();
		this.main = start("dial " + port, () -> serve(socket.getInputStream(), out));
		start("heartbeat " + port, () -> {
			while (!socket.isClosed()) {
				write(out, this.device.heartbeat());
				Thread.sleep(this.state.heartBeatInterval * 1000L);
			}
		});
		return this;
	}

	/** Reads and writes a tty, such as one end of a pty pair that socat links. */
	public StandIn serial(String path) throws IOException {
		FileInputStream in = new FileInputStream(path);
		this.open.add(in);
		FileOutputStream out = new FileOutputStream(path);
		this.open.add(out);
		this.main = start("serial " + path, () -> serve(in, out));
		return this;
	}

	/** The port it listens on. */
	public int port() {
		return this.port;
	}

	/** Closes every link and the listener. */
	@Override
	public void close() {
		for (Closeable c : this.open) {
			try {
				c.close();
			} catch (IOException ex) {
			}
		}
	}

	private interface Loop {
		void run() throws Exception;
	}

	private static Thread start(String name, Loop loop) {
		Thread thread = new Thread(() -> {
			try {
				loop.run();
			} catch (Exception ex) {
				// the link or the listener was closed
			}
		}, "stand-in " + name);
		thread.setDaemon(true);
		thread.start();
		return thread;
	}

	/** Cuts frames from the stream and answers each, one at a time. */
	private void serve(InputStream in, OutputStream out) throws Exception {
		ProtocolMonitor<Object> monitor = this.device.protocol.createMonitor(null);
		byte[] buf = new byte[4096];
		for (int n; (n = in.read(buf)) >= 0;) {
			for (int i = 0; i < n; i++) {
				byte[] frame = monitor.read(buf[i]);
				if (frame == null) {
					continue;
				}
				byte[] data = this.device.mgr.decode(frame);
				if (!this.device.mgr.validate(data) || this.state.mute) {
					continue;
				}
				if (this.state.unanswered > 0) {
					this.state.unanswered--;
					continue;
				}
				byte[] reply;
				try {
					synchronized (this.device) {
						reply = this.device.answer(data);
					}
				} catch (Exception ex) {
					// a frame it cannot read goes unanswered
					System.err.println("stand-in: " + ex);
					continue;
				}
				if (reply != null) {
					write(out, reply);
				}
			}
		}
	}

	private void write(OutputStream out, byte[] data) throws IOException {
		byte[] frame = this.device.mgr.encode(data);
		synchronized (out) {
			out.write(frame);
			out.flush();
		}
	}

	public static void main(String[] args) throws Exception {
		int gen = 6;
		String card = null;
		String mode = null;
		String where = null;
		for (int i = 0; i + 1 < args.length; i += 2) {
			if ("--gen".equals(args[i])) {
				gen = Integer.parseInt(args[i + 1]);
			} else if ("--card".equals(args[i])) {
				card = args[i + 1];
			} else {
				mode = args[i];
				where = args[i + 1];
			}
		}
		card = card != null ? card : gen == 5 ? "Bx5G" : "Bx6Q";
		StandIn controller = new StandIn(gen, card);
		if ("--listen".equals(mode)) {
			controller.listen(Integer.parseInt(where));
		} else if ("--dial".equals(mode) || "--dial-gprs".equals(mode)) {
			controller.state.gprs = "--dial-gprs".equals(mode);
			int colon = where.lastIndexOf(':');
			controller.dial(where.substring(0, colon), Integer.parseInt(where.substring(colon + 1)));
		} else if ("--serial".equals(mode)) {
			controller.serial(where);
		} else {
			System.err.println("usage: --gen 5 --card Bx5G|Bx5Q | --gen 6 --card Bx6E|Bx6M|Bx6Q,"
					+ " then --listen PORT | --dial HOST:PORT | --dial-gprs HOST:PORT | --serial PATH");
			System.exit(2);
		}
		System.out.println("stand-in for a " + card + " controller, " + mode.substring(2) + " " + where);
		controller.main.join();
	}
}
