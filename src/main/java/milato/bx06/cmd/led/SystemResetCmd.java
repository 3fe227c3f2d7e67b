/*
 * Sends a reset request, reads the `global.ACK`, and pings the controller only when the reset was
 * acknowledged.
 */
package milato.bx06.cmd.led;

import milato.bx06.Bx6GController;
import milato.bx06.Bx6GRequestCmd;
import milato.bx06.Bx6GResponseCmd;
import milato.bx06.message.global.ACK;
import milato.bx06.message.led.SystemReset;

public final class SystemResetCmd implements Bx6GRequestCmd<ACK> {

    @Override
    public Bx6GResponseCmd<ACK> accept(Bx6GController c) {
        byte[] res = c.send(new SystemReset(), "led.SystemReset");
        Bx6GResponseCmd<ACK> cmd = Bx6GResponseCmd.create("global.ACK", res);
        // A failed ACK skips the ping, and the response is returned in either case.
        if (cmd.isOK()) {
            c.ping();
        }
        return cmd;
    }

}
