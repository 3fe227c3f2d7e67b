/*
 * Base for requests in command group 0xA7; each subclass passes its own command byte to the
 * constructor.
 */
package milato.bx05.message.dyn7;

import milato.bx05.message.Request;

public abstract class AbstractDynReq extends Request {

    public AbstractDynReq(byte cmd){
        super();
        setCmdGroup((byte)0xA7);
        setCmd(cmd);                
    }
}
