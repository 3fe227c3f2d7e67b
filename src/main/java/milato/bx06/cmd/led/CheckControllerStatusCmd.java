/*
 * Asks the controller for its status and returns the reply parsed as a ReturnControllerStatus.
 */
package milato.bx06.cmd.led;

import milato.bx06.Bx6GController;
import milato.bx06.Bx6GRequestCmd;
import milato.bx06.Bx6GResponseCmd;
import milato.bx06.message.led.CheckControllerStatus;
import milato.bx06.message.led.ReturnControllerStatus;

public final class CheckControllerStatusCmd 
    implements Bx6GRequestCmd<ReturnControllerStatus>{

    public CheckControllerStatusCmd() {
        super();
        
    }

    @Override
    public Bx6GResponseCmd<ReturnControllerStatus> accept(Bx6GController ctrller) {
        byte[] reply=ctrller.send(new CheckControllerStatus()
                ,"led.CheckControllerStatus");
        
        // The key passed here decides how the reply is parsed, so it has to stay in step with the
        // ReturnControllerStatus type parameter.
        return Bx6GResponseCmd.create("led.ReturnControllerStatus", reply);
    }

}
