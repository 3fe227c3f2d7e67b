package milato.bx05.message.led;

/**
 * Request with command 0x0b and no payload, answered by ReturnCopyrightInfo (0x8b).
 */
public class ReadCopyrightInfo extends AbstractLedReq {
	public static final String ID = "led.ReadCopyrightInfo";

	public ReadCopyrightInfo() {
		// The reply's command is 0x8b, and its length follows the info it carries.
		super((byte) 0x0b);
	}

	@Override
	public int getDataLen() {
		return 0;
	}

}
