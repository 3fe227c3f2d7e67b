/*
 * Reply with command 0x85 carrying one block of a file read through ReadFileBlock. It holds a
 * 4-byte name, a one-byte last-block flag, a 4-byte block offset, then the data.
 */
package milato.bx05.message.ofs;

public class ReturnFileBlock extends AbstractOfsResp {
	/** 消息 ID */
	public final static String ID = "ofs.ReturnFileBlock";

	protected String fileName; // [ 4Byte ]
	protected int lastBlockFlag; // [ 1Byte ]
	protected int blockOffset; //[ 4 Bytes ]
	protected byte[] data =new byte[0];


	public ReturnFileBlock() {
		super((byte) 0x85);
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

	public int getBlockOffset() {
		return blockOffset;
	}

	public void setBlockOffset(int blockOffset) {
		this.blockOffset = blockOffset;
	}

	public byte[] getData() {
		return data;
	}

	public void setData(byte[] data) {
		this.data = data;
	}

	@Override
	public int getDataLen() {
		// Nine header bytes plus the data: a 512-byte block gives 521, and the default empty array
		// gives 9.
		return 4 + 1 + 4 + this.data.length;
	}

}
