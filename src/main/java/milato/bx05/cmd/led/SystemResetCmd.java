/*
 * Sends a reset request and parses the reply as an acknowledgement. It calls the controller's ping
 * only if that reply reports success.
 */
package milato.bx05.cmd.led;

import milato.bx05.Bx5GController;
import milato.bx05.Bx5GRequestCmd;
import milato.bx05.Bx5GResponseCmd;
import milato.bx05.message.global.ACK;
import milato.bx05.message.led.SystemReset;

public final class SystemResetCmd implements Bx5GRequestCmd<ACK>{

	@Override
	public Bx5GResponseCmd<ACK> accept(Bx5GController controller) {
		byte[] reply = controller.send(new SystemReset(), "led.SystemReset");
		Bx5GResponseCmd<ACK> cmd = Bx5GResponseCmd.create("global.ACK", reply);
		// The result of ping is not used, and the same response object is returned whether or not
		// ping ran.
		if(cmd.isOK()){
			controller.ping();
		}
		return cmd;
	}

	

}
