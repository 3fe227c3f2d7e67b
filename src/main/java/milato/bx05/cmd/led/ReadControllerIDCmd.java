/*
 * Reads the controller's ID by sending a parameterless ReadControllerID message. The reply is
 * parsed with the led.ReturnControllerID layout into a ReturnControllerID.
 */
package milato.bx05.cmd.led;

import milato.bx05.Bx5GController;
import milato.bx05.Bx5GRequestCmd;
import milato.bx05.Bx5GResponseCmd;
import milato.bx05.message.led.ReadControllerID;
import milato.bx05.message.led.ReturnControllerID;

public final class ReadControllerIDCmd implements Bx5GRequestCmd<ReturnControllerID> {

	@Override
	public Bx5GResponseCmd<ReturnControllerID> accept(Bx5GController controller) {
		byte[] data = controller.send(new ReadControllerID(), "led.ReadControllerID");
		return Bx5GResponseCmd.create("led.ReturnControllerID", data);
	}
}
