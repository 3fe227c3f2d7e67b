/*
 * Base for requests in command group 0xa4, where each subclass supplies only its command byte.
 */
package milato.bx06.message.tcp;

import milato.bx05.message.Request;

public abstract  class AbstractTcpReq   extends Request {

	public AbstractTcpReq(byte cmd) {
		super();
		this.setCmdGroup((byte) 0xa4);
		this.setCmd(cmd);
	}
	
}
