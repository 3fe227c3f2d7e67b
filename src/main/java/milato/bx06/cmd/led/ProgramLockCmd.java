/*
 * Locks or unlocks a named program on the controller and returns the reply parsed as an ACK. The
 * command extends ProgramLock, so the constructors fill in the inherited fields and accept sends
 * the object itself.
 */
package milato.bx06.cmd.led;

import milato.bx06.Bx6GController;
import milato.bx06.Bx6GRequestCmd;
import milato.bx06.Bx6GResponseCmd;
import milato.bx06.message.global.ACK;
import milato.bx06.message.led.ProgramLock;

public final class ProgramLockCmd 
    extends ProgramLock implements Bx6GRequestCmd<ACK>{

    public ProgramLockCmd(String programName,boolean locked
            ,int lockDuration) {
        super();
        
        this.setProgramName(programName);
        // The boolean is sent as byte 1 for locked and 0 for unlocked.
        this.setLocked(locked?(byte)1:(byte)0);
        this.setLockDuration(lockDuration);
    }
    
    /**
     * This constructor is the same as the first but also sets the nonvolatile byte, which the
     * first one leaves at its inherited value.
     */
    public ProgramLockCmd(String programName,boolean locked
            ,int lockDuration,byte nonVolatile) {
        super();
        
        this.setProgramName(programName);
        this.setLocked(locked?(byte)1:(byte)0);
        this.setLockDuration(lockDuration);
        this.setNonvolatile(nonVolatile);
    }

    @Override
    public Bx6GResponseCmd<ACK> accept(Bx6GController ctrller) {
        byte[] reply=ctrller.send(this,"led.ProgramLock");
        return Bx6GResponseCmd.create("global.ACK", reply);
    }

}
