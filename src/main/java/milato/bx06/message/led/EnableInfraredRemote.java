package milato.bx06.message.led;

/**
 * Request with no payload. The code fixes no byte for it: 0x1a is chosen as a free command of
 * the group.
 */
public class EnableInfraredRemote extends AbstractLedReq {
	public static final String ID = "led.EnableInfraredRemote";

	public EnableInfraredRemote() {
		super((byte) 0x1a);
	}

	/**
	 * Zero length: nothing follows the command byte, not even an on/off flag.
	 */
	@Override
	public int getDataLen() {
		return 0;
	}

}
