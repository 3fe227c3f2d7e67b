/*
 * Holds a program file: scheduling fields, a list of play periods, one ScreenFrame and a list of
 * AreaInfo areas, with a CRC array at the end. size() adds a fixed part to the sizes of the
 * periods, the frame and every area, so the frame and areas must report their own sizes correctly.
 * The play-period and area counts come from the list sizes rather than stored fields.
 */
package milato.bx06.message.file;

import java.util.ArrayList;
import java.util.Calendar;

import milato.bx06.message.common.FileType;

public class ProgramFile {
	public static final String ID = "file.ProgramFile";
		
	protected FileType fileType;

	protected String programName;

	protected int programStyle;

	protected int programPriority;

	protected int programPlayTimes;

	protected int programTimeSpan;

	protected byte specialFlag;

	protected int speedAdjust;

	protected byte programWeek;

	protected int startYear;

	protected int startMonth;

	protected int startDay;
	
	protected int endYear;
	
	protected int endMonth;
	
	protected int endDay;
	
	protected ArrayList<PlayPeriodSetting> playPeriodSettings;

	protected ScreenFrame screenFrame;

	protected int proTFlag;

	protected ArrayList<AreaInfo> areas;
	
	protected byte[] crc32;
	
	
	
	public ProgramFile() {
		// A single Calendar reading in the default time zone sets both the start and end dates, so
		// both default to the current day.
		Calendar cal = Calendar.getInstance();
		
		this.fileType = FileType.PROGRAM;

		this.programName = "P000";

		this.programStyle = 0;

		this.programPriority = 0;

		this.programPlayTimes = 1;

		this.programTimeSpan = 0;

		this.specialFlag = 0;

		this.speedAdjust = 0;

		// All eight bits are set by default.
		this.programWeek = (byte) 0xFF;

		this.startYear = cal.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based, hence the +1: January is stored as 1.
		this.startMonth = cal.get(Calendar.MONTH)+1;
		this.startDay = cal.get(Calendar.DAY_OF_MONTH);

		this.endYear = cal.get(Calendar.YEAR);
		this.endMonth = cal.get(Calendar.MONTH)+1;
		this.endDay = cal.get(Calendar.DAY_OF_MONTH);

		this.playPeriodSettings = new ArrayList<>();

		// A new frame has displayFlag 0, so size() counts it as 1 byte.
		this.screenFrame = new ScreenFrame();

		this.proTFlag = 0;

		this.areas = new ArrayList<>();
		
		this.crc32 = new byte[4];
	}
	
	public int size() {
		// 30 fixed bytes, 6 per play period, the frame's size and 2 more bytes.
		int len = 
				  30
				+ this.playPeriodSettings.size()*6
				+this.screenFrame.size()
				+2
				 ;

		// Each area adds its data length plus 4; e.g. no periods, a 1-byte frame and one area of 9
		// bytes give 30 + 1 + 2 + 13 + 4 = 50.
		for (AreaInfo ai : areas) {
			len += ai.size();
		}
		len += 4;

		return len;
	}
	
	public FileType getFileType() {
		return fileType;
	}

	public String getProgramName() {
		return programName;
	}

	public void setProgramName(String programName) {
		this.programName = programName;
	}

	public int getProgramStyle() {
		return programStyle;
	}

	public void setProgramStyle(int programStyle) {
		this.programStyle = programStyle;
	}

	public int getProgramPriority() {
		return programPriority;
	}

	public void setProgramPriority(int programPriority) {
		this.programPriority = programPriority;
	}

	public int getProgramPlayTimes() {
		return programPlayTimes;
	}

	public void setProgramPlayTimes(int programPlayTimes) {
		this.programPlayTimes = programPlayTimes;
	}

	public int getProgramTimeSpan() {
		return programTimeSpan;
	}

	public void setProgramTimeSpan(int programTimeSpan) {
		this.programTimeSpan = programTimeSpan;
	}

	public byte getSpecialFlag() {
		return specialFlag;
	}

	public void setSpecialFlag(byte specialFlag) {
		this.specialFlag = specialFlag;
	}
	
	/**
	 * Returns a fresh array of 7 zero bytes on each call; the value is not stored and has no
	 * setter.
	 */
	public byte[] getReserved1() { // reserved1[7]
		return new byte[7];
	}

	public int getSpeedAdjust() {
		return speedAdjust;
	}

	public void setSpeedAdjust(int speedAdjust) {
		this.speedAdjust = speedAdjust;
	}

	public byte getProgramWeek() {
		return programWeek;
	}

	public void setProgramWeek(byte programWeek) {
		this.programWeek = programWeek;
	}

	public int getStartYear() {
		return startYear;
	}

	public void setStartYear(int startYear) {
		this.startYear = startYear;
	}

	public int getStartMonth() {
		return startMonth;
	}

	public void setStartMonth(int startMonth) {
		this.startMonth = startMonth;
	}

	public int getStartDay() {
		return startDay;
	}

	public void setStartDay(int startDay) {
		this.startDay = startDay;
	}

	public int getEndYear() {
		return endYear;
	}

	public void setEndYear(int endYear) {
		this.endYear = endYear;
	}

	public int getEndMonth() {
		return endMonth;
	}

	public void setEndMonth(int endMonth) {
		this.endMonth = endMonth;
	}

	public int getEndDay() {
		return endDay;
	}

	public void setEndDay(int endDay) {
		this.endDay = endDay;
	}
	
	/**
	 * Derived from the list size, so it always matches the settings held.
	 */
	public int getPlayPeriodGrpNum() {
		return this.playPeriodSettings.size();
	}

	public ArrayList<PlayPeriodSetting> getPlayPeriodSettings() {
		return playPeriodSettings;
	}

	public void setPlayPeriodSettings(ArrayList<PlayPeriodSetting> playPeriodSettings) {
		this.playPeriodSettings = playPeriodSettings;
	}

	public ScreenFrame getScreenFrame() {
		return screenFrame;
	}

	public void setScreenFrame(ScreenFrame screenFrame) {
		this.screenFrame = screenFrame;
	}

	public int getProTFlag() {
		return proTFlag;
	}

	public void setProTFlag(int proTFlag) {
		this.proTFlag = proTFlag;
	}

	public int getAreaNum() {
		return  this.areas.size();
	}

	public ArrayList<AreaInfo> getAreas() {
		return areas;
	}

	public void setAreas(ArrayList<AreaInfo> areas) {
		this.areas = areas;
	}

	/**
	 * Starts as 4 zero bytes, and this class never computes it.
	 */
	public byte[] getCrc32() {
		return crc32;
	}

	public void setCrc32(byte[] crc32) {
		this.crc32 = crc32;
	}

}
