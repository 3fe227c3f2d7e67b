package milato.bx05.message.scan;

/**
 * Request with no payload, answered by ACK. No code sets a field of it or fixes its byte:
 * 0x03 is chosen as a free command of the group.
 */
public class SetMUX extends AbstractScanReq {
	/** 消息 ID */
	public final static String ID = "scan.SetMUX";

	public SetMUX() {
		super((byte) 0x03);
	}

	@Override
	public int getDataLen() {
		// Zero while there are no fields; each field added must be counted here.
		return 0;
	}

}
