package milato.bx05.message.led;

/**
 * Request with no payload that drops the timed on/off windows. The code fixes no byte for it:
 * 0x08, next to ScreenTimingOnOff (0x07), is chosen as a free command of the group.
 */
public class CancelScreenTimingOnOff extends AbstractLedReq {
	public static final String ID = "led.CancelScreenTimingOnOff";

	public CancelScreenTimingOnOff() {
		// 0x08 must stay distinct from every other command in group 0xA2.
		super((byte) 0x08);
	}

	@Override
	public int getDataLen() {
		return 0;
	}

}
