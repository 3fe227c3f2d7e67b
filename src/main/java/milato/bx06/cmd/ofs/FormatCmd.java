/*
 * Sends a format request to a controller and decodes the reply as an ACK, and only code in this
 * package can create it.
 */
package milato.bx06.cmd.ofs;

import milato.bx06.Bx6GController;
import milato.bx06.Bx6GRequestCmd;
import milato.bx06.Bx6GResponseCmd;
import milato.bx06.message.global.ACK;
import milato.bx06.message.ofs.Format;

/**
 * Format 指令描述类 
 */
final class FormatCmd 
implements Bx6GRequestCmd<ACK>{
    
    /**
     * {@inheritDoc }
     */
    @Override
    public Bx6GResponseCmd<ACK> accept(Bx6GController engine) {
        // A new Format message is built on every call, so this command holds no fields of its own
        // between sends.
        byte[] response = engine.send(new Format(),"ofs.Format");
        return Bx6GResponseCmd.create("global.ACK",response);
    }
    
}
