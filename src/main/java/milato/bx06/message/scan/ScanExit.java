package milato.bx06.message.scan;

/**
 * Request with no payload, answered by ACK. No code sets a field of it or fixes its byte:
 * 0x01 is chosen as a free command of the group.
 */
public class ScanExit extends AbstractScanReq {
	/** 消息 ID */
	public final static String ID = "scan.ScanExit";

	public ScanExit() {
		// Must differ from the other scan commands; ScanStart holds 0x00, the one before.
		super((byte) 0x01);
	}

	@Override
	public int getDataLen() {
		return 0;
	}

}
