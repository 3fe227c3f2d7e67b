/*
 * Sends an EraseExFlash request and returns the reply parsed as an ACK. The class is
 * package-private, so only code in this package can create it.
 */
package milato.bx06.cmd.led;

import milato.bx06.Bx6GController;
import milato.bx06.Bx6GRequestCmd;
import milato.bx06.Bx6GResponseCmd;
import milato.bx06.message.global.ACK;
import milato.bx06.message.led.EraseExFlash;

final class EraseExFlashCmd implements Bx6GRequestCmd<ACK>{

    public EraseExFlashCmd() {
        super();
    }
    public Bx6GResponseCmd<ACK> accept(Bx6GController ctrller) {
        byte[] reply=ctrller.send(new EraseExFlash()
                ,"led.EraseExFlash");
        
        return Bx6GResponseCmd.create("global.ACK", reply);
    }

}
