/*
 * Sends an EthernetSetIP request with connect mode 0 and no settings of its own, using the
 * controller's default header, and wraps the reply as an ACK.
 */
package milato.bx05.cmd.tcp;

import milato.bx05.Bx5GController;
import milato.bx05.Bx5GRequestCmd;
import milato.bx05.Bx5GResponseCmd;
import milato.bx05.message.global.ACK;
import milato.bx05.message.tcp.EthernetSetIP;

/**
 * Package-private, so only classes in this package can create it.
 */
final class SetupDirectCmd 
implements Bx5GRequestCmd<ACK>{

	public SetupDirectCmd(){
		
	}

	@Override
	public Bx5GResponseCmd<ACK> accept(Bx5GController controller) {
		EthernetSetIP req=new EthernetSetIP();
		req.setConnnectMode(0);
		
		byte[] reply=controller.send(req, "tcp.EthernetSetIP");
		return Bx5GResponseCmd.create("global.ACK", reply);
	}
	
}
