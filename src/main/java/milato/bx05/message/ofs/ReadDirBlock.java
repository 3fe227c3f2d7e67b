/*
 * Request with command 0x07 for one directory block starting at dirOffset, which fills the
 * two-byte payload. ReturnDirBlock gives back the offset for the next block.
 */
package milato.bx05.message.ofs;

public class ReadDirBlock extends AbstractOfsReq {
	/** 消息 ID */
	public final static String ID = "ofs.ReadDirBlock";

	protected int dirOffset;

	public ReadDirBlock() {
		super((byte)0x07);
	}

	public int getDirOffset() {
		return dirOffset;
	}

	public void setDirOffset(int dirOffset) {
		this.dirOffset = dirOffset;
	}

	@Override
	public int getDataLen() {
		return 2;
	}

}
