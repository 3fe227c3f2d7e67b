/*
 * Reply with command 0x87 reporting a file transfer. It holds a direction byte ('R' for read, 'W'
 * for write), a 4-byte file name, a 4-byte CRC and a 4-byte file offset, 13 bytes in all.
 */
package milato.bx05.message.ofs;

public class ReturnTransStatus extends AbstractOfsResp {
	/** 消息 ID */
	public final static String ID = "ofs.ReturnTransStatus";

	protected byte rw; //'R' = 0x52 , 'W' = 0x57
	/**
	 * Until set, the name is "P000" and the CRC is four zero bytes.
	 */
	protected String fileName = "P000";// [ 4 Byte ]
	protected byte[] fileCrc = new byte[4]; // [ 4 Byte ]
	protected int fileOffset; // [ 4 Byte ]

	public ReturnTransStatus() {
		super((byte) 0x87);
	}


	public byte getRw() {
		return rw;
	}

	public void setRw(byte rw) {
		this.rw = rw;
	}


	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public byte[] getFileCrc() {
		return fileCrc;
	}

	public void setFileCrc(byte[] fileCrc) {
		this.fileCrc = fileCrc;
	}

	public int getFileOffset() {
		return fileOffset;
	}

	public void setFileOffset(int fileOffset) {
		this.fileOffset = fileOffset;
	}

	@Override
	public int getDataLen() {
		return 1+4+4+4;
	}

}
