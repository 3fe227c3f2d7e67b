/*
 * Package-private command that sends a CheckControllerStatus object under the led.CheckFPGAStatus
 * layout name. The reply is parsed with the led.ReturnFPGAStatus layout, typed as
 * ReturnControllerStatus.
 */
package milato.bx05.cmd.led;

import milato.bx05.Bx5GController;
import milato.bx05.Bx5GRequestCmd;
import milato.bx05.Bx5GResponseCmd;
import milato.bx05.message.led.CheckControllerStatus;
import milato.bx05.message.led.ReturnControllerStatus;

final class CheckFPGAStatusCmd implements Bx5GRequestCmd<ReturnControllerStatus> {

	@Override
	public Bx5GResponseCmd<ReturnControllerStatus> accept(Bx5GController controller) {
		byte[] data = controller.send(new CheckControllerStatus(), "led.CheckFPGAStatus");
		return Bx5GResponseCmd.create("led.ReturnFPGAStatus", data);
	}

}
