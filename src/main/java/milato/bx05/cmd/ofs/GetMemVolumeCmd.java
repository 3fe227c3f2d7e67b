/*
 * Queries the controller for its storage volume. A new GetMemVolume message is sent under
 * ofs.GetMemVolume, and the returned bytes are decoded as ReturnMemVolume.
 */
package milato.bx05.cmd.ofs;

import milato.bx05.Bx5GController;
import milato.bx05.Bx5GRequestCmd;
import milato.bx05.Bx5GResponseCmd;
import milato.bx05.message.ofs.GetMemVolume;
import milato.bx05.message.ofs.ReturnMemVolume;

/**
 * 查询控制卡存储空间大小
 * 
 */
public final class GetMemVolumeCmd
	implements Bx5GRequestCmd<ReturnMemVolume>{

	@Override
	public Bx5GResponseCmd<ReturnMemVolume> accept(Bx5GController controller) {
		// The send and response keys follow the package-relative names of the message classes, as
		// they do in each command here.
		byte[] data = controller.send(new GetMemVolume(), "ofs.GetMemVolume");
		return Bx5GResponseCmd.create("ofs.ReturnMemVolume", data);
	}

}
