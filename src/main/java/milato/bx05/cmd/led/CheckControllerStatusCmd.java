/*
 * Queries controller status by sending a parameterless CheckControllerStatus message. The reply is
 * parsed with the led.ReturnControllerStatus layout into a ReturnControllerStatus.
 */
package milato.bx05.cmd.led;

import milato.bx05.Bx5GController;
import milato.bx05.Bx5GRequestCmd;
import milato.bx05.Bx5GResponseCmd;
import milato.bx05.message.led.CheckControllerStatus;
import milato.bx05.message.led.ReturnControllerStatus;

public final class CheckControllerStatusCmd implements Bx5GRequestCmd<ReturnControllerStatus> {
	@Override
	public Bx5GResponseCmd<ReturnControllerStatus> accept(Bx5GController controller) {
		byte[] data = controller.send(new CheckControllerStatus(), "led.CheckControllerStatus");
		return Bx5GResponseCmd.create("led.ReturnControllerStatus", data);
	}

}
