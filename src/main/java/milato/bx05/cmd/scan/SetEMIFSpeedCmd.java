/*
 * Sends this SetEMIFSpeed request with its inherited fields and reads the ACK reply. The class is
 * package-private, so it is built only within the scan package.
 */
package milato.bx05.cmd.scan;

import milato.bx05.Bx5GController;
import milato.bx05.Bx5GRequestCmd;
import milato.bx05.Bx5GResponseCmd;
import milato.bx05.message.global.ACK;
import milato.bx05.message.scan.SetEMIFSpeed;

final class SetEMIFSpeedCmd
	extends SetEMIFSpeed
	implements Bx5GRequestCmd<ACK>{

	public SetEMIFSpeedCmd(){
		
	}

	@Override
	public Bx5GResponseCmd<ACK> accept(Bx5GController controller) {
		byte[] data = controller.send(this, "scan.SetEMIFSpeed");
		return Bx5GResponseCmd.create("global.ACK", data);
	}

}
