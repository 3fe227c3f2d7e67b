/*
 * Asks the controller for its Modbus settings and returns the reply parsed as a ReturnModbus.
 */
package milato.bx06.cmd.led;

import milato.bx06.Bx6GController;
import milato.bx06.Bx6GRequestCmd;
import milato.bx06.Bx6GResponseCmd;
import milato.bx06.message.led.GetModbus;
import milato.bx06.message.led.ReturnModbus;

public final class GetModbusCmd 
    implements Bx6GRequestCmd<ReturnModbus>{

    public GetModbusCmd() {
        super();
        
    }

    @Override
    public Bx6GResponseCmd<ReturnModbus> accept(Bx6GController ctrller) {
        byte[] reply=ctrller.send(new GetModbus(), "led.GetModbus");
        // The parse key led.ReturnModbus decides the response type.
        return Bx6GResponseCmd.create("led.ReturnModbus", reply);
    }

}
