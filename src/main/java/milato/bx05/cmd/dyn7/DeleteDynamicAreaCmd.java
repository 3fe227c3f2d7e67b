/*
 * Sends a dynamic-area deletion request to the controller and parses the reply as an ACK. The
 * deleteAll constructor chooses whether every area is targeted.
 */
package milato.bx05.cmd.dyn7;

import milato.bx05.Bx5GController;
import milato.bx05.Bx5GRequestCmd;
import milato.bx05.Bx5GResponseCmd;
import milato.bx05.message.Bx05MessageHeader;
import milato.bx05.message.dyn7.DeleteDynamicArea;
import milato.bx05.message.global.ACK;

public final class DeleteDynamicAreaCmd extends DeleteDynamicArea implements Bx5GRequestCmd<ACK> {
	public DeleteDynamicAreaCmd() {
		super();
	}

	public DeleteDynamicAreaCmd(boolean deleteAll) {
		super(deleteAll);
	}

	@Override
	public Bx5GResponseCmd<ACK> accept(Bx5GController controller) {
		Bx05MessageHeader header = controller.getHeader();
		// The protocol version is set to 240 on the controller's header before this message is
		// sent, the same step UpdateDynamicAreaCmd takes.
		header.setProtocolVer(240);
		byte[] data = controller.send(header, this, "dyn7.DeleteDynamicArea");
		return Bx5GResponseCmd.create("global.ACK", data);
	}
}
