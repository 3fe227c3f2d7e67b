/*
 * Sends a FillRGB request built from this object's inherited fields and reads the reply as an ACK.
 * The class is package-private.
 */
package milato.bx05.cmd.scan;

import milato.bx05.Bx5GController;
import milato.bx05.Bx5GRequestCmd;
import milato.bx05.Bx5GResponseCmd;
import milato.bx05.message.global.ACK;
import milato.bx05.message.scan.FillRGB;

final class FillRGBCmd 
	extends FillRGB
	implements Bx5GRequestCmd<ACK>{

	public FillRGBCmd(){
		
	}

	@Override
	public Bx5GResponseCmd<ACK> accept(Bx5GController controller) {
		byte[] data = controller.send(this, "scan.FillRGB");
		return Bx5GResponseCmd.create("global.ACK", data);
	}

}
