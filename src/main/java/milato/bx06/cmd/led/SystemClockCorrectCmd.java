/*
 * Sends a clock-correction request carrying a stored `Date` and parses the `global.ACK` reply.
 */
package milato.bx06.cmd.led;

import java.util.Date;

import milato.bx06.Bx6GController;
import milato.bx06.Bx6GRequestCmd;
import milato.bx06.Bx6GResponseCmd;
import milato.bx06.message.global.ACK;
import milato.bx06.message.led.SystemClockCorrect;

public final class SystemClockCorrectCmd implements Bx6GRequestCmd<ACK> {
    
    public SystemClockCorrectCmd() {
        // Captures the time when the command is built, not when it is sent, so any delay before
        // `accept` makes the sent time that much older.
        time = new Date();
    }

    public SystemClockCorrectCmd(Date time) {
        this.time = time;
    }

    @Override
    public Bx6GResponseCmd<ACK> accept(Bx6GController c) {
        byte[] res = c.send(new SystemClockCorrect(time), "led.SystemClockCorrect");
        return Bx6GResponseCmd.create("global.ACK", res);
    }
    
    /**
     * Holds the caller's `Date` reference; any change to it before `accept` changes what is sent.
     */
    private final Date time;

}
