/*
 * Reads one block of a directory listing. The command extends ReadDirBlock and sends itself, so
 * any block fields it inherits must be filled in before accept.
 */
package milato.bx05.cmd.ofs;

import milato.bx05.Bx5GController;
import milato.bx05.Bx5GRequestCmd;
import milato.bx05.Bx5GResponseCmd;
import milato.bx05.message.ofs.ReadDirBlock;
import milato.bx05.message.ofs.ReturnDirBlock;

/**
 * 读取文件夹内容块
 * 
 */
public final class ReadDirBlockCmd
	extends ReadDirBlock
	implements Bx5GRequestCmd<ReturnDirBlock>{

	@Override
	public Bx5GResponseCmd<ReturnDirBlock> accept(Bx5GController controller) {
		// Only the implicit default constructor exists, so the request fields come solely from
		// inherited setters.
		byte[] data = controller.send(this, "ofs.ReadDirBlock");
		return Bx5GResponseCmd.create("ofs.ReturnDirBlock", data);
	}

}
