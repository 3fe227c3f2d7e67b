/*
 * Sends this CheckDisplayParam message to a controller and decodes the reply as
 * ReturnDisplayParam. The class is package-private, so only code in the scan package can create
 * it.
 */
package milato.bx06.cmd.scan;

import milato.bx06.Bx6GController;
import milato.bx06.Bx6GRequestCmd;
import milato.bx06.Bx6GResponseCmd;
import milato.bx06.message.scan.CheckDisplayParam;
import milato.bx06.message.scan.ReturnDisplayParam;

/**
 * CheckDisplayParam指令描述类
 */
final class CheckDisplayParamCmd extends CheckDisplayParam 
implements Bx6GRequestCmd<ReturnDisplayParam>{
    
    public CheckDisplayParamCmd(){
    }
    
    @Override
    public Bx6GResponseCmd<ReturnDisplayParam> accept(Bx6GController engine) {
        // The object itself is sent, so fields set through inherited setters go into the request.
        byte[] response = engine.send(this, "scan.CheckDisplayParam");
        return Bx6GResponseCmd.create("scan.ReturnDisplayParam", response);
    }
    
}
