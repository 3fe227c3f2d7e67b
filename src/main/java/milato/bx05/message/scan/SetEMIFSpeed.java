package milato.bx05.message.scan;

/**
 * Request with no payload, answered by ACK. No code sets a field of it or fixes its byte:
 * 0x08 is chosen as a free command of the group.
 */
public class SetEMIFSpeed extends AbstractScanReq {
	/** 消息 ID */
	public final static String ID = "scan.SetEMIFSpeed";

	public SetEMIFSpeed() {
		super((byte) 0x08);
	}

	@Override
	public int getDataLen() {
		// Zero while there are no fields; each field added must be counted here.
		return 0;
	}

}
