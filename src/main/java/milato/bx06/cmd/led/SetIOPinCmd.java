/*
 * Acts as its own `SetIOPin` message: callers set the inherited fields, then `accept` sends this
 * object and parses a `global.ACK` reply.
 */
package milato.bx06.cmd.led;

import milato.bx06.Bx6GController;
import milato.bx06.Bx6GRequestCmd;
import milato.bx06.Bx6GResponseCmd;
import milato.bx06.message.global.ACK;
import milato.bx06.message.led.SetIOPin;

public final class SetIOPinCmd extends SetIOPin implements Bx6GRequestCmd<ACK> {

    @Override
    public Bx6GResponseCmd<ACK> accept(Bx6GController c) {
        byte[] res = c.send(this, "led.SetIOPin");
        return Bx6GResponseCmd.create("global.ACK", res);
    }

}
