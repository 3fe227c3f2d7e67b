/*
 * Request in the 0xA1 group with command 0x09 and no payload bytes.
 */
package milato.bx05.message.ofs;

public class EndFileTransf extends AbstractOfsReq {
	/** 消息 ID */
	public final static String ID = "ofs.EndFileTransf";

	public EndFileTransf() {
		super((byte) 0x09);
	}

	@Override
	public int getDataLen() {
		return 0;
	}

}
