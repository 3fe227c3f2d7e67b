/*
 * Sends a SetDisplayParam message to a controller and decodes the reply as an ACK. The command is
 * the message itself, and only code in the scan package can create it.
 */
package milato.bx06.cmd.scan;

import milato.bx06.Bx6GController;
import milato.bx06.Bx6GRequestCmd;
import milato.bx06.Bx6GResponseCmd;
import milato.bx06.message.global.ACK;
import milato.bx06.message.scan.SetDisplayParam;

/**
 * SetDisplayParam指令描述类
 */
final class SetDisplayParamCmd extends SetDisplayParam 
implements Bx6GRequestCmd<ACK>{
    
    public SetDisplayParamCmd(){
    }
    
    @Override
    public Bx6GResponseCmd<ACK> accept(Bx6GController engine) {
        // Inherited fields set before this call go out with the request.
        byte[] response = engine.send(this, "scan.SetDisplayParam");
        return Bx6GResponseCmd.create("global.ACK", response);
    }
    
}
