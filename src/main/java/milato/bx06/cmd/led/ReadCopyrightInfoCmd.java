package milato.bx06.cmd.led;

import milato.bx06.Bx6GController;
import milato.bx06.Bx6GRequestCmd;
import milato.bx06.Bx6GResponseCmd;
import milato.bx06.message.led.ReadCopyrightInfo;
import milato.bx06.message.led.ReturnCopyrightInfo;

public final class ReadCopyrightInfoCmd 
    implements Bx6GRequestCmd<ReturnCopyrightInfo>{

    public ReadCopyrightInfoCmd() {
        super();
        
    }

    @Override
    public Bx6GResponseCmd<ReturnCopyrightInfo> accept(Bx6GController ctrller) {
        byte[] reply=ctrller.send(new ReadCopyrightInfo()
                ,"led.ReadCopyrightInfo");
        // The parse key decides the response type and has to stay in step with
        // ReturnCopyrightInfo.
        return Bx6GResponseCmd.create("led.ReturnCopyrightInfo", reply);
    }

}
