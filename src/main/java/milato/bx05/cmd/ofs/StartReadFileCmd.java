/*
 * Starts reading a named file by sending this StartReadFile request and decoding the reply as
 * ReturnFileInfo. The ofs flag defaults to true.
 */
package milato.bx05.cmd.ofs;

import milato.bx05.Bx5GController;
import milato.bx05.Bx5GRequestCmd;
import milato.bx05.Bx5GResponseCmd;
import milato.bx05.message.ofs.ReturnFileInfo;
import milato.bx05.message.ofs.StartReadFile;

/**
 * 读取指定文件内容
 * 
 */
public final class  StartReadFileCmd
	extends StartReadFile
	implements Bx5GRequestCmd<ReturnFileInfo>{
	

	/**
	 * Delegates with true, so callers get the same ofs setting that passing true to the other
	 * constructor gives.
	 */
	public StartReadFileCmd(){
		this(true);
	}
	
	public StartReadFileCmd(boolean ofs){
		super(ofs);
	}

	@Override
	public Bx5GResponseCmd<ReturnFileInfo> accept(Bx5GController controller) {
		// The sent object is this instance, which carries its inherited request fields.
		byte[] data = controller.send(this, "ofs.StartReadFile");
		return Bx5GResponseCmd.create("ofs.ReturnFileInfo", data);
	}

}
