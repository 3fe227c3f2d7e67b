/*
 * Requests the controller's working status. The command holds no state: each accept sends a new
 * GetTransStatus message and decodes the reply bytes as ReturnTransStatus.
 */
package milato.bx05.cmd.ofs;

import milato.bx05.Bx5GController;
import milato.bx05.Bx5GRequestCmd;
import milato.bx05.Bx5GResponseCmd;
import milato.bx05.message.ofs.GetTransStatus;
import milato.bx05.message.ofs.ReturnTransStatus;

/**
 * 请求控制卡工作状态
 * 
 */
public final class GetTransStatusCmd
	implements Bx5GRequestCmd<ReturnTransStatus>{
	
	@Override
	public Bx5GResponseCmd<ReturnTransStatus> accept(
			Bx5GController controller) {
		// The reply key ofs.ReturnTransStatus must match the generic type, or the cast response
		// will not fit the caller.
		byte[] data = controller.send(new GetTransStatus(), "ofs.GetTransStatus");
		return Bx5GResponseCmd.create("ofs.ReturnTransStatus", data);
	}

}
