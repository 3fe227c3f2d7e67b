package milato.bx06.message.scan;

/**
 * Request with no payload, answered by ACK. No code sets a field of it or fixes its byte:
 * 0x0D is chosen as a free command of the group.
 */
public class FillRGB extends AbstractScanReq {
	/** 消息 ID */
	public final static String ID = "scan.FillRGB";

	public FillRGB() {
		// Must differ from the other scan commands; 0x0D is the highest byte among them.
		super((byte) 0x0D);
	}

	@Override
	public int getDataLen() {
		return 0;
	}

}
