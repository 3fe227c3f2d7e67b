package milato.bx05.message.led;

/**
 * Request with no payload, answered by ReturnControllerID. The code fixes no byte for it: 0x0f
 * is chosen as a free command of the group, and the reply takes 0x8f.
 */
public class ReadControllerID extends AbstractLedReq {
	public static final String ID = "led.ReadControllerID";

	public ReadControllerID() {
		// 0x0f | 0x80 = 0x8f, which is ReturnControllerID's command.
		super((byte) 0x0f);
	}

	@Override
	public int getDataLen() {
		return 0;
	}

}
