/*
 * Package-private, parameterless command that sends GetBattleTime and parses the controller's
 * reply with the led.ReturnBattleTime layout into a ReturnBattleTime.
 */
package milato.bx05.cmd.led;

import milato.bx05.Bx5GController;
import milato.bx05.Bx5GRequestCmd;
import milato.bx05.Bx5GResponseCmd;
import milato.bx05.message.led.GetBattleTime;
import milato.bx05.message.led.ReturnBattleTime;

final class GetBattleTimeCmd implements Bx5GRequestCmd<ReturnBattleTime> {

	public GetBattleTimeCmd() {
	}

	@Override
	public Bx5GResponseCmd<ReturnBattleTime> accept(Bx5GController controller) {
		byte[] data = controller.send(new GetBattleTime(), "led.GetBattleTime");
		return Bx5GResponseCmd.create("led.ReturnBattleTime", data);
	}

}
