package milato.bx05.message.led;

/**
 * Reply to CheckControllerStatus (0x03), with command 0x83 chosen by the reply rule (request | 0x80).
 * CheckFPGAStatusCmd also reads the reply to "led.CheckFPGAStatus" as this class, under
 * "led.ReturnFPGAStatus", whose definition writes command 0x96.
 */
public class ReturnControllerStatus extends AbstractLedResp {
	public static final String ID = "led.ReturnControllerStatus";

	public ReturnControllerStatus() {
		super((byte) 0x83);
	}

	/**
	 * No field of this reply is read, so none is decoded.
	 */
	@Override
	public int getDataLen() {
		return 0;
	}

}
