/*
 * Reads one block of file content. The object is both the ReadFileBlock request and its command,
 * and the reply is decoded as ReturnFileBlock.
 */
package milato.bx05.cmd.ofs;

import milato.bx05.Bx5GController;
import milato.bx05.Bx5GRequestCmd;
import milato.bx05.Bx5GResponseCmd;
import milato.bx05.message.ofs.ReadFileBlock;
import milato.bx05.message.ofs.ReturnFileBlock;

/**
 * 读取文件内容块
 * 
 */
public final class ReadFileBlockCmd
	extends ReadFileBlock
	implements Bx5GRequestCmd<ReturnFileBlock>{
	
	/**
	 * Defaults the ofs flag to true and passes it on through the boolean constructor to
	 * ReadFileBlock.
	 */
	public ReadFileBlockCmd(){
		this(true);
	}
	
	public ReadFileBlockCmd(boolean ofs){
		super(ofs);
	}

	@Override
	public Bx5GResponseCmd<ReturnFileBlock> accept(Bx5GController controller) {
		// Sends the object itself, so the inherited request fields must be set before this call.
		byte[] data = controller.send(this, "ofs.ReadFileBlock");
		return Bx5GResponseCmd.create("ofs.ReturnFileBlock", data);
	}

}
