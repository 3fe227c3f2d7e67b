/*
 * Base for every TCP-group request: it fixes command group 0xA4 and takes the command byte from
 * the subclass.
 */
package milato.bx05.message.tcp;

import milato.bx05.message.Request;

public abstract class AbstractTcpReq extends Request{
	public AbstractTcpReq(byte cmd){
		setCmdGroup((byte)0xA4);
		setCmd(cmd);
	}
}
