/*
 * Sends this SetMUX request with its inherited fields and decodes the reply as an ACK. The fields
 * must be set before accept is called.
 */
package milato.bx05.cmd.scan;

import milato.bx05.Bx5GController;
import milato.bx05.Bx5GRequestCmd;
import milato.bx05.Bx5GResponseCmd;
import milato.bx05.message.global.ACK;
import milato.bx05.message.scan.SetMUX;

final class SetMUXCmd
	extends SetMUX
	implements Bx5GRequestCmd<ACK>{

	public SetMUXCmd(){
		
	}

	@Override
	public Bx5GResponseCmd<ACK> accept(Bx5GController controller) {
		byte[] data = controller.send(this, "scan.SetMUX");
		return Bx5GResponseCmd.create("global.ACK", data);
	}

}
