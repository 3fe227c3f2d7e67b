/*
 * Package-private command that sends a GetStopWatch message built from the function byte given at
 * construction. The reply is parsed into a ReturnStopWatchValue.
 */
package milato.bx05.cmd.led;

import milato.bx05.Bx5GController;
import milato.bx05.Bx5GRequestCmd;
import milato.bx05.Bx5GResponseCmd;
import milato.bx05.message.led.GetStopWatch;
import milato.bx05.message.led.ReturnStopWatchValue;

final class GetStopWatchCmd implements Bx5GRequestCmd<ReturnStopWatchValue> {


	private byte func;

	public GetStopWatchCmd(byte func) {
		super();
		this.func = func;
	}

	@Override
	public Bx5GResponseCmd<ReturnStopWatchValue> accept(Bx5GController controller) {
		byte[] data = controller.send(new GetStopWatch(func), "led.GetStopWatch");
		return Bx5GResponseCmd.create("led.ReturnStopWatchValue", data);
	}

}
