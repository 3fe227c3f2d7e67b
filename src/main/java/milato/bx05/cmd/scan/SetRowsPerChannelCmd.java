/*
 * Sets rows per channel by sending this SetRowsPerChannel request, with its inherited fields
 * filled in, and reads the reply as an ACK.
 */
package milato.bx05.cmd.scan;

import milato.bx05.Bx5GController;
import milato.bx05.Bx5GRequestCmd;
import milato.bx05.Bx5GResponseCmd;
import milato.bx05.message.global.ACK;
import milato.bx05.message.scan.SetRowsPerChannel;

final class SetRowsPerChannelCmd 
	extends SetRowsPerChannel
	implements Bx5GRequestCmd<ACK>{

	public SetRowsPerChannelCmd(){
		
	}

	@Override
	public Bx5GResponseCmd<ACK> accept(Bx5GController controller) {
		byte[] data = controller.send(this, "scan.SetRowsPerChannel");
		return Bx5GResponseCmd.create("global.ACK", data);
	}

}
