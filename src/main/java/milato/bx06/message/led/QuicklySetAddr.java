package milato.bx06.message.led;

/**
 * Request carrying the controller's new 2-byte address. The code fixes no byte for it: 0x23 is
 * chosen as a free command of the group.
 */
public class QuicklySetAddr extends AbstractLedReq {
	public static final String ID = "led.QuicklySetAddr";

	/**
	 * Starts as two zero bytes. The constructor and setter keep the array as given.
	 */
	protected byte[] address = new byte[2];

	/**
	 * For the decoder.
	 */
	private QuicklySetAddr() {
		super((byte) 0x23);
	}

	public QuicklySetAddr(byte[] address) {
		super((byte) 0x23);
		this.address = address;
	}

	public byte[] getAddress() {
		return address;
	}

	public void setAddress(byte[] address) {
		this.address = address;
	}

	/**
	 * Always 2 whatever length the address array has.
	 */
	@Override
	public int getDataLen() {
		return 2;
	}

}
