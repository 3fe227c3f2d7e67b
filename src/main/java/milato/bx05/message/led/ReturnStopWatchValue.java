package milato.bx05.message.led;

/**
 * Reply to GetStopWatch (0x18), with command 0x98 chosen by the reply rule (request | 0x80).
 */
public class ReturnStopWatchValue extends AbstractLedResp {
	public static final String ID = "led.ReturnStopWatchValue";

	public ReturnStopWatchValue() {
		// Keep in step with GetStopWatch's command; changing either breaks the request | 0x80
		// pairing.
		super((byte) 0x98);
	}

	/**
	 * No field of this reply is read, so none is decoded.
	 */
	@Override
	public int getDataLen() {
		return 0;
	}

}
