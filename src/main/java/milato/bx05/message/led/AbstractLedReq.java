package milato.bx05.message.led;

import milato.bx05.message.Request;

/**
 * Base for requests in command group 0xA2. The code names no group for the 5th generation's led
 * messages, so they take the group of the 6th generation's twins; subclasses pass only their
 * command byte.
 */
public abstract class AbstractLedReq extends Request {

	public AbstractLedReq(byte cmd){
		// Every led request shares group 0xA2, so only the command byte identifies it.
		this.setCmdGroup((byte) 0xA2);
		this.setCmd(cmd);
	}

}
