package milato.bx05.message.led;

import milato.bx05.message.Response;

/**
 * Base for responses in command group 0xA2, matching the request group.
 */
public abstract class AbstractLedResp extends Response {

	public AbstractLedResp(byte cmd){
		// Replies share the request group, and their command is the request's command with 0x80
		// set.
		this.setCmdGroup((byte) 0xA2);
		this.setCmd(cmd);
	}

}
