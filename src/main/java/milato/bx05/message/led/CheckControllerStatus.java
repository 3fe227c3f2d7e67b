package milato.bx05.message.led;

/**
 * Request with no payload, answered by ReturnControllerStatus. The code fixes no byte for it:
 * 0x03 is chosen as a free command of the group, and the reply takes 0x83. CheckFPGAStatusCmd
 * sends it under "led.CheckFPGAStatus", whose definition writes command 0x16 instead.
 */
public class CheckControllerStatus extends AbstractLedReq {
	public static final String ID = "led.CheckControllerStatus";

	public CheckControllerStatus() {
		// The reply rule gives 0x03 | 0x80 = 0x83, which is ReturnControllerStatus's command.
		super((byte) 0x03);
	}

	@Override
	public int getDataLen() {
		return 0;
	}

}
