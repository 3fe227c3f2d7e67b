/*
 * Asks the controller to format its storage and reads the reply as an ACK. The class is
 * package-private, holds no state, and builds a new Format message on every call.
 */
package milato.bx05.cmd.ofs;

import milato.bx05.Bx5GController;
import milato.bx05.Bx5GRequestCmd;
import milato.bx05.Bx5GResponseCmd;
import milato.bx05.message.global.ACK;
import milato.bx05.message.ofs.Format;

final class FormatCmd implements Bx5GRequestCmd<ACK>{
	

	@Override
	public Bx5GResponseCmd<ACK> accept(Bx5GController controller) {
		byte[] data = controller.send(new Format(), "ofs.Format");
		return Bx5GResponseCmd.create("global.ACK", data);
	}

}
