/*
 * Asks the controller for its working state and returns the reply parsed as a
 * ReturnControllerWorking.
 */
package milato.bx06.cmd.led;

import milato.bx06.Bx6GController;
import milato.bx06.Bx6GRequestCmd;
import milato.bx06.Bx6GResponseCmd;
import milato.bx06.message.led.ReadControllerWorking;
import milato.bx06.message.led.ReturnControllerWorking;

public final class ReadControllerWorkingCmd 
    implements Bx6GRequestCmd<ReturnControllerWorking>{

    public ReadControllerWorkingCmd() {
        super();
        
    }

    @Override
    public Bx6GResponseCmd<ReturnControllerWorking> accept(Bx6GController ctrller) {
        byte[] reply=ctrller.send(new ReadControllerWorking()
                ,"led.ReadControllerWorking");
        // The parse key has to match the ReturnControllerWorking type parameter, because create
        // chooses the parser from this string.
        return Bx6GResponseCmd.create("led.ReturnControllerWorking", reply);
    }

}
