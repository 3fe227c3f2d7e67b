/*
 * Sends a SetOE message to a controller and decodes the reply as an ACK. The command is the
 * message itself, so its inherited fields are sent.
 */
package milato.bx06.cmd.scan;

import milato.bx06.Bx6GController;
import milato.bx06.Bx6GRequestCmd;
import milato.bx06.Bx6GResponseCmd;
import milato.bx06.message.global.ACK;
import milato.bx06.message.scan.SetOE;

/**
 * SetOE指令描述类
 */
final class SetOECmd extends SetOE 
implements Bx6GRequestCmd<ACK>{
    
    public SetOECmd(){
    }
    
    @Override
    public Bx6GResponseCmd<ACK> accept(Bx6GController engine) {
        // This object is sent as it stands, so fields must be set before accept.
        byte[] response = engine.send(this, "scan.SetOE");
        return Bx6GResponseCmd.create("global.ACK", response);
    }
    
}
