/*
 * Request listing file names to delete. It uses command 0x01 by default, or 0x0A when built with
 * ofs false.
 */
package milato.bx05.message.ofs;

import java.util.ArrayList;
import java.util.List;

public class FileDelete extends AbstractOfsReq {
	/** 消息 ID */
	public final static String ID = "ofs.FileDelete";

	protected List<String> fileNames = new ArrayList<String>();

	public FileDelete(){
		this(true);
	}

	public FileDelete(boolean ofs) {
		super(ofs?(byte)0x01:(byte)0x0A);
	}


	public int getFileNum() {
		return fileNames.size();
	}

	public List<String> getFileNames() {
		return fileNames;
	}

	public void setFileNames(List<String> fileNames) {
		this.fileNames = fileNames;
	}

	@Override
	public int getDataLen() {
		// Two bytes plus four per name: three names give 3 * 4 + 2 = 14, and an empty list gives
		// 2.
		return getFileNum() * 4 + 2;
	}

}
