/*
 * Gives the controller a new address and, if it answers OK, makes this side use that address too.
 */
package milato.bx06.cmd.led;

import milato.bx06.Bx6GController;
import milato.bx06.Bx6GRequestCmd;
import milato.bx06.Bx6GResponseCmd;
import milato.bx06.message.Bx06MessageHeader;
import milato.bx06.message.global.ACK;
import milato.bx06.message.led.QuicklySetAddr;

public final class QuicklySetAddrCmd implements Bx6GRequestCmd<ACK>{

    private byte[] address;
    
    public QuicklySetAddrCmd(byte[] address) {
        super();
        this.address=address;
    }

    @Override
    public Bx6GResponseCmd<ACK> accept(Bx6GController ctrller) {
        Bx06MessageHeader header=ctrller.getHeader();
        // The header's destination is overwritten with a fixed two-byte value instead of the one
        // the controller header already held.
        header.setDstAddr(new byte[]{-2, -1});
        
        byte[] reply=ctrller.send(header
                ,new QuicklySetAddr(this.address),"led.QuicklySetAddr");
        Bx6GResponseCmd<ACK> resp=Bx6GResponseCmd.create("global.ACK", reply);
        
        // The local address is updated only after an OK reply, so a failed request leaves later
        // commands aimed at the old address.
        if(resp.isOK()){
            ctrller.setControllerAddress(address);
        }
        return resp;
    }

}
