package milato.bx05.message.led;

/**
 * Request with no payload that drops the scheduled reset SystemTimingReset (0x1b) sets. The code
 * fixes no byte for it: 0x1c, next to SystemTimingReset, is chosen as a free command of the group.
 */
public class CancelSystemTimingReset extends AbstractLedReq {
	public static final String ID = "led.CancelSystemTimingReset";

	public CancelSystemTimingReset() {
		// 0x1c sits one above SystemTimingReset and must stay clear of the group's other commands.
		super((byte) 0x1c);
	}

	@Override
	public int getDataLen() {
		return 0;
	}

}
