/*
 * Sends a clock-correction request and parses the reply as an acknowledgement. The no-argument
 * constructor leaves the time null, and accept then builds the request with its default
 * constructor; otherwise the request is built from the given Date.
 */
package milato.bx05.cmd.led;

import java.util.Date;

import milato.bx05.Bx5GController;
import milato.bx05.Bx5GRequestCmd;
import milato.bx05.Bx5GResponseCmd;
import milato.bx05.message.global.ACK;
import milato.bx05.message.led.SystemClockCorrect;

public final class SystemClockCorrectCmd implements Bx5GRequestCmd<ACK>{
	/**
	 * A null value means no time was supplied. Passing null to the Date constructor ends up the
	 * same as using the no-argument one.
	 */
	private final Date time;
	
	public SystemClockCorrectCmd(){
		this.time=null;
	}
	public SystemClockCorrectCmd(Date time){
		this.time=time;
	}

	@Override
	public Bx5GResponseCmd<ACK> accept(Bx5GController controller) {
		final SystemClockCorrect scc;
		if(time==null){
			scc = new SystemClockCorrect();
		}else{
			scc = new SystemClockCorrect(time);
		}
		byte[] reply = controller.send(scc, "led.SystemClockCorrect");
		return Bx5GResponseCmd.create("global.ACK", reply);
	}

	

}
