/*
 * Replacement of the uia.comm library, which no registry serves. Written from this project's
 * callers (see README).
 */
package uia.comm.protocol;

import java.util.ArrayList;
import java.util.List;

/**
 * The framing state of one link under a MultiProtocol: one monitor of each protocol, of which
 * this is the link, and the one whose frame is running.
 *
 * @param <C> the link
 */
public class MultiProtocolMonitor<C> implements ProtocolMonitor<C> {

	private final C controller;

	private final List<ProtocolMonitor<MultiProtocolMonitor<C>>> monitors = new ArrayList<>();

	private ProtocolMonitor<MultiProtocolMonitor<C>> running;

	MultiProtocolMonitor(C controller, List<Protocol<MultiProtocolMonitor<C>>> protocols) {
		this.controller = controller;
		for (Protocol<MultiProtocolMonitor<C>> protocol : protocols) {
			this.monitors.add(protocol.createMonitor(this));
		}
	}

	@Override
	public C getController() {
		return this.controller;
	}

	@Override
	public boolean isRunning() {
		return this.running != null;
	}

	@Override
	public byte[] read(byte one) {
		if (this.running == null) {
			for (ProtocolMonitor<MultiProtocolMonitor<C>> monitor : this.monitors) {
				monitor.read(one);
				if (monitor.isRunning()) {
					this.running = monitor;
					break;
				}
			}
			if (this.running != null) {
				// the others forget the head bytes they have matched
				for (ProtocolMonitor<MultiProtocolMonitor<C>> monitor : this.monitors) {
					if (monitor != this.running) {
						monitor.readEnd();
					}
				}
			}
			return null;
		}
		return ended(this.running.read(one));
	}

	@Override
	public byte[] readEnd() {
		if (this.running == null) {
			for (ProtocolMonitor<MultiProtocolMonitor<C>> monitor : this.monitors) {
				monitor.readEnd();
			}
			return null;
		}
		return ended(this.running.readEnd());
	}

	private byte[] ended(byte[] frame) {
		if (!this.running.isRunning()) {
			this.running = null;
		}
		return frame;
	}
}
