package milato.bx06.message.led;

import milato.bx05.message.Request;

/**
 * Base for requests in command group 0xA2, the group ReturnControllerWorking sets; subclasses pass
 * only their command byte.
 */
public abstract class AbstractLedReq extends Request {

	/**
	 * The group is always 0xA2, so subclasses differ only by the command byte.
	 */
	public AbstractLedReq(byte cmd){
		this.setCmdGroup((byte) 0xA2);
		this.setCmd(cmd);
	}

}
