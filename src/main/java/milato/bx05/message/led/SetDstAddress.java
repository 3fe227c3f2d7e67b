package milato.bx05.message.led;

/**
 * Request carrying the controller's new 2-byte address; it is sent to the broadcast address FE-FF.
 * The code fixes no byte for it: 0x1a is chosen as a free command of the group.
 */
public class SetDstAddress extends AbstractLedReq {
	public static final String ID = "led.SetDstAddress";

	/**
	 * Must hold exactly two bytes to match getDataLen. The public constructor and setter store the
	 * given array with no check.
	 */
	protected byte[] address = new byte[2];

	/**
	 * For the decoder.
	 */
	private SetDstAddress() {
		super((byte) 0x1a);
	}

	public SetDstAddress(byte[] address) {
		super((byte) 0x1a);
		this.address = address;
	}

	public byte[] getAddress() {
		return address;
	}

	public void setAddress(byte[] address) {
		this.address = address;
	}

	@Override
	public int getDataLen() {
		return 2;
	}

}
