/*
 * Request with command 0x06 that starts a directory read, giving a file type filter and a
 * directory size. ReturnDirSize's 0x86 is this byte | 0x80.
 */
package milato.bx05.message.ofs;

public class StartReadDir extends AbstractOfsReq {
	/** 消息 ID */
	public final static String ID = "ofs.StartReadDir";

	public static final byte ALL_TYPE = (byte) 0xFF; //[ 1Byte ]

	protected byte fileType;
	protected int dirSize;


	public StartReadDir() {
		super((byte)0x06);
		// The defaults are every type (0xFF) and a size of 15, one payload byte each.
		this.fileType = ALL_TYPE;
		this.dirSize = 15;
	}

	public byte getFileType() {
		return fileType;
	}

	public void setFileType(byte fileType) {
		this.fileType = fileType;
	}

	public int getDirSize() {
		return this.dirSize;
	}

	public void setDirSize(int dirSize) {
		this.dirSize = dirSize;
	}

	@Override
	public int getDataLen() {
		return 1+1;
	}

}
