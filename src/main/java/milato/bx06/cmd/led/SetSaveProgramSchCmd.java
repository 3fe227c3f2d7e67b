/*
 * Sends one save flag for the program schedule and reads back a `global.ACK`.
 */
package milato.bx06.cmd.led;

import milato.bx06.Bx6GController;
import milato.bx06.Bx6GRequestCmd;
import milato.bx06.Bx6GResponseCmd;
import milato.bx06.message.global.ACK;
import milato.bx06.message.led.SetSaveProgramSch;

public class SetSaveProgramSchCmd
        implements Bx6GRequestCmd<ACK> {

    public SetSaveProgramSchCmd(boolean cleanFlag) {
        // The argument named `cleanFlag` is what becomes `saveFlag`.
        this.saveFlag = cleanFlag;
    }

    @Override
    public Bx6GResponseCmd<ACK> accept(Bx6GController c) {
        SetSaveProgramSch req = new SetSaveProgramSch();
        // true is sent as byte 1 and false as byte 0.
        req.setSaveFlag(saveFlag ? (byte) 0x1 : (byte) 0x0);
        byte[] res = c.send(req, "led.SetSaveProgramSch");
        return Bx6GResponseCmd.create("global.ACK", res);
    }

    private boolean saveFlag;
}
