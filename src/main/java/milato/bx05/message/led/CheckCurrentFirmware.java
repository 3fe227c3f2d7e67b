package milato.bx05.message.led;

/**
 * Request with command 0x04 and no payload, answered by ReturnCurrentFirmwareStatus (0x84).
 */
public class CheckCurrentFirmware extends AbstractLedReq {
	public static final String ID = "led.CheckCurrentFirmware";

	public CheckCurrentFirmware() {
		// 0x04 | 0x80 = 0x84 is the reply's command.
		super((byte) 0x04);
	}

	@Override
	public int getDataLen() {
		return 0;
	}

}
