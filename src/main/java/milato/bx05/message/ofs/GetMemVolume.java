/*
 * Request with command 0x12 and no payload; ReturnMemVolume carries 0x92, which is 0x12 | 0x80.
 */
package milato.bx05.message.ofs;

public class GetMemVolume extends AbstractOfsReq {
	/** 消息 ID */
	public final static String ID = "ofs.GetMemVolume";

	public GetMemVolume() {
		super((byte) 0x12);
	}

	@Override
	public int getDataLen() {
		return 0;
	}

}
