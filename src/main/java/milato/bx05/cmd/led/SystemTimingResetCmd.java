/*
 * The command is the timing-reset message itself. Accept sends this object with whatever fields
 * the caller set on it and parses the reply as an acknowledgement.
 */
package milato.bx05.cmd.led;

import milato.bx05.Bx5GController;
import milato.bx05.Bx5GRequestCmd;
import milato.bx05.Bx5GResponseCmd;
import milato.bx05.message.global.ACK;
import milato.bx05.message.led.SystemTimingReset;

final class SystemTimingResetCmd extends SystemTimingReset implements Bx5GRequestCmd<ACK>{
	@Override
	public Bx5GResponseCmd<ACK> accept(Bx5GController controller) {
		byte[] reply = controller.send(this, "led.SystemTimingReset");
		return Bx5GResponseCmd.create("global.ACK", reply);
	}

	

}
