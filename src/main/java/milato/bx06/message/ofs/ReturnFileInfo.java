package milato.bx06.message.ofs;

/**
 * Reply to StartReadFile: the size of the file to be read, held in four bytes. Its command 0x84
 * follows the reply rule (StartReadFile 0x04 | 0x80); ReturnFileBlock keeps its ofs byte 0x85 the
 * same way for both storage areas.
 */
public class ReturnFileInfo extends AbstractOfsResp {
	/** 消息 ID */
	public final static String ID = "ofs.ReturnFileInfo";

	protected int fileSize; // [ 4 Bytes ]

	public ReturnFileInfo() {
		// No ofs flag in the constructor: this one byte serves both storage areas.
		super((byte) 0x84);
	}

	public int getFileSize() {
		return fileSize;
	}

	public void setFileSize(int fileSize) {
		this.fileSize = fileSize;
	}

	@Override
	public int getDataLen() {
		return 4;
	}

}
