package milato.bx05.message.led;

/**
 * Reply to CheckControllerStatus (0x03), with command 0x83 chosen by the reply rule (request | 0x80):
 * the controller's state now, in the fields and names ReturnControllerWorking gives it. 20
 * bytes: on/off, brightness mode, current brightness, timed on/off, screen lock and program lock
 * in one byte each, the program count in two, the current program's name ("P000") in four, then
 * the clock: the year in two, month, date, hour, minute, second and week day in one each.
 * CheckFPGAStatusCmd also reads the reply to "led.CheckFPGAStatus" as this class, under
 * "led.ReturnFPGAStatus", whose definition writes command 0x96 and reads none of these fields.
 */
public class ReturnControllerStatus extends AbstractLedResp {
	public static final String ID = "led.ReturnControllerStatus";

	/**
	 * These six each take one byte, in the order they are declared.
	 */
	protected int currentOnOffStatus;
	protected int brightnessMode;
	protected int currentBrigtness;
	protected int timingOnOff;
	protected int screenLockStatus;
	protected int programLockStatus;
	/**
	 * Takes two bytes, although the field is an int.
	 */
	protected int programNum;
	protected String currentProgram;
	/**
	 * The year takes two bytes, and it is the only clock field wider than one.
	 */
	protected int rtcYear;
	protected int rtcMonth;
	protected int rtcDate;
	protected int rtcHour;
	protected int rtcMinute;
	protected int rtcSecond;
	/**
	 * The week day closes the 20 bytes.
	 */
	protected int rtcWeek;

	public ReturnControllerStatus() {
		// 0x03 | 0x80 = 0x83.
		super((byte) 0x83);
	}

	public int getCurrentOnOffStatus() {
		return currentOnOffStatus;
	}

	public void setCurrentOnOffStatus(int currentOnOffStatus) {
		this.currentOnOffStatus = currentOnOffStatus;
	}

	public int getBrightnessMode() {
		return brightnessMode;
	}

	public void setBrightnessMode(int brightnessMode) {
		this.brightnessMode = brightnessMode;
	}

	public int getCurrentBrigtness() {
		return currentBrigtness;
	}

	public void setCurrentBrigtness(int currentBrigtness) {
		this.currentBrigtness = currentBrigtness;
	}

	public int getTimingOnOff() {
		return timingOnOff;
	}

	public void setTimingOnOff(int timingOnOff) {
		this.timingOnOff = timingOnOff;
	}

	public int getScreenLockStatus() {
		return screenLockStatus;
	}

	public void setScreenLockStatus(int screenLockStatus) {
		this.screenLockStatus = screenLockStatus;
	}

	public int getProgramLockStatus() {
		return programLockStatus;
	}

	public void setProgramLockStatus(int programLockStatus) {
		this.programLockStatus = programLockStatus;
	}

	public int getProgramNum() {
		return programNum;
	}

	public void setProgramNum(int programNum) {
		this.programNum = programNum;
	}

	public String getCurrentProgram() {
		return currentProgram;
	}

	public void setCurrentProgram(String currentProgram) {
		this.currentProgram = currentProgram;
	}

	public int getRtcYear() {
		return rtcYear;
	}

	public void setRtcYear(int rtcYear) {
		this.rtcYear = rtcYear;
	}

	public int getRtcMonth() {
		return rtcMonth;
	}

	public void setRtcMonth(int rtcMonth) {
		this.rtcMonth = rtcMonth;
	}

	public int getRtcDate() {
		return rtcDate;
	}

	public void setRtcDate(int rtcDate) {
		this.rtcDate = rtcDate;
	}

	public int getRtcHour() {
		return rtcHour;
	}

	public void setRtcHour(int rtcHour) {
		this.rtcHour = rtcHour;
	}

	public int getRtcMinute() {
		return rtcMinute;
	}

	public void setRtcMinute(int rtcMinute) {
		this.rtcMinute = rtcMinute;
	}

	public int getRtcSecond() {
		return rtcSecond;
	}

	public void setRtcSecond(int rtcSecond) {
		this.rtcSecond = rtcSecond;
	}

	public int getRtcWeek() {
		return rtcWeek;
	}

	public void setRtcWeek(int rtcWeek) {
		this.rtcWeek = rtcWeek;
	}

	@Override
	public int getDataLen() {
		// 6 one-byte fields + 2 for the program count + 4 for the name + 2 for the year + 6 clock
		// bytes = 20. The length is fixed, so currentProgram must be four characters.
		return 20;
	}

}
