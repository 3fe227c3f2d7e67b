/*
 * Sends a ScanExit message to a controller and decodes the reply as an ACK. The command holds no
 * fields, and only code in the scan package can create it.
 */
package milato.bx06.cmd.scan;

import milato.bx06.Bx6GController;
import milato.bx06.Bx6GRequestCmd;
import milato.bx06.Bx6GResponseCmd;
import milato.bx06.message.global.ACK;
import milato.bx06.message.scan.ScanExit;

/**
 * ScanExit 指令描述类
 */
final class ScanExitCmd 
implements Bx6GRequestCmd<ACK>{
    
    public ScanExitCmd(){
    }
    
    @Override
    public Bx6GResponseCmd<ACK> accept(Bx6GController engine) {
        // A new ScanExit message is built on every call.
        byte[] response = engine.send(new ScanExit(), "scan.ScanExit");
        return Bx6GResponseCmd.create("global.ACK", response);
    }
    
}
