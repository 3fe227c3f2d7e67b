/*
 * Gives the device a new address. If the reply is an acknowledgement reporting success, the same
 * address is also stored on the local controller object.
 */
package milato.bx05.cmd.led;

import milato.bx05.Bx5GController;
import milato.bx05.Bx5GRequestCmd;
import milato.bx05.Bx5GResponseCmd;
import milato.bx05.message.Bx05MessageHeader;
import milato.bx05.message.global.ACK;
import milato.bx05.message.led.SetDstAddress;

public final class SetDstAddressCmd implements Bx5GRequestCmd<ACK>{
	/**
	 * The array is stored as given and later handed both to the request and to the controller.
	 */
	private byte[] address;
	
	public SetDstAddressCmd( byte[] address) {
		this.address = address;
	}

	@Override
	public Bx5GResponseCmd<ACK> accept(Bx5GController controller) {
		Bx05MessageHeader header = controller.getHeader();
		// This request is addressed to the fixed destination bytes 0xFE 0xFF, not to the
		// controller's current address.
		header.setDstAddr(new byte[]{(byte)0xFE, (byte)0xFF});
		
		byte[] reply = controller.send(header,
				new SetDstAddress(address), 
				"led.SetDstAddress"
				);
		Bx5GResponseCmd<ACK>  resp= Bx5GResponseCmd.create("global.ACK", reply);
		// A failed reply leaves the controller's stored address unchanged.
		if(resp.isOK()) {
			controller.setControllerAddress(address);
		}
		return resp;
	}

}
