/*
 * Asks the controller for its current firmware and returns the reply parsed as a
 * ReturnCurrentFirmwareStatus.
 */
package milato.bx06.cmd.led;

import milato.bx06.Bx6GController;
import milato.bx06.Bx6GRequestCmd;
import milato.bx06.Bx6GResponseCmd;
import milato.bx06.message.led.CheckCurrentFirmware;
import milato.bx06.message.led.ReturnCurrentFirmwareStatus;

public final class CheckCurrentFirmwareCmd 
    implements Bx6GRequestCmd<ReturnCurrentFirmwareStatus>{

    public CheckCurrentFirmwareCmd() {
        super();
        
    }

    @Override
    public Bx6GResponseCmd<ReturnCurrentFirmwareStatus> accept(Bx6GController ctrller) {
        byte[] reply=ctrller.send(new CheckCurrentFirmware()
                ,"led.CheckCurrentFirmware");
        
        // The reply is parsed under the led.ReturnCurrentFirmwareStatus key, which has to match
        // the type parameter declared above.
        return Bx6GResponseCmd.create("led.ReturnCurrentFirmwareStatus", reply);
    }

}
