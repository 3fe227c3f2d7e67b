/*
 * Sends a CancelScreenTimingOnOff request to the controller and returns its reply parsed as an
 * ACK.
 */
package milato.bx06.cmd.led;

import milato.bx06.Bx6GController;
import milato.bx06.Bx6GRequestCmd;
import milato.bx06.Bx6GResponseCmd;
import milato.bx06.message.global.ACK;
import milato.bx06.message.led.CancelScreenTimingOnOff;

public final class CancelScreenTimingOnOffCmd  implements Bx6GRequestCmd<ACK>{

    public CancelScreenTimingOnOffCmd() {
        super();
    }

    public Bx6GResponseCmd<ACK> accept(Bx6GController ctrller) {
        // A new message is built on each call, so the command keeps no state and can be accepted
        // more than once.
        byte[] reply=ctrller.send(new CancelScreenTimingOnOff(),"led.CancelScreenTimingOnOff");
        return Bx6GResponseCmd.create("global.ACK", reply);
    }

}
