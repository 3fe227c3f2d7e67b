/*
 * Activates firmware on the controller by name and returns the reply parsed as an ACK.
 */
package milato.bx06.cmd.led;

import milato.bx06.Bx6GController;
import milato.bx06.Bx6GRequestCmd;
import milato.bx06.Bx6GResponseCmd;
import milato.bx06.message.global.ACK;
import milato.bx06.message.led.FirmwareActivate;

public final class FirmwareActivateCmd implements Bx6GRequestCmd<ACK>{
    
    /**
     * The name is stored when the command is built, and each accept copies it into a new
     * FirmwareActivate message.
     */
    private String name;
    
    public FirmwareActivateCmd(String name) {
        super();
        this.name=name;
    }

    @Override
    public Bx6GResponseCmd<ACK> accept(Bx6GController ctrller) {
        FirmwareActivate cmd=new FirmwareActivate();
        // The name is passed on as given, with no check for null or empty.
        cmd.setFirmwareName(this.name);
        
        byte[] reply=ctrller.send(cmd,"led.FirmwareActivate");
        
        return Bx6GResponseCmd.create("global.ACK", reply);
    }

}
