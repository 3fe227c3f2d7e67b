/*
 * Sends an EnableInfraredRemote request and returns the reply parsed as an ACK. This class is not
 * declared final, unlike most of the commands next to it.
 */
package milato.bx06.cmd.led;

import milato.bx06.Bx6GController;
import milato.bx06.Bx6GRequestCmd;
import milato.bx06.Bx6GResponseCmd;
import milato.bx06.message.global.ACK;
import milato.bx06.message.led.EnableInfraredRemote;

public class EnableInfraredRemoteCmd 
    implements Bx6GRequestCmd<ACK>{

    public EnableInfraredRemoteCmd() {
        super();
    }

    @Override
    public Bx6GResponseCmd<ACK> accept(Bx6GController ctrller) {
        // The message carries no settings and is built fresh on every call.
        byte[] reply=ctrller.send(new EnableInfraredRemote()
                ,"led.EnableInfraredRemote");
        return Bx6GResponseCmd.create("global.ACK", reply);
    }

}
