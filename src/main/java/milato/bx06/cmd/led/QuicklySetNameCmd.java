/*
 * Sends a new controller name and returns the reply parsed as an ACK.
 */
package milato.bx06.cmd.led;

import milato.bx06.Bx6GController;
import milato.bx06.Bx6GRequestCmd;
import milato.bx06.Bx6GResponseCmd;
import milato.bx06.message.global.ACK;
import milato.bx06.message.led.QuicklySetName;

public final class QuicklySetNameCmd implements Bx6GRequestCmd<ACK>{
    
    private String name;
    public QuicklySetNameCmd(String name) {
        super();
        this.name=name;
    }

    @Override
    public Bx6GResponseCmd<ACK> accept(Bx6GController ctrller) {
        // The stored name is passed to the QuicklySetName constructor on each call without any
        // check.
        byte[] reply=ctrller.send(new QuicklySetName(this.name)
                ,"led.QuicklySetName");
        
        return Bx6GResponseCmd.create("global.ACK", reply);
    }

}
