/*
 * Replacement of the uia.comm library, which no registry serves. Written from this project's
 * callers (see README).
 */
package uia.comm.protocol;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import uia.comm.protocol.ProtocolEventArgs.ErrorCode;

/**
 * The handlers and alias name that every protocol keeps.
 *
 * @param <C> the link
 */
public abstract class AbstractProtocol<C> implements Protocol<C> {

	private final List<ProtocolEventHandler<C>> handlers = new CopyOnWriteArrayList<>();

	private String aliasName;

	@Override
	public void addMessageHandler(ProtocolEventHandler<C> handler) {
		this.handlers.add(handler);
	}

	@Override
	public void setAliasName(String aliasName) {
		this.aliasName = aliasName;
	}

	/** Tells the handlers of a frame, or of a framing error when the args carry one. */
	protected void fire(ProtocolMonitor<C> monitor, ProtocolEventArgs args) {
		for (ProtocolEventHandler<C> handler : this.handlers) {
			if (args.getErrorCode() == ErrorCode.NORMAL) {
				handler.messageReceived(monitor, args);
			} else {
				handler.messageError(monitor, args);
			}
		}
	}
}
