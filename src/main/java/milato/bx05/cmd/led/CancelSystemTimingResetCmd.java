/*
 * Package-private, parameterless command that sends a CancelSystemTimingReset message to the
 * controller and parses the reply as an ACK.
 */
package milato.bx05.cmd.led;

import milato.bx05.Bx5GController;
import milato.bx05.Bx5GRequestCmd;
import milato.bx05.Bx5GResponseCmd;
import milato.bx05.message.global.ACK;
import milato.bx05.message.led.CancelSystemTimingReset;

final class CancelSystemTimingResetCmd implements Bx5GRequestCmd<ACK> {
	@Override
	public Bx5GResponseCmd<ACK> accept(Bx5GController controller) {
		byte[] data = controller.send(new CancelSystemTimingReset(), "led.CancelSystemTimingReset");
		return Bx5GResponseCmd.create("global.ACK", data);
	}

}
