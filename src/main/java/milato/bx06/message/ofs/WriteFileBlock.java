package milato.bx06.message.ofs;

/**
 * One block of a file that StartWriteFile announced, laid out as ReturnFileBlock: the 4-byte file
 * name, the last-block flag (1 on the last block) in one byte, the file offset of the block in
 * four, then the data. The code fixes no byte for it: 0x03 / 0x0C are chosen, following the ofs /
 * non-ofs pairs of FileDelete, StartWriteFile and StartReadFile (the non-ofs command is the ofs
 * one + 9).
 */
public class WriteFileBlock extends AbstractOfsReq {
	/** 消息 ID */
	public final static String ID = "ofs.WriteFileBlock";

	protected String fileName; // [ 4Byte ]
	/**
	 * Set 1 only on the block that ends the file.
	 */
	protected int lastBlockFlag; // [ 1Byte ]
	protected int fileOffset; // [ 4 Bytes ]
	/**
	 * Empty by default, so getDataLen is 9 before any data is set.
	 */
	protected byte[] data = new byte[0];

	public WriteFileBlock() {
		this(true);
	}

	public WriteFileBlock(boolean ofs) {
		// true gives 0x03, false 0x0C = 0x03 + 9.
		super(ofs ? (byte) 0x03 : (byte) 0x0C);
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public int getLastBlockFlag() {
		return lastBlockFlag;
	}

	public void setLastBlockFlag(int lastBlockFlag) {
		this.lastBlockFlag = lastBlockFlag;
	}

	public int getFileOffset() {
		return fileOffset;
	}

	public void setFileOffset(int fileOffset) {
		this.fileOffset = fileOffset;
	}

	public byte[] getData() {
		return data;
	}

	public void setData(byte[] data) {
		this.data = data;
	}

	@Override
	public int getDataLen() {
		// A 1000-byte block gives 4 + 1 + 4 + 1000 = 1009.
		return 4 + 1 + 4 + this.data.length;
	}

}
