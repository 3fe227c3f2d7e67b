/*
 * Sends a DeleteSecret request and returns the reply parsed as an ACK. The command extends
 * DeleteSecret, so the command object itself is the payload, and the class is visible only inside
 * its package.
 */
package milato.bx06.cmd.led;

import milato.bx06.Bx6GController;
import milato.bx06.Bx6GRequestCmd;
import milato.bx06.Bx6GResponseCmd;
import milato.bx06.message.global.ACK;
import milato.bx06.message.led.DeleteSecret;

final class DeleteSecretCmd 
    extends DeleteSecret implements Bx6GRequestCmd<ACK>{

    public DeleteSecretCmd() {
        super();
    }
    public Bx6GResponseCmd<ACK> accept(Bx6GController ctrller) {
        byte[] reply=ctrller.send(this, "led.DeleteSecret");
        
        return Bx6GResponseCmd.create("global.ACK", reply);
    }
}
