/*
 * Sends this SetOE request with its inherited fields and decodes the reply as an ACK. The fields
 * must be set before accept.
 */
package milato.bx05.cmd.scan;

import milato.bx05.Bx5GController;
import milato.bx05.Bx5GRequestCmd;
import milato.bx05.Bx5GResponseCmd;
import milato.bx05.message.global.ACK;
import milato.bx05.message.scan.SetOE;

final class SetOECmd
	extends SetOE
	implements Bx5GRequestCmd<ACK>{

	public SetOECmd(){
		
	}

	@Override
	public Bx5GResponseCmd<ACK> accept(Bx5GController controller) {
		byte[] data = controller.send(this, "scan.SetOE");
		return Bx5GResponseCmd.create("global.ACK", data);
	}

}
