package milato.bx06.message.led;

/**
 * Request with command 0x2b and no payload, answered by ReturnControllerWorking (0xab).
 */
public class ReadControllerWorking extends AbstractLedReq {
	public static final String ID = "led.ReadControllerWorking";

	/**
	 * 0x2b | 0x80 = 0xab gives the reply's command.
	 */
	public ReadControllerWorking() {
		super((byte) 0x2b);
	}

	@Override
	public int getDataLen() {
		return 0;
	}

}
