/*
 * Checks the display parameters: it sends this CheckDisplayParam request and decodes the reply as
 * ReturnDisplayParam. Being package-private, the class can be created only from code in
 * milato.bx05.cmd.scan.
 */
package milato.bx05.cmd.scan;

import milato.bx05.Bx5GController;
import milato.bx05.Bx5GRequestCmd;
import milato.bx05.Bx5GResponseCmd;
import milato.bx05.message.scan.CheckDisplayParam;
import milato.bx05.message.scan.ReturnDisplayParam;

final class CheckDisplayParamCmd
	extends CheckDisplayParam
	implements Bx5GRequestCmd<ReturnDisplayParam>{

	public CheckDisplayParamCmd(){
		
	}

	@Override
	public Bx5GResponseCmd<ReturnDisplayParam> accept(Bx5GController controller) {
		// Unlike the ACK commands in this package, this one expects a typed ReturnDisplayParam
		// reply.
		byte[] data = controller.send(this, "scan.CheckDisplayParam");
		return Bx5GResponseCmd.create("scan.ReturnDisplayParam", data);
	}

}
