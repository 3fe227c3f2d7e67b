/*
 * Sends a DrawRow message to a controller and decodes the reply as an ACK. Only code in the scan
 * package can create it.
 */
package milato.bx06.cmd.scan;

import milato.bx06.Bx6GController;
import milato.bx06.Bx6GRequestCmd;
import milato.bx06.Bx6GResponseCmd;
import milato.bx06.message.global.ACK;
import milato.bx06.message.scan.DrawRow;

/**
 * Drawrow 指令描述类
 */
final class DrawRowCmd extends DrawRow 
implements Bx6GRequestCmd<ACK>{
    
    public DrawRowCmd(){
    }
    
    @Override
    public Bx6GResponseCmd<ACK> accept(Bx6GController engine) {
        // This object is sent as it stands, so any row fields must be set before accept.
        byte[] response = engine.send(this, "scan.DrawRow");
        return Bx6GResponseCmd.create("global.ACK", response);
    }
    
}
