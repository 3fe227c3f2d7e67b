/*
 * Blocks on the txId object's monitor until notified or the timeout runs out, then returns result,
 * marking state -1 if nothing changed it.
 */
package milato.bx06.utils;

import java.util.concurrent.Callable;

class MessageCallOutConcurrent implements Callable<byte[]> {

	private byte[] result;
	private final String txId;
	private final long timeout;
	private int state;

	MessageCallOutConcurrent(String txId, long timeout) {
		this.txId = txId;
		this.timeout = timeout;
		state = 0;
	}

	@Override
	public byte[] call() throws Exception {
		synchronized (txId) {
			if (state != 0) {
				return result;
			}
			// Waits at most timeout plus 20 ms, returning earlier if another thread notifies on
			// this txId object.
			txId.wait(timeout + 20);
			// still no answer after waiting: mark as timed out
			if (state == 0) {
				state = -1;
			}
		}
		return result;
	}
}
