package milato.bx05.message.led;

/**
 * Reply to GetBrightnessValue (0x19), with command 0x99 chosen by the reply rule (request | 0x80).
 */
public class ReturnBrightnessValue extends AbstractLedResp {
	public static final String ID = "led.ReturnBrightnessValue";

	public ReturnBrightnessValue() {
		super((byte) 0x99);
	}

	/**
	 * No field of this reply is read, so none is decoded.
	 */
	@Override
	public int getDataLen() {
		return 0;
	}

}
