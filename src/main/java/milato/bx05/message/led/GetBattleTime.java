package milato.bx05.message.led;

/**
 * Request with no payload, answered by ReturnBattleTime. The code fixes no byte for it: 0x17 is
 * chosen as a free command of the group, and the reply takes 0x97.
 */
public class GetBattleTime extends AbstractLedReq {
	public static final String ID = "led.GetBattleTime";

	public GetBattleTime() {
		// 0x17 | 0x80 gives 0x97, which is ReturnBattleTime's command.
		super((byte) 0x17);
	}

	@Override
	public int getDataLen() {
		return 0;
	}

}
