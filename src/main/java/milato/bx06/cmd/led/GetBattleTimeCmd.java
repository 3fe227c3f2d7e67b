/*
 * Asks the controller for the value behind GetBattleTime and returns the reply parsed as a
 * ReturnBattleTime. The class is package-private and takes no parameters.
 */
package milato.bx06.cmd.led;

import milato.bx06.Bx6GController;
import milato.bx06.Bx6GRequestCmd;
import milato.bx06.Bx6GResponseCmd;
import milato.bx06.message.led.GetBattleTime;
import milato.bx06.message.led.ReturnBattleTime;

final class GetBattleTimeCmd 
    implements Bx6GRequestCmd<ReturnBattleTime>{

    public GetBattleTimeCmd() {
        super();
    }

    @Override
    public Bx6GResponseCmd<ReturnBattleTime> accept(Bx6GController ctrller) {
        byte[] reply=ctrller.send(new GetBattleTime(), "led.GetBattleTime");
        return Bx6GResponseCmd.create("led.ReturnBattleTime", reply);
    }

}
