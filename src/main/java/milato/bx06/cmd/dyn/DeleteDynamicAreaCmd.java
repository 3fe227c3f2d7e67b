/*
 * Asks the controller to delete dynamic areas and returns its reply parsed as an ACK. The command
 * extends DeleteDynamicArea, so the command object is itself the message that is sent.
 */
package milato.bx06.cmd.dyn;

import milato.bx06.Bx6GController;
import milato.bx06.Bx6GRequestCmd;
import milato.bx06.Bx6GResponseCmd;
import milato.bx06.message.Bx06MessageHeader;
import milato.bx06.message.dyn.DeleteDynamicArea;
import milato.bx06.message.global.ACK;

public final class DeleteDynamicAreaCmd extends DeleteDynamicArea 
    implements Bx6GRequestCmd<ACK>{

    public DeleteDynamicAreaCmd() {
        super();
    }

    /**
     * The flag goes unchanged to the DeleteDynamicArea constructor, which decides what it selects.
     */
    public DeleteDynamicAreaCmd(boolean all) {
        super(all);
    }

    @Override
    public Bx6GResponseCmd<ACK> accept(Bx6GController ctrller) {
        Bx06MessageHeader header=ctrller.getHeader();
        // The header comes from the controller, and its protocol version is set to 240 before
        // sending, as UpdateDynamicAreaCmd also does.
        header.setProtocolVer(240);
        
        byte[] reply=ctrller.send(header,this
                ,"dyn.DeleteDynamicArea");
        
        return Bx6GResponseCmd.create("global.ACK", reply);
    }

}
