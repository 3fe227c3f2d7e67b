package milato.bx05.message.led;

/**
 * Reply to GetBattleTime (0x17), with command 0x97 chosen by the reply rule (request | 0x80).
 */
public class ReturnBattleTime extends AbstractLedResp {
	public static final String ID = "led.ReturnBattleTime";

	public ReturnBattleTime() {
		// 0x17 | 0x80 = 0x97.
		super((byte) 0x97);
	}

	/**
	 * No field of this reply is read, so none is decoded.
	 */
	@Override
	public int getDataLen() {
		return 0;
	}

}
