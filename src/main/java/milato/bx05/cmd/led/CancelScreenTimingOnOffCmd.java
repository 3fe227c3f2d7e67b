package milato.bx05.cmd.led;

import milato.bx05.Bx5GController;
import milato.bx05.Bx5GRequestCmd;
import milato.bx05.Bx5GResponseCmd;
import milato.bx05.message.global.ACK;
import milato.bx05.message.led.CancelScreenTimingOnOff;

/**
 * Disable the scheduled power-on and power-off settings of the LED screen. After
 * the setting is disabled, the LED screen will not automatically power on or
 * power off.
 *
 */
public final class CancelScreenTimingOnOffCmd implements Bx5GRequestCmd<ACK> {
	@Override
	public Bx5GResponseCmd<ACK> accept(Bx5GController controller) {
		// The request has no parameters; the reply is a plain acknowledgement.
		byte[] data = controller.send(new CancelScreenTimingOnOff(), "led.CancelScreenTimingOnOff");
		return Bx5GResponseCmd.create("global.ACK", data);
	}

}
