/*
 * Sets the number of display fold columns by sending this SetFoldNum request, and reads the
 * controller's reply as an ACK.
 */
package milato.bx05.cmd.scan;

import milato.bx05.Bx5GController;
import milato.bx05.Bx5GRequestCmd;
import milato.bx05.Bx5GResponseCmd;
import milato.bx05.message.global.ACK;
import milato.bx05.message.scan.SetFoldNum;

/**
 * 设置显示折叠列数
 * 
 */
final class SetFoldNumCmd
	extends SetFoldNum
	implements Bx5GRequestCmd<ACK>{

	public SetFoldNumCmd(){
		
	}

	@Override
	public Bx5GResponseCmd<ACK> accept(Bx5GController controller) {
		byte[] data = controller.send(this, "scan.SetFoldNum");
		return Bx5GResponseCmd.create("global.ACK", data);
	}

}
