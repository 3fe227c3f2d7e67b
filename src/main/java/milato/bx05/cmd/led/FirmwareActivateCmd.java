/*
 * Sends a FirmwareActivate message carrying the firmware name given at construction and parses the
 * reply as an ACK. The message is rebuilt on every accept call, so the same command can be sent
 * again.
 */
package milato.bx05.cmd.led;

import milato.bx05.Bx5GController;
import milato.bx05.Bx5GRequestCmd;
import milato.bx05.Bx5GResponseCmd;
import milato.bx05.message.global.ACK;
import milato.bx05.message.led.FirmwareActivate;

public final class FirmwareActivateCmd implements Bx5GRequestCmd<ACK> {

	private String name;

	public FirmwareActivateCmd(String name) {
		this.name = name;
	}

	@Override
	public Bx5GResponseCmd<ACK> accept(Bx5GController controller) {
		FirmwareActivate fa = new FirmwareActivate();
		fa.setFirmwareName(name);
		byte[] data = controller.send(fa, "led.FirmwareActivate");
		return Bx5GResponseCmd.create("global.ACK", data);
	}

}
