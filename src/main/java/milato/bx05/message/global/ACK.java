package milato.bx05.message.global;

import milato.bx05.message.Response;

/**
 * Positive reply to a request: command group 0xA0, command 0x00, no payload.
 */
public class ACK extends Response {
	public static final String ID = "global.ACK";

	public ACK() {
		// ACK shares NACK's group, so only the command byte tells the two apart.
		setCmdGroup((byte) 0xA0);
		setCmd((byte) 0x00);
	}

	@Override
	public int getDataLen() {
		return 0;
	}
}
