package milato.bx06.message.ofs;

/**
 * Request for one block of a file that StartReadFile opened: the 4-byte file name and the block
 * offset held in four bytes, as ReturnFileBlock carries them back. 0x05 follows from that reply's
 * 0x85 (request | 0x80); the non-ofs 0x0E is chosen, following the ofs / non-ofs pairs of
 * FileDelete, StartWriteFile and StartReadFile (the non-ofs command is the ofs one + 9).
 */
public class ReadFileBlock extends AbstractOfsReq {
	/** 消息 ID */
	public final static String ID = "ofs.ReadFileBlock";

	protected String fileName; // [ 4Byte ]
	protected int blockOffset; // [ 4 Bytes ]

	public ReadFileBlock() {
		this(true);
	}

	public ReadFileBlock(boolean ofs) {
		// true gives 0x05, false 0x0E = 0x05 + 9; the no-argument constructor takes true.
		super(ofs ? (byte) 0x05 : (byte) 0x0E);
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public int getBlockOffset() {
		return blockOffset;
	}

	public void setBlockOffset(int blockOffset) {
		this.blockOffset = blockOffset;
	}

	@Override
	public int getDataLen() {
		// Fixed at 8 bytes, so the name has to be exactly 4 bytes for the layout to hold.
		return 4 + 4;
	}

}
