package milato.bx06.message.led;

/**
 * Reply to ReadControllerId (0x0f), with command 0x8f chosen by the reply rule (request | 0x80):
 * the controller's id, 4 bytes.
 */
public class ReturnControllerId extends AbstractLedResp {
	public static final String ID = "led.ReturnControllerId";

	/**
	 * Four zero bytes until a reply is decoded.
	 */
	protected byte[] controllerId = new byte[4];

	public ReturnControllerId() {
		super((byte) 0x8f);
	}

	public byte[] getControllerId() {
		return controllerId;
	}

	public void setControllerId(byte[] controllerId) {
		this.controllerId = controllerId;
	}

	/**
	 * Always 4 whatever length the controllerId array has.
	 */
	@Override
	public int getDataLen() {
		return 4;
	}

}
