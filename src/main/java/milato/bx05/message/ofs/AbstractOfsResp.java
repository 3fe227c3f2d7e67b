/*
 * Base of replies in command group 0xA1; each subclass passes its own reply command byte.
 */
package milato.bx05.message.ofs;

import milato.bx05.message.Response;

public abstract class AbstractOfsResp extends Response {

	public AbstractOfsResp(byte cmd){
		this.setCmdGroup((byte) 0xA1);
		this.setCmd(cmd);
	}

}
