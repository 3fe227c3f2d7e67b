package milato.bx06.message.led;

/**
 * Reply to GetBrightnessValue (0x19), with command 0x99 chosen by the reply rule (request | 0x80):
 * the controller's brightness setting as ModifyBrightness writes it, the mode byte and 48 half-hour
 * levels, 49 bytes in all.
 */
public class ReturnBrightnessValue extends AbstractLedResp {
	public static final String ID = "led.ReturnBrightnessValue";

	protected byte brightnessMode;
	/**
	 * One level per half hour of the day.
	 */
	protected byte[] halfHourValues = new byte[48];

	/**
	 * 0x19 | 0x80 = 0x99.
	 */
	public ReturnBrightnessValue() {
		super((byte) 0x99);
	}

	public byte getBrightnessMode() {
		return brightnessMode;
	}

	public void setBrightnessMode(byte brightnessMode) {
		this.brightnessMode = brightnessMode;
	}

	public byte[] getHalfHourValues() {
		return halfHourValues;
	}

	public void setHalfHourValues(byte[] halfHourValues) {
		this.halfHourValues = halfHourValues;
	}

	/**
	 * Always 49 = 1 + 48. A halfHourValues array of another size does not change it.
	 */
	@Override
	public int getDataLen() {
		return 49;
	}

}
