/*
 * Replacement of the uia.comm library, which no registry serves. Written from this project's
 * callers (see README).
 */
package uia.comm.protocol.ho;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

import uia.comm.protocol.AbstractProtocol;
import uia.comm.protocol.ProtocolEventArgs;
import uia.comm.protocol.ProtocolEventArgs.ErrorCode;
import uia.comm.protocol.ProtocolMonitor;

/**
 * Frames that start with a fixed head and have no tail: a frame ends with the bytes read
 * together with it, at its maximum length, or where the head comes again.
 *
 * @param <C> the link
 */
public class HOProtocol<C> extends AbstractProtocol<C> {

	private final byte[] head;

	private final int maxLength;

	public HOProtocol(byte[] head) {
		this(head, Integer.MAX_VALUE);
	}

	/**
	 * @param maxLength the longest frame, head included
	 */
	public HOProtocol(byte[] head, int maxLength) {
		this.head = head.clone();
		this.maxLength = maxLength;
	}

	@Override
	public ProtocolMonitor<C> createMonitor(C controller) {
		return new Monitor(controller);
	}

	private class Monitor implements ProtocolMonitor<C> {

		private final C controller;

		private final ByteArrayOutputStream frame = new ByteArrayOutputStream();

		/** Head bytes matched while no frame runs. */
		private int matched;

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
			byte[] head = HOProtocol.this.head;
			if (!isRunning()) {
				this.matched = one == head[this.matched] ? this.matched + 1 : one == head[0] ? 1 : 0;
				if (this.matched < head.length) {
					return null;
				}
				this.matched = 0;
				this.frame.write(head, 0, head.length);
			} else {
				this.frame.write(one);
			}
			int size = this.frame.size();
			if (size >= 2 * head.length && one == head[head.length - 1]) {
				byte[] data = this.frame.toByteArray();
				if (Arrays.equals(head, Arrays.copyOfRange(data, size - head.length, size))) {
					this.frame.reset();
					this.frame.write(head, 0, head.length);
					return received(Arrays.copyOf(data, size - head.length));
				}
			}
			return size >= HOProtocol.this.maxLength ? readEnd() : null;
		}

		@Override
		public byte[] readEnd() {
			this.matched = 0;
			if (!isRunning()) {
				return null;
			}
			byte[] data = this.frame.toByteArray();
			this.frame.reset();
			return received(data);
		}

		private byte[] received(byte[] data) {
			fire(this, new ProtocolEventArgs(data, ErrorCode.NORMAL));
			return data;
		}
	}
}
