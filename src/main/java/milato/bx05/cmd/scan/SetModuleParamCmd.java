/*
 * Sends this SetModuleParam request with its inherited module fields and reads the controller's
 * reply as an ACK. The class is package-private.
 */
package milato.bx05.cmd.scan;

import milato.bx05.Bx5GController;
import milato.bx05.Bx5GRequestCmd;
import milato.bx05.Bx5GResponseCmd;
import milato.bx05.message.global.ACK;
import milato.bx05.message.scan.SetModuleParam;

final class SetModuleParamCmd 
	extends SetModuleParam
	implements Bx5GRequestCmd<ACK>{
	
	public SetModuleParamCmd(){
		
	}

	@Override
	public Bx5GResponseCmd<ACK> accept(Bx5GController controller) {
		byte[] data = controller.send(this, "scan.SetModuleParam");
		return Bx5GResponseCmd.create("global.ACK", data);
	}

}
