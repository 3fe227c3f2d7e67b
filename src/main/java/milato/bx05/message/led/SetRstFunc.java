/*
 * Request with command 0x14 that sets a reset mode, an interval and up to three times of day, each
 * an hour and a minute. The payload is a fixed 11 bytes for these eight fields.
 */
package milato.bx05.message.led;

public class SetRstFunc extends AbstractLedReq {
	public static final String ID = "led.SetRstFunc";

	protected byte rstMode;
	protected int rstInterval;
	protected int rstHour1;

	protected int rstMinute1;
	/**
	 * Times 2 and 3 start at 0xff in both hour and minute, a value no hour or minute can take,
	 * while time 1 starts at 00:00.
	 */
	protected int rstHour2 = 0xff;

	protected int rstMinute2 = 0xff;
	protected int rstHour3 = 0xff;

	protected int rstMinute3 = 0xff;

	public SetRstFunc() {
		super((byte) 0x14);
	}

	public byte getRstMode() {
		return rstMode;
	}

	public void setRstMode(byte rstMode) {
		this.rstMode = rstMode;
	}

	public int getRstInterval() {
		return rstInterval;
	}

	public void setRstInterval(int rstInterval) {
		this.rstInterval = rstInterval;
	}

	public int getRstHour1() {
		return rstHour1;
	}

	public void setRstHour1(int rstHour1) {
		this.rstHour1 = rstHour1;
	}

	public int getRstMinute1() {
		return rstMinute1;
	}

	public void setRstMinute1(int rstMinute1) {
		this.rstMinute1 = rstMinute1;
	}

	public int getRstHour2() {
		return rstHour2;
	}

	public void setRstHour2(int rstHour2) {
		this.rstHour2 = rstHour2;
	}

	public int getRstMinute2() {
		return rstMinute2;
	}

	public void setRstMinute2(int rstMinute2) {
		this.rstMinute2 = rstMinute2;
	}

	public int getRstHour3() {
		return rstHour3;
	}

	public void setRstHour3(int rstHour3) {
		this.rstHour3 = rstHour3;
	}

	public int getRstMinute3() {
		return rstMinute3;
	}

	public void setRstMinute3(int rstMinute3) {
		this.rstMinute3 = rstMinute3;
	}

	@Override
	public int getDataLen() {
		// The length is fixed, so it does not depend on the mode or on which time slots were set.
		return 11;
	}

}
