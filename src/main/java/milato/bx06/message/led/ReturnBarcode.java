package milato.bx06.message.led;

/**
 * Reply to ReadBarCode (0x26), read under the name led.ReturnReadBarCode, with command 0xa6
 * chosen by the reply rule (request | 0x80): the controller's barcode, 16 bytes.
 */
public class ReturnBarcode extends AbstractLedResp {
	/**
	 * This ID is not built from the class name, so look the reply up by this string.
	 */
	public static final String ID = "led.ReturnReadBarCode";

	protected byte[] barcode = new byte[16];

	public ReturnBarcode() {
		super((byte) 0xa6);
	}

	public byte[] getBarcode() {
		return barcode;
	}

	public void setBarcode(byte[] barcode) {
		this.barcode = barcode;
	}

	/**
	 * Always 16 whatever length the barcode array has.
	 */
	@Override
	public int getDataLen() {
		return 16;
	}

}
