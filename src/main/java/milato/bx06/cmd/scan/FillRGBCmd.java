/*
 * Sends a FillRGB message to a controller and decodes the reply as an ACK. The command is the
 * message itself, so its inherited fields are sent.
 */
package milato.bx06.cmd.scan;

import milato.bx06.Bx6GController;
import milato.bx06.Bx6GRequestCmd;
import milato.bx06.Bx6GResponseCmd;
import milato.bx06.message.global.ACK;
import milato.bx06.message.scan.FillRGB;

/**
 * FILLRGB指令描述类
 */
final class FillRGBCmd extends FillRGB 
implements Bx6GRequestCmd<ACK>{
    
    public FillRGBCmd(){
    }
    
    /**
     * {@inheritDoc }
     */
    @Override
    public Bx6GResponseCmd<ACK> accept(Bx6GController engine) {
        // Fields set through inherited setters before this call go into the request.
        byte[] response = engine.send(this, "scan.FillRGB");
        return Bx6GResponseCmd.create("global.ACK", response);
    }
    
}
