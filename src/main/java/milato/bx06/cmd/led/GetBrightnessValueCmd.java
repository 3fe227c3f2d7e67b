package milato.bx06.cmd.led;

import milato.bx06.Bx6GController;
import milato.bx06.Bx6GRequestCmd;
import milato.bx06.Bx6GResponseCmd;
import milato.bx06.message.led.GetBrightnessValue;
import milato.bx06.message.led.ReturnBrightnessValue;

/**
 * Asks the controller for its brightness value and returns the reply parsed as a
 * ReturnBrightnessValue.
 */
public final class GetBrightnessValueCmd 
    implements Bx6GRequestCmd<ReturnBrightnessValue>{

    public GetBrightnessValueCmd() {
        super();
        
    }

    @Override
    public Bx6GResponseCmd<ReturnBrightnessValue> accept(Bx6GController ctrller) {
        byte[] reply=ctrller.send(new GetBrightnessValue(), "led.GetBrightnessValue");
        // The parse key has to stay in step with the ReturnBrightnessValue type parameter.
        return Bx6GResponseCmd.create("led.ReturnBrightnessValue", reply);
    }

}
