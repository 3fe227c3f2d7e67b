package milato.bx06.message.led;

/**
 * Reply to ReadControllerId (0x0f), with command 0x8f chosen by the reply rule (request | 0x80).
 */
public class ReturnControllerId extends AbstractLedResp {
	public static final String ID = "led.ReturnControllerId";

	public ReturnControllerId() {
		super((byte) 0x8f);
	}

	/**
	 * No field of this reply is read, so none is decoded.
	 */
	@Override
	public int getDataLen() {
		return 0;
	}

}
