/*
 * Group 0xB0 request with command 0x0C and no payload, so its data length is zero.
 */
package milato.bx06.message.scan;

public class CheckDisplayParam extends AbstractScanReq {
	/** 消息 ID */
	public final static String ID = "scan.CheckDisplayParam";

	public CheckDisplayParam() {
		super((byte) 0x0C);
	}

	@Override
	public int getDataLen() {
		return 0;
	}
}
