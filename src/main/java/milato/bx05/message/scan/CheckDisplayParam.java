/*
 * Scan request with command 0x0C in group 0xB0 that carries no payload, so its declared data
 * length is zero.
 */
package milato.bx05.message.scan;

public class CheckDisplayParam extends AbstractScanReq{
	public static final String ID="scan.CheckDisplayParam";
	
	public CheckDisplayParam() {
		super((byte)0x0C);
	}

	@Override
	public int getDataLen() {
		return 0;
	}
}
