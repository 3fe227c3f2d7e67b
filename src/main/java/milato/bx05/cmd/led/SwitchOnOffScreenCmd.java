/*
 * Turns the screen on or off by mapping the constructor flag to the request's ON or OFF constant,
 * sending it through the controller, and parsing the reply as an acknowledgement.
 */
package milato.bx05.cmd.led;

import milato.bx05.Bx5GController;
import milato.bx05.Bx5GRequestCmd;
import milato.bx05.Bx5GResponseCmd;
import milato.bx05.message.global.ACK;
import milato.bx05.message.led.SwitchOnOffScreen;

public final class SwitchOnOffScreenCmd implements Bx5GRequestCmd<ACK>{
	/**
	 * Set only in the constructor, so repeated accept calls on one instance always request the
	 * same screen state.
	 */
	private boolean on;
	
	public SwitchOnOffScreenCmd(boolean on) {
		this.on = on;
	}

	@Override
	public Bx5GResponseCmd<ACK> accept(Bx5GController controller) {
		SwitchOnOffScreen req = new SwitchOnOffScreen();
		req.setScreenStatus(on?SwitchOnOffScreen.ON:SwitchOnOffScreen.OFF);
		byte[] reply = controller.send(req, "led.SwitchOnOffScreen");
		return Bx5GResponseCmd.create("global.ACK", reply);
	}

	

}
