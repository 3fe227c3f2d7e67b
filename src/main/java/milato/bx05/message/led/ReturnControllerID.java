package milato.bx05.message.led;

/**
 * Reply to ReadControllerID (0x0f), with command 0x8f chosen by the reply rule (request | 0x80).
 */
public class ReturnControllerID extends AbstractLedResp {
	public static final String ID = "led.ReturnControllerID";

	public ReturnControllerID() {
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
