/*
 * Package-private command that switches the device to DHCP. It sends an EthernetSetIP with only
 * the connect mode set, to 1, without passing a header, and expects an ACK reply.
 */
package milato.bx06.cmd.tcp;

import milato.bx06.Bx6GController;
import milato.bx06.Bx6GRequestCmd;
import milato.bx06.Bx6GResponseCmd;
import milato.bx06.message.global.ACK;
import milato.bx06.message.tcp.EthernetSetIP;

final class SetupDHCPCmd
implements Bx6GRequestCmd<ACK> {
	
	public SetupDHCPCmd() {
	}
	
	@Override
	public Bx6GResponseCmd<ACK> accept(
			Bx6GController controller) {
		EthernetSetIP req = new EthernetSetIP();
		// connect mode 1: DHCP
		req.setConnnectMode(1);
		
		byte[] response = controller.send(
				req, "tcp.EthernetSetIP");
		return Bx6GResponseCmd.create("global.ACK",
				response);
	}

}
