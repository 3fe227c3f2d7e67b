package milato.bx06.message.led;

/**
 * Request with no payload, answered by ReturnBarcode (read under led.ReturnReadBarCode). The
 * code fixes no byte for it: 0x26 is chosen as a free command of the group, and the reply takes 0xa6.
 */
public class ReadBarCode extends AbstractLedReq {
	public static final String ID = "led.ReadBarCode";

	/**
	 * 0x26 | 0x80 = 0xa6, the command ReturnBarcode is built with.
	 */
	public ReadBarCode() {
		super((byte) 0x26);
	}

	@Override
	public int getDataLen() {
		return 0;
	}

}
