package milato.bx06.message.led;

/**
 * Request with command 0x16 and no payload, answered by ReturnFPGAStatus (0x96).
 */
public class CheckFPGAStatus extends AbstractLedReq {
	public static final String ID = "led.CheckFPGAStatus";

	/**
	 * 0x16 | 0x80 = 0x96 gives the reply's command.
	 */
	public CheckFPGAStatus() {
		super((byte) 0x16);
	}

	@Override
	public int getDataLen() {
		return 0;
	}

}
