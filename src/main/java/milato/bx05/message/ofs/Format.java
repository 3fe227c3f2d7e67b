/*
 * Request in the 0xA1 group with command 0x00 and an empty payload.
 */
package milato.bx05.message.ofs;

public class Format extends AbstractOfsReq {
	/** 消息 ID */
	public final static String ID = "ofs.Format";

	public Format() {
		super((byte) 0x00);
	}

	@Override
	public int getDataLen() {
		return 0;
	}

}
