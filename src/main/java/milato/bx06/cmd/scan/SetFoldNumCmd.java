/*
 * Sends a SetFoldNum message to a controller and decodes the reply as an ACK. The command is the
 * message itself, and only code in the scan package can create it.
 */
package milato.bx06.cmd.scan;

import milato.bx06.Bx6GController;
import milato.bx06.Bx6GRequestCmd;
import milato.bx06.Bx6GResponseCmd;
import milato.bx06.message.global.ACK;
import milato.bx06.message.scan.SetFoldNum;

/**
 * SetFoldNum 指令描述类
 */
final class SetFoldNumCmd extends SetFoldNum 
implements Bx6GRequestCmd<ACK>{
    
    public SetFoldNumCmd(){
    }
    
    /**
     * {@inheritDoc }
     */
    @Override
    public Bx6GResponseCmd<ACK> accept(Bx6GController engine) {
        // This object is sent as it stands, so inherited fields must be set before this call.
        byte[] response = engine.send(this, "scan.SetFoldNum");
        return Bx6GResponseCmd.create("global.ACK", response);
    }
    
}
