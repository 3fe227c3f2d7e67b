package milato.bx06.message.scan;

/**
 * Request with no payload, answered by ACK. No code sets a field of it or fixes its byte:
 * 0x00 is chosen as a free command of the group.
 */
public class ScanStart extends AbstractScanReq {
	/** 消息 ID */
	public final static String ID = "scan.ScanStart";

	public ScanStart() {
		// Must differ from the other scan commands; ScanExit holds the next one, 0x01.
		super((byte) 0x00);
	}

	@Override
	public int getDataLen() {
		return 0;
	}

}
