/*
 * Package-private command that switches the device to direct connection. It sends an EthernetSetIP
 * with only the connect mode set, to 0, without passing a header, and expects an ACK reply.
 */
package milato.bx06.cmd.tcp;

import milato.bx06.Bx6GController;
import milato.bx06.Bx6GRequestCmd;
import milato.bx06.Bx6GResponseCmd;
import milato.bx06.message.global.ACK;
import milato.bx06.message.tcp.EthernetSetIP;

final class SetupDirectCmd
implements Bx6GRequestCmd<ACK> {
	
	public SetupDirectCmd() {
	}
	
	@Override
	public Bx6GResponseCmd<ACK> accept(
			Bx6GController controller) {
		EthernetSetIP req = new EthernetSetIP();
		// connect mode 0: direct
		req.setConnnectMode(0);
		
		byte[] response = controller.send(
				req, "tcp.EthernetSetIP");
		return Bx6GResponseCmd.create("global.ACK",
				response);
	}

}
