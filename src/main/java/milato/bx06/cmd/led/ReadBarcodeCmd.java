/*
 * Asks the controller to read a barcode and returns the reply parsed as a ReturnBarcode.
 */
package milato.bx06.cmd.led;

import milato.bx06.Bx6GController;
import milato.bx06.Bx6GRequestCmd;
import milato.bx06.Bx6GResponseCmd;
import milato.bx06.message.led.ReadBarCode;
import milato.bx06.message.led.ReturnBarcode;

public final class ReadBarcodeCmd 
    implements Bx6GRequestCmd<ReturnBarcode>{

    public ReadBarcodeCmd() {
        super();
        
    }

    @Override
    public Bx6GResponseCmd<ReturnBarcode> accept(Bx6GController ctrller) {
        byte[] reply=ctrller.send(new ReadBarCode(), "led.ReadBarCode");
        // The reply is parsed under the key led.ReturnReadBarCode, which is not the same string as
        // the request key.
        return Bx6GResponseCmd.create("led.ReturnReadBarCode", reply);
    }

}
