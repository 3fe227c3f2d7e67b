/*
 * Sends a barcode together with a CRC-16 computed over the same bytes, and parses the reply as a
 * `global.ACK`.
 */
package milato.bx06.cmd.led;

import milato.bx06.Bx6GController;
import milato.bx06.Bx6GRequestCmd;
import milato.bx06.Bx6GResponseCmd;
import milato.bx05.message.CRC;
import milato.bx06.message.global.ACK;
import milato.bx06.message.led.SetBarcode;

public final class SetBarcodeCmd implements Bx6GRequestCmd<ACK> {
    
    public SetBarcodeCmd(byte[] barcode) {
        this.barCode = barcode;
    }

    @Override
    public Bx6GResponseCmd<ACK> accept(Bx6GController c) {
        SetBarcode req = new SetBarcode();
        // The checksum is taken from `barCode` at send time, so it always matches the bytes set on
        // the next line.
        req.setCrc16(CRC.crc16(barCode));
        req.setBarcode(barCode);
        byte[] res = c.send(req, "led.SetBarcode");
        return Bx6GResponseCmd.create("global.ACK", res);
    }
    
    /**
     * Holds the caller's array reference, so changes the caller makes before `accept` show up in
     * both the CRC and the payload.
     */
    private byte[] barCode;
}
