/*
 * Reply with command 0x86, which is StartReadDir's 0x06 | 0x80. It carries dirNum in a two-byte
 * payload.
 */
package milato.bx05.message.ofs;

public class ReturnDirSize extends AbstractOfsResp {
	/** 消息 ID */
	public final static String ID = "ofs.ReturnDirSize";

	protected int dirNum;

	public ReturnDirSize() {
		super((byte) 0x86);
	}


	public int getDirNum() {
		return dirNum;
	}

	public void setDirNum(int dirNum) {
		this.dirNum = dirNum;
	}

	@Override
	public int getDataLen() {
		return 2;
	}

}
