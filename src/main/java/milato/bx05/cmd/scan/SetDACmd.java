/*
 * Sends this SetDA request with its inherited fields and decodes the reply as an ACK. Those fields
 * must be set before accept.
 */
package milato.bx05.cmd.scan;

import milato.bx05.Bx5GController;
import milato.bx05.Bx5GRequestCmd;
import milato.bx05.Bx5GResponseCmd;
import milato.bx05.message.global.ACK;
import milato.bx05.message.scan.SetDA;

final class SetDACmd
	extends SetDA
	implements Bx5GRequestCmd<ACK>{

	public SetDACmd(){
		
	}

	@Override
	public Bx5GResponseCmd<ACK> accept(Bx5GController controller) {
		byte[] data = controller.send(this, "scan.SetDA");
		return Bx5GResponseCmd.create("global.ACK", data);
	}

}
