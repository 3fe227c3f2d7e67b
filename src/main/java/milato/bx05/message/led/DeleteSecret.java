package milato.bx05.message.led;

/**
 * Request with no payload that clears the secret SetSecret (0x10) sets. The code fixes no byte for
 * it: 0x11, next to SetSecret, is chosen as a free command of the group.
 */
public class DeleteSecret extends AbstractLedReq {
	public static final String ID = "led.DeleteSecret";

	public DeleteSecret() {
		// 0x11 sits one above SetSecret and must stay clear of the group's other commands.
		super((byte) 0x11);
	}

	@Override
	public int getDataLen() {
		return 0;
	}

}
