/*
 * Package-private, stateless command that sends a parameterless EraseExFlash message and parses
 * the controller's reply as an ACK. A fresh message is built on every accept call.
 */
package milato.bx05.cmd.led;

import milato.bx05.Bx5GController;
import milato.bx05.Bx5GRequestCmd;
import milato.bx05.Bx5GResponseCmd;
import milato.bx05.message.global.ACK;
import milato.bx05.message.led.EraseExFlash;

/**
 * <p>
 * WARNING! Use with caution!!
 *
 */
final class EraseExFlashCmd implements Bx5GRequestCmd<ACK> {
	public EraseExFlashCmd() {
	}

	@Override
	public Bx5GResponseCmd<ACK> accept(Bx5GController controller) {
		byte[] data = controller.send(new EraseExFlash(), "led.EraseExFlash");
		return Bx5GResponseCmd.create("global.ACK", data);
	}

}
