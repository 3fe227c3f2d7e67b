package milato.bx06.message.led;

/**
 * Request with no payload, answered by ReturnModbus (0xa7). By the reply's byte it would be 0x27,
 * but SetModbus already has 0x27, so 0x28 is chosen as a free command of the group.
 */
public class GetModbus extends AbstractLedReq {
	public static final String ID = "led.GetModbus";

	/**
	 * 0x28 rather than 0x27, which SetModbus holds. With no payload, the command byte alone
	 * identifies the request.
	 */
	public GetModbus() {
		super((byte) 0x28);
	}

	@Override
	public int getDataLen() {
		return 0;
	}

}
