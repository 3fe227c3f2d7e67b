/*
 * Sends a `SetDispOptimizationOption` request and parses the reply as `global.ACK`.
 */
package milato.bx06.cmd.led;

import milato.bx06.Bx6GController;
import milato.bx06.Bx6GRequestCmd;
import milato.bx06.Bx6GResponseCmd;
import milato.bx06.message.global.ACK;
import milato.bx06.message.led.SetDispOptimizationOption;

final class SetDispOptimizationOptionCmd 
implements Bx6GRequestCmd<ACK> {

    @Override
    public Bx6GResponseCmd<ACK> accept(Bx6GController c) {
        // No setter is called, so the request carries only whatever values the message class
        // starts with.
        SetDispOptimizationOption req = new SetDispOptimizationOption();
        byte[] res = c.send(req, "led.SetDispOptimizationOption");
        return Bx6GResponseCmd.create("global.ACK", res);
    }

}
