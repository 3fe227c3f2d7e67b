/*
 * Starts a directory read by sending this StartReadDir request and decoding the reply as
 * ReturnDirSize. The no-argument constructor leaves the fields at StartReadDir's defaults, while
 * the two-argument constructor sets them.
 */
package milato.bx05.cmd.ofs;

import milato.bx05.Bx5GController;
import milato.bx05.Bx5GRequestCmd;
import milato.bx05.Bx5GResponseCmd;
import milato.bx05.message.ofs.ReturnDirSize;
import milato.bx05.message.ofs.StartReadDir;

/**
 * 开始读取文件夹
 * 
 */
public final class StartReadDirCmd
	extends StartReadDir
	implements Bx5GRequestCmd<ReturnDirSize>{
	
	public StartReadDirCmd(){
		
	}
	
	/**
	 * Sets fileType and dirSize through the inherited setters, so the message is ready for accept
	 * without further calls.
	 */
	public StartReadDirCmd(byte fileType,int dirSize){
		setFileType(fileType);
		setDirSize(dirSize);
	}

	@Override
	public Bx5GResponseCmd<ReturnDirSize> accept(Bx5GController controller) {
		byte[] data = controller.send(this, "ofs.StartReadDir");
		return Bx5GResponseCmd.create("ofs.ReturnDirSize", data);
	}

}
