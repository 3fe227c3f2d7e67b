/*
 * Request naming the 4-byte file to read, with 0x04 by default or 0x0D with ofs false.
 * ReturnFileInfo (0x84) replies with the file's size.
 */
package milato.bx05.message.ofs;

public class StartReadFile extends AbstractOfsReq {
	/** 消息 ID */
	public final static String ID = "ofs.StartReadFile";

	protected String fileName;

	public StartReadFile(){
		this(true);
		// Only this constructor sets the name to "P000"; StartReadFile(false) leaves it null.
		this.fileName = "P000";
	}

	public StartReadFile(boolean ofs) {
		super(ofs?(byte)0x04:(byte)0x0D);
	}


	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	@Override
	public int getDataLen() {
		return 4;
	}

}
