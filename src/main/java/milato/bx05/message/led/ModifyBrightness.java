package milato.bx05.message.led;

/**
 * Request carrying the brightness mode byte and 48 half-hour levels, 49 bytes in all. The code
 * fixes no byte for it: 0x06 is chosen as a free command of the group.
 */
public class ModifyBrightness extends AbstractLedReq {
	public static final String ID = "led.ModifyBrightness";

	protected byte brightnessMode;
	/**
	 * One level per half hour of the day.
	 */
	protected byte[] halfHourValues = new byte[48];

	public ModifyBrightness() {
		super((byte) 0x06);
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

	@Override
	public int getDataLen() {
		// 1 mode byte + 48 levels = 49. The length is fixed, so halfHourValues must hold exactly
		// 48 entries.
		return 49;
	}

}
