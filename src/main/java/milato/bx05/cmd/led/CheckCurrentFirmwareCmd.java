/*
 * Asks the controller for its current firmware by sending a parameterless CheckCurrentFirmware
 * message. The reply is parsed with the led.ReturnCurrentFirmwareStatus layout.
 */
package milato.bx05.cmd.led;

import milato.bx05.Bx5GController;
import milato.bx05.Bx5GRequestCmd;
import milato.bx05.Bx5GResponseCmd;
import milato.bx05.message.led.CheckCurrentFirmware;
import milato.bx05.message.led.ReturnCurrentFirmwareStatus;

public final class CheckCurrentFirmwareCmd implements Bx5GRequestCmd<ReturnCurrentFirmwareStatus> {

	@Override
	public Bx5GResponseCmd<ReturnCurrentFirmwareStatus> accept(Bx5GController controller) {
		byte[] data = controller.send(new CheckCurrentFirmware(), "led.CheckCurrentFirmware");
		return Bx5GResponseCmd.create("led.ReturnCurrentFirmwareStatus", data);
	}

}
