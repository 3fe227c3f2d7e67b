/*
 * Asks the controller for its ID and returns the reply parsed as a ReturnControllerId.
 */
package milato.bx06.cmd.led;

import milato.bx06.Bx6GController;
import milato.bx06.Bx6GRequestCmd;
import milato.bx06.Bx6GResponseCmd;
import milato.bx06.message.led.ReadControllerId;
import milato.bx06.message.led.ReturnControllerId;

public final class ReadControllerIdCmd 
    implements Bx6GRequestCmd<ReturnControllerId>{

    public ReadControllerIdCmd() {
        super();
        
    }

    @Override
    public Bx6GResponseCmd<ReturnControllerId> accept(Bx6GController ctrller) {
        byte[] reply=ctrller.send(new ReadControllerId()
                ,"led.ReadControllerId");
        // The parse key has to stay in step with the ReturnControllerId type parameter, because
        // create uses it to pick the parser.
        return Bx6GResponseCmd.create("led.ReturnControllerId", reply);
    }

}
