/*
 * Base class for group 0xB0 requests; each subclass supplies only its command byte.
 */
package milato.bx06.message.scan;

import milato.bx05.message.Request;

public abstract class AbstractScanReq extends Request {

	public AbstractScanReq(byte cmd) {
		this.setCmdGroup((byte) 0xB0);
		this.setCmd(cmd);
	}

}
