/*
 * Base of requests in command group 0xA1; each subclass passes only its command byte.
 */
package milato.bx05.message.ofs;

import milato.bx05.message.Request;

public abstract class AbstractOfsReq extends Request {

	public AbstractOfsReq(byte cmd){
		this.setCmdGroup((byte) 0xA1);
		this.setCmd(cmd);
	}

}
