package milato.bx05.message.led;

/**
 * Request with no payload. The code fixes no byte for it: 0x0a is chosen as a free command of
 * the group.
 */
public class EraseExFlash extends AbstractLedReq {
	public static final String ID = "led.EraseExFlash";

	public EraseExFlash() {
		super((byte) 0x0a);
	}

	@Override
	public int getDataLen() {
		// Nothing follows the command.
		return 0;
	}

}
