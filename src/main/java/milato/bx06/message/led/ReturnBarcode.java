package milato.bx06.message.led;

/**
 * Reply to ReadBarCode (0x26), read under the name led.ReturnReadBarCode, with command 0xa6
 * chosen by the reply rule (request | 0x80).
 */
public class ReturnBarcode extends AbstractLedResp {
	public static final String ID = "led.ReturnReadBarCode";

	public ReturnBarcode() {
		super((byte) 0xa6);
	}

	/**
	 * No field of this reply is read, so none is decoded.
	 */
	@Override
	public int getDataLen() {
		return 0;
	}

}
