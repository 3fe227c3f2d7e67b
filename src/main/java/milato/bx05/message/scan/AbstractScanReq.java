/*
 * Base for every scan-group request: it fixes command group 0xB0 and takes the command byte from
 * the subclass.
 */
package milato.bx05.message.scan;

import milato.bx05.message.Request;

public abstract class AbstractScanReq extends Request{
	public AbstractScanReq(byte cmd){
		setCmdGroup((byte)0xB0);
		setCmd(cmd);
	}
}
