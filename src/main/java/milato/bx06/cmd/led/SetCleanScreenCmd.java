/*
 * Sends a single clean-screen flag byte and reads back a `global.ACK`.
 */
package milato.bx06.cmd.led;

import milato.bx06.Bx6GController;
import milato.bx06.Bx6GRequestCmd;
import milato.bx06.Bx6GResponseCmd;
import milato.bx06.message.global.ACK;
import milato.bx06.message.led.SetCleanScreen;

public class SetCleanScreenCmd
        implements Bx6GRequestCmd<ACK> {

    public SetCleanScreenCmd(boolean cleanFlag) {
        this.cleanFlag = cleanFlag;
    }

    @Override
    public Bx6GResponseCmd<ACK> accept(Bx6GController c) {
        SetCleanScreen req = new SetCleanScreen();
        // The boolean becomes a byte: true sends 1 and false sends 0.
        req.setCleanFlag(cleanFlag ? (byte) 0x1 : (byte) 0x0);
        byte[] res = c.send(req, "led.SetCleanScreen");
        return Bx6GResponseCmd.create("global.ACK", res);
    }

    /**
     * Fixed at construction, so a new command is needed to send the other value.
     */
    private boolean cleanFlag;
}
