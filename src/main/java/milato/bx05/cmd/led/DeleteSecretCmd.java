/*
 * Package-private command that is itself the DeleteSecret message. It sends its own fields under
 * the led.DeleteSecret layout and parses the reply as an ACK.
 */
package milato.bx05.cmd.led;

import milato.bx05.Bx5GController;
import milato.bx05.Bx5GRequestCmd;
import milato.bx05.Bx5GResponseCmd;
import milato.bx05.message.global.ACK;
import milato.bx05.message.led.DeleteSecret;

final class DeleteSecretCmd extends DeleteSecret implements Bx5GRequestCmd<ACK> {

	@Override
	public Bx5GResponseCmd<ACK> accept(Bx5GController controller) {
		byte[] data = controller.send(this, "led.DeleteSecret");
		return Bx5GResponseCmd.create("global.ACK", data);
	}

}
