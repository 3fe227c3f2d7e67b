package milato.bx05.message.led;

/**
 * Request carrying one function byte, answered by ReturnStopWatchValue. The code fixes no byte for
 * it: 0x18 is chosen as a free command of the group, and the reply takes 0x98.
 */
public class GetStopWatch extends AbstractLedReq {
	public static final String ID = "led.GetStopWatch";

	protected byte func;

	/**
	 * For the decoder.
	 */
	private GetStopWatch() {
		// Leaves func at 0 until the decoder fills it in.
		super((byte) 0x18);
	}

	public GetStopWatch(byte func) {
		super((byte) 0x18);
		this.func = func;
	}

	public byte getFunc() {
		return func;
	}

	public void setFunc(byte func) {
		this.func = func;
	}

	@Override
	public int getDataLen() {
		// The single payload byte is func.
		return 1;
	}

}
