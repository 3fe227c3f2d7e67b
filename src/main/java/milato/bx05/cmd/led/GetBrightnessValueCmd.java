/*
 * Reads the controller's brightness by sending a parameterless GetBrightnessValue message. The
 * reply is parsed with the led.ReturnBrightnessValue layout into a ReturnBrightnessValue.
 */
package milato.bx05.cmd.led;

import milato.bx05.Bx5GController;
import milato.bx05.Bx5GRequestCmd;
import milato.bx05.Bx5GResponseCmd;
import milato.bx05.message.led.GetBrightnessValue;
import milato.bx05.message.led.ReturnBrightnessValue;

public final class GetBrightnessValueCmd implements Bx5GRequestCmd<ReturnBrightnessValue>  {

	@Override
	public Bx5GResponseCmd<ReturnBrightnessValue> accept(Bx5GController controller) {
		byte[] data = controller.send(new GetBrightnessValue(), "led.GetBrightnessValue");
		return Bx5GResponseCmd.create("led.ReturnBrightnessValue", data);
	}
}
