package milato.bx05.message.led;

/**
 * Request with no payload, answered by ReturnBrightnessValue. The code fixes no byte for it:
 * 0x19 is chosen as a free command of the group, and the reply takes 0x99.
 */
public class GetBrightnessValue extends AbstractLedReq {
	public static final String ID = "led.GetBrightnessValue";

	public GetBrightnessValue() {
		// 0x19 | 0x80 gives 0x99, which is ReturnBrightnessValue's command.
		super((byte) 0x19);
	}

	@Override
	public int getDataLen() {
		return 0;
	}

}
