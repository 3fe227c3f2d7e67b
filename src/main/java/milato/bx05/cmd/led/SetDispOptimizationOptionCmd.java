/*
 * Sends a newly constructed display-optimization request each time and parses the reply as an
 * acknowledgement. No settings can be passed in, so the request always uses the message's default
 * state.
 */
package milato.bx05.cmd.led;

import milato.bx05.Bx5GController;
import milato.bx05.Bx5GRequestCmd;
import milato.bx05.Bx5GResponseCmd;
import milato.bx05.message.global.ACK;
import milato.bx05.message.led.SetDispOptimizationOption;

final class SetDispOptimizationOptionCmd implements Bx5GRequestCmd<ACK> {

	@Override
	public Bx5GResponseCmd<ACK> accept(Bx5GController controller) {
		byte[] reply = controller.send(
				new SetDispOptimizationOption(),
				"led.SetDispOptimizationOption"
		);
		return Bx5GResponseCmd.create("global.ACK", reply);
	}


}
