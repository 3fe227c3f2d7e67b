/*
 * Acts as both the EthernetSetMAC message and the command that sends it. The MAC is set through
 * the inherited setter, then accept sends this object itself and expects an ACK.
 */
package milato.bx06.cmd.tcp;

import milato.bx06.Bx6GController;
import milato.bx06.Bx6GRequestCmd;
import milato.bx06.Bx6GResponseCmd;
import milato.bx06.message.global.ACK;
import milato.bx06.message.tcp.EthernetSetMAC;

public final class SetupMACCmd
extends EthernetSetMAC
implements Bx6GRequestCmd<ACK> {
	
	public SetupMACCmd() {
	}
	
	public SetupMACCmd(byte[] mac) {
		setMac(mac);
	}

	@Override
	public Bx6GResponseCmd<ACK> accept(
			Bx6GController controller) {
		byte[] response = controller.send(
				this, "tcp.EthernetSetMAC");
		return Bx6GResponseCmd.create("global.ACK",
				response);
	}

}
