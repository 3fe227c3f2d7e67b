/*
 * Locks or unlocks the screen and returns the controller's reply parsed as an ACK.
 */
package milato.bx06.cmd.led;

import milato.bx06.Bx6GController;
import milato.bx06.Bx6GRequestCmd;
import milato.bx06.Bx6GResponseCmd;
import milato.bx06.message.global.ACK;
import milato.bx06.message.led.ScreenLock;

public final class ScreenLockCmd implements Bx6GRequestCmd<ACK>{
    
    private boolean locked;

    public ScreenLockCmd(boolean locked) {
        super();
        this.locked=locked;
    }

    @Override
    public Bx6GResponseCmd<ACK> accept(Bx6GController ctrller) {
        ScreenLock cmd=new ScreenLock();
        // The boolean is turned into the ScreenLock class's own LOCK or UNLOCK constant rather
        // than a raw byte.
        cmd.setLocked(this.locked?ScreenLock.LOCK:ScreenLock.UNLOCK);
        
        byte[] reply=ctrller.send(cmd,"led.ScreenLock");
        
        return Bx6GResponseCmd.create("global.ACK", reply);
    }

}
