/*
 * Request in the 0xA1 group with command 0x08 and no payload bytes.
 */
package milato.bx05.message.ofs;

public class StartFileTransf extends AbstractOfsReq {
	/** 消息 ID */
	public final static String ID = "ofs.StartFileTransf";

	public StartFileTransf() {
		super((byte) 0x08);
	}

	@Override
	public int getDataLen() {
		return 0;
	}

}
