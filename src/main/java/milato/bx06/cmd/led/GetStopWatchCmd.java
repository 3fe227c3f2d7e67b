/*
 * Asks the controller for a stopwatch value and returns the reply parsed as a
 * ReturnStopWatchValue.
 */
package milato.bx06.cmd.led;

import milato.bx06.Bx6GController;
import milato.bx06.Bx6GRequestCmd;
import milato.bx06.Bx6GResponseCmd;
import milato.bx06.message.led.GetStopWatch;
import milato.bx06.message.led.ReturnStopWatchValue;

final class GetStopWatchCmd 
    implements Bx6GRequestCmd<ReturnStopWatchValue>{

    /**
     * This byte is passed unchanged to the GetStopWatch constructor, so its meaning and valid
     * range are set there.
     */
    private byte func;
    
    public GetStopWatchCmd(byte func) {
        super();
        this.func=func;
    }

    @Override
    public Bx6GResponseCmd<ReturnStopWatchValue> accept(Bx6GController ctrller) {
        byte[] reply=ctrller.send(new GetStopWatch(func)
                ,"led.GetStopWatch");
        return Bx6GResponseCmd.create("led.ReturnStopWatchValue", reply);
    }

}
