/*
 * A command that is itself the EthernetSetMAC message: accept sends this very object under the
 * tcp.EthernetSetMAC key and wraps the reply as an ACK.
 */
package milato.bx05.cmd.tcp;

import milato.bx05.Bx5GController;
import milato.bx05.Bx5GRequestCmd;
import milato.bx05.Bx5GResponseCmd;
import milato.bx05.message.global.ACK;
import milato.bx05.message.tcp.EthernetSetMAC;

public final class SetupMACCmd
extends EthernetSetMAC
implements Bx5GRequestCmd<ACK> {

	public SetupMACCmd(){
		
	}
	
	/**
	 * Stores the address through the inherited setMac, so it becomes part of the message that
	 * accept sends.
	 */
	public SetupMACCmd(byte[] mac){
		this.setMac(mac);
	}

	@Override
	public Bx5GResponseCmd<ACK> accept(Bx5GController controller) {
		byte[] reply=controller.send(this, "tcp.EthernetSetMAC");
		return Bx5GResponseCmd.create("global.ACK", reply);
	}
	
}
