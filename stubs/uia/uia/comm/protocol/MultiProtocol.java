/*
 * Replacement of the uia.comm library, which no registry serves. Written from this project's
 * callers (see README).
 */
package uia.comm.protocol;

import java.util.ArrayList;
import java.util.List;

/**
 * Frames of several protocols on one link. Between frames each byte is offered to every
 * protocol, and the first whose head it completes takes the bytes until its frame ends; bytes
 * that start no frame are skipped. The handlers hear of every protocol's frames and errors, with
 * the link's MultiProtocolMonitor as the monitor.
 *
 * @param <C> the link
 */
public class MultiProtocol<C> extends AbstractProtocol<C> {

	private final List<Protocol<MultiProtocolMonitor<C>>> protocols;

	public MultiProtocol(List<Protocol<MultiProtocolMonitor<C>>> protocols) {
		this.protocols = new ArrayList<>(protocols);
		ProtocolEventHandler<MultiProtocolMonitor<C>> relay = new ProtocolEventHandler<MultiProtocolMonitor<C>>() {

			@Override
			public void messageReceived(ProtocolMonitor<MultiProtocolMonitor<C>> monitor, ProtocolEventArgs args) {
				fire(monitor.getController(), args);
			}

			@Override
			public void messageError(ProtocolMonitor<MultiProtocolMonitor<C>> monitor, ProtocolEventArgs args) {
				fire(monitor.getController(), args);
			}
		};
		for (Protocol<MultiProtocolMonitor<C>> protocol : this.protocols) {
			protocol.addMessageHandler(relay);
		}
	}

	@Override
	public ProtocolMonitor<C> createMonitor(C controller) {
		return new MultiProtocolMonitor<>(controller, this.protocols);
	}
}
