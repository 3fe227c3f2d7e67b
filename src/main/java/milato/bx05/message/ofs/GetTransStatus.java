/*
 * Request in the 0xA1 group with command 0x13 whose payload is empty.
 */
package milato.bx05.message.ofs;

public class GetTransStatus extends AbstractOfsReq {
	/** 消息 ID */
	public final static String ID = "ofs.GetTransStatus";

	public GetTransStatus() {
		super((byte) 0x13);
	}

	@Override
	public int getDataLen() {
		return 0;
	}

}
