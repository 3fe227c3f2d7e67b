package milato.bx06.message.scan;

/**
 * Request with no payload, answered by ACK. No code sets a field of it or fixes its byte:
 * 0x0A is chosen as a free command of the group.
 */
public class DrawRow extends AbstractScanReq {
	/** 消息 ID */
	public final static String ID = "scan.DrawRow";

	public DrawRow() {
		// Must differ from the other scan commands; DrawPixel holds 0x09, the one before.
		super((byte) 0x0A);
	}

	@Override
	public int getDataLen() {
		return 0;
	}

}
