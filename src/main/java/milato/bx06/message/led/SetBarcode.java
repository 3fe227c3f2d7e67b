package milato.bx06.message.led;

/**
 * Request carrying the 16-byte barcode followed by its 2-byte CRC16, 18 bytes in all. The code
 * fixes no byte for it: 0x25 is chosen as a free command of the group.
 */
public class SetBarcode extends AbstractLedReq {
	public static final String ID = "led.SetBarcode";

	/**
	 * Both arrays start as zeros of their wire sizes, 16 + 2 = 18.
	 */
	protected byte[] barcode = new byte[16];
	protected byte[] crc16 = new byte[2];

	public SetBarcode() {
		super((byte) 0x25);
	}

	public byte[] getBarcode() {
		return barcode;
	}

	public void setBarcode(byte[] barcode) {
		// getDataLen stays 18 whatever length the array set here has.
		this.barcode = barcode;
	}

	public byte[] getCrc16() {
		return crc16;
	}

	public void setCrc16(byte[] crc16) {
		this.crc16 = crc16;
	}

	@Override
	public int getDataLen() {
		return 18;
	}

}
