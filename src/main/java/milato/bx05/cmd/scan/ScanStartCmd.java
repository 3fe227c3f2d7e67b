/*
 * Enters scan mode by sending a new ScanStart message and reading the ACK reply. The command
 * carries no fields and is package-private.
 */
package milato.bx05.cmd.scan;

import milato.bx05.Bx5GController;
import milato.bx05.Bx5GRequestCmd;
import milato.bx05.Bx5GResponseCmd;
import milato.bx05.message.global.ACK;
import milato.bx05.message.scan.ScanStart;

final class ScanStartCmd
	implements Bx5GRequestCmd<ACK>{
	
	public ScanStartCmd(){
		
	}

	@Override
	public Bx5GResponseCmd<ACK> accept(Bx5GController controller) {
		byte[] data = controller.send(new ScanStart(), "scan.ScanStart");
		return Bx5GResponseCmd.create("global.ACK", data);
	}

}
