/*
 * Sends a DrawPixel message to a controller and decodes the reply as an ACK. The command is the
 * message itself, and only code in the scan package can create it.
 */
package milato.bx06.cmd.scan;

import milato.bx06.Bx6GController;
import milato.bx06.Bx6GRequestCmd;
import milato.bx06.Bx6GResponseCmd;
import milato.bx06.message.global.ACK;
import milato.bx06.message.scan.DrawPixel;

/**
 * DrawPixel 指令描述类
 */
final class DrawPixelCmd extends DrawPixel 
implements Bx6GRequestCmd<ACK>{
   
    public DrawPixelCmd(){
    }
    
    /**
     * {@inheritDoc }
     */
    @Override
    public Bx6GResponseCmd<ACK> accept(Bx6GController engine) {
        // Any pixel fields set on this object before the call are what engine.send transmits.
        byte[] response = engine.send(this, "scan.DrawPixel");
        return Bx6GResponseCmd.create("global.ACK", response);
    }
    
}
