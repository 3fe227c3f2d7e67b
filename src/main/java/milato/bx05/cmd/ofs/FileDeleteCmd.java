/*
 * Deletes a file on the controller by sending this object, whose FileDelete fields make up the
 * request, and decodes the reply as a global ACK.
 */
package milato.bx05.cmd.ofs;

import milato.bx05.Bx5GController;
import milato.bx05.Bx5GRequestCmd;
import milato.bx05.Bx5GResponseCmd;
import milato.bx05.message.global.ACK;
import milato.bx05.message.ofs.FileDelete;

/**
 * 根据文件名删除文件
 * 
 */
public final class FileDeleteCmd 
	extends FileDelete
	implements Bx5GRequestCmd<ACK>{
	/**
	 * Defaults the ofs flag to true, the same as calling the boolean constructor with true.
	 */
	public FileDeleteCmd(){
		this(true);
	}
	
	public FileDeleteCmd(boolean ofs){
		super(ofs);
	}

	@Override
	public Bx5GResponseCmd<ACK> accept(Bx5GController controller) {
		// Fields inherited from FileDelete must be set before accept, because the command object
		// itself is what gets sent.
		byte[] data = controller.send(this, "ofs.FileDelete");
		return Bx5GResponseCmd.create("global.ACK", data);
	}
}
