/*
 * Asks the controller for its FPGA status and returns the reply parsed as a ReturnFPGAStatus.
 */
package milato.bx06.cmd.led;

import milato.bx06.Bx6GController;
import milato.bx06.Bx6GRequestCmd;
import milato.bx06.Bx6GResponseCmd;
import milato.bx06.message.led.CheckFPGAStatus;
import milato.bx06.message.led.ReturnFPGAStatus;

public final class CheckFPGAStatusCmd 
    implements Bx6GRequestCmd<ReturnFPGAStatus>{

    public CheckFPGAStatusCmd() {
        super();
        
    }

    @Override
    public Bx6GResponseCmd<ReturnFPGAStatus> accept(Bx6GController ctrller) {
        byte[] reply=ctrller.send(new CheckFPGAStatus(), "led.CheckFPGAStatus");
        
        // The parse key has to match the ReturnFPGAStatus type parameter, because create picks the
        // parser from this string.
        return Bx6GResponseCmd.create("led.ReturnFPGAStatus", reply);
    }

}
