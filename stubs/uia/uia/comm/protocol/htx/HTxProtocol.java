/*
 * Replacement of the uia.comm library, which no registry serves. Written from this project's
 * callers (see README).
 */
package uia.comm.protocol.htx;

import java.io.ByteArrayOutputStream;

import uia.comm.protocol.AbstractProtocol;
import uia.comm.protocol.ProtocolEventArgs;
import uia.comm.protocol.ProtocolEventArgs.ErrorCode;
import uia.comm.protocol.ProtocolMonitor;

/**
 * Frames bounded by a head byte and a tail byte: a run of head bytes, then the body up to the
 * first tail byte. A frame is given with its head run and that tail byte. Bytes between frames,
 * such as further tail bytes, are skipped; a head byte inside a body starts a new frame and
 * reports the cut one as an error.
 *
 * @param <C> the link
 */
public class HTxProtocol<C> extends AbstractProtocol<C> {

	private final byte head;

	private final byte tail;

	/**
	 * @param headCount how many head bytes a sender writes; a run of any length is taken
	 */
	public HTxProtocol(byte head, int headCount, byte tail) {
		this.head = head;
		this.tail = tail;
	}

	@Override
	public ProtocolMonitor<C> createMonitor(C controller) {
		return new Monitor(controller);
	}

	private class Monitor implements ProtocolMonitor<C> {

		private final C controller;

		private final ByteArrayOutputStream frame = new ByteArrayOutputStream();

		private boolean body;

		Monitor(C controller) {
			this.controller = controller;
		}

		@Override
		public C getController() {
			return this.controller;
		}

		@Override
		public boolean isRunning() {
			return this.frame.size() > 0;
		}

		@Override
		public byte[] read(byte one) {
			if (one == HTxProtocol.this.head) {
				if (this.body) {
					cut(ErrorCode.ERR_FRAME);
				}
				this.frame.write(one);
				return null;
			}
			if (!isRunning()) {
				return null;
			}
			this.frame.write(one);
			if (one != HTxProtocol.this.tail) {
				this.body = true;
				return null;
			}
			if (!this.body) {
				cut(ErrorCode.ERR_FRAME);
				return null;
			}
			return cut(ErrorCode.NORMAL);
		}

		@Override
		public byte[] readEnd() {
			return null;
		}

		/** Ends the frame and tells the handlers of it. */
		private byte[] cut(ErrorCode code) {
			byte[] data = this.frame.toByteArray();
			this.frame.reset();
			this.body = false;
			fire(this, new ProtocolEventArgs(data, code));
			return data;
		}
	}
}
