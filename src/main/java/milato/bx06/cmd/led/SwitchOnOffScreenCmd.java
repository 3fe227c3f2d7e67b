/*
 * Turns the screen on or off by sending a `SwitchOnOffScreen` request, with the reply parsed as
 * `global.ACK`.
 */
package milato.bx06.cmd.led;

import milato.bx06.Bx6GController;
import milato.bx06.Bx6GRequestCmd;
import milato.bx06.Bx6GResponseCmd;
import milato.bx06.message.global.ACK;
import milato.bx06.message.led.SwitchOnOffScreen;

public final class SwitchOnOffScreenCmd implements Bx6GRequestCmd<ACK> {

    public SwitchOnOffScreenCmd(boolean on) {
        this.on = on;
    }

    @Override
    public Bx6GResponseCmd<ACK> accept(Bx6GController c) {
        SwitchOnOffScreen req = new SwitchOnOffScreen();
        // true picks `SwitchOnOffScreen.ON` and false picks `SwitchOnOffScreen.OFF`; no other
        // status can be sent.
        req.setScreenStatus(on? SwitchOnOffScreen.ON : SwitchOnOffScreen.OFF);
        byte[] res = c.send(req, "led.SwitchOnOffScreen");
        return Bx6GResponseCmd.create("global.ACK", res);
    }
    
    private boolean on;
}
