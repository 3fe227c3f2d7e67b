/*
 * Sends a CheckHealth message through the controller and turns the raw reply bytes into a
 * ReturnHealth response. The request and the reply are keyed by different message names.
 */
package milato.bx05.cmd.tcp;

import milato.bx05.Bx5GController;
import milato.bx05.Bx5GRequestCmd;
import milato.bx05.Bx5GResponseCmd;
import milato.bx05.message.tcp.CheckHealth;
import milato.bx05.message.tcp.ReturnHealth;

public final class CheckHealthCmd 
implements Bx5GRequestCmd<ReturnHealth>{
	public CheckHealthCmd(){
		
	}

	@Override
	public Bx5GResponseCmd<ReturnHealth> accept(Bx5GController controller) {
		byte[] reply=controller.send(new CheckHealth(), "tcp.CheckHealth");
		return Bx5GResponseCmd.create("tcp.ReturnHealth", reply);
	}
	
}
