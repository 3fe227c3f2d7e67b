package milato.bx06.message.dyn;

import milato.bx05.message.Request;

public abstract class AbstractDynReq extends Request {
	
	/**
	 * Every dynamic-area request shares one command group; subclasses pass only their own command
	 * byte.
	 */
	public AbstractDynReq(byte cmd) {
		super();
		// command group of the dynamic area requests (0xA7)
		this.setCmdGroup((byte) -89);
		this.setCmd(cmd);
	}
}
