/*
 * Locks or unlocks the screen by mapping the constructor flag to the request's lock or unlock
 * constant, sending it, and parsing the reply as an acknowledgement.
 */
package milato.bx05.cmd.led;

import milato.bx05.Bx5GController;
import milato.bx05.Bx5GRequestCmd;
import milato.bx05.Bx5GResponseCmd;
import milato.bx05.message.global.ACK;
import milato.bx05.message.led.ScreenLock;

public final class ScreenLockCmd implements Bx5GRequestCmd<ACK>{
	/**
	 * Set only in the constructor, so every accept call on one instance sends the same lock state.
	 */
	private boolean locked;
	
	public ScreenLockCmd(boolean locked) {
		this.locked = locked;
	}

	@Override
	public Bx5GResponseCmd<ACK> accept(Bx5GController controller) {
		ScreenLock req = new ScreenLock();
		req.setLocked(locked?ScreenLock.LOCK:ScreenLock.UNLOCK);
		byte[] reply = controller.send(req, "led.ScreenLock");
		return Bx5GResponseCmd.create("global.ACK", reply);
	}

	

}
