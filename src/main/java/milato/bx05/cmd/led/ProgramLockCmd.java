/*
 * The command is itself a ProgramLock message. The constructors fill in the program name, a lock
 * byte (1 when locked, 0 otherwise), the lock duration and, in the longer form, a nonvolatile
 * byte. accept sends these fields and parses the reply as an ACK.
 */
package milato.bx05.cmd.led;

import milato.bx05.Bx5GController;
import milato.bx05.Bx5GRequestCmd;
import milato.bx05.Bx5GResponseCmd;
import milato.bx05.message.global.ACK;
import milato.bx05.message.led.ProgramLock;

public final class ProgramLockCmd extends ProgramLock implements Bx5GRequestCmd<ACK> {

	public ProgramLockCmd(String name, boolean lock, int time) {
		super();
		this.setProgramName(name);
		this.setLocked(lock ? (byte)0x01 : 0x00);
		this.setLockDuration(time);
	}

	public ProgramLockCmd(String name, boolean lock, int time, byte nonvolatile) {
		super();
		this.setProgramName(name);
		this.setLocked(lock ? (byte)0x01 : 0x00);
		this.setNonvolatile(nonvolatile);
		this.setLockDuration(time);
	}

	@Override
	public Bx5GResponseCmd<ACK> accept(Bx5GController controller) {
		byte[] data = controller.send(this, "led.ProgramLock");
		return Bx5GResponseCmd.create("global.ACK", data);
	}

}
