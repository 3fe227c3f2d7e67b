package milato.bx05.message.led;

/**
 * Request with command 0x00 and no payload, answered by ReturnPingStatus (0x80).
 */
public class Ping extends AbstractLedReq {
	public static final String ID = "led.Ping";

	public Ping() {
		// 0x00 | 0x80 = 0x80 is ReturnPingStatus's command.
		super((byte) 0x00);
	}

	@Override
	public int getDataLen() {
		return 0;
	}

}
