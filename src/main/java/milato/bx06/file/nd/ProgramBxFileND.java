/*
 * Holds an editable copy of a decoded program file and encodes it again. The constructor copies
 * the program header fields from a ProgramFile and decodes each area record into an area object,
 * keeping only text caption and time clock areas in their original order. Setters change the held
 * values, several of them clamping to a range, and the frame setters write straight into the held
 * ScreenFrame. generate builds a new ProgramFile from these values, has every kept area encode
 * itself, serialises the result and stamps a CRC32 into its last four bytes.
 */
package milato.bx06.file.nd;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import milato.bx06.Bx6GException;
import milato.bx06.Bx6GScreenProfile;
import milato.bx06.file.BxFile;
import milato.bx06.file.ProgramBxFile;
import milato.bx05.message.CRC;
import milato.bx06.message.area.TextCaptionArea;
import milato.bx06.message.area.TimeClockArea;
import milato.bx06.message.common.AreaType;
import milato.bx06.message.common.FileType;
import milato.bx06.message.file.AreaInfo;
import milato.bx06.message.file.PlayPeriodSetting;
import milato.bx06.message.file.ProgramFile;
import milato.bx06.message.file.ScreenFrame;

import uia.message.DataExFactory;
import uia.message.codec.BlockCodecException;
import uia.utils.ByteUtils;

/**
 * 节目文件无需模型
 */
public class ProgramBxFileND implements BxFileND {

	private int priority;

	private byte programStyle;

	private final ArrayList<BxAreaND> areas = new ArrayList<>();

	private Bx6GScreenProfile screenProfile;

	// 节目名称
	private final String programName;

	// 节目播放次数
	private int programPlayTimes;

	// 节目播放时长
	private int programTimeSpan;

	// 节目有效的起始年份
	private int startYear;

	// 节目有效的起始月份
	private int startMonth;

	// 节目有效的起始日期
	private int startDay;

	// 节目有效的结束年份
	private int endYear;

	// 节目有效的结束月份
	private int endMonth;

	// 节目有效的结束日期
	private int endDay;

	// 保留位
	private int proTFlag;

	//边框设定
	private final ScreenFrame screenFrame;

	// 分段播放的时间
	private final ArrayList<PlayPeriodSetting> playPeriodSettings;

	// 星期播放定义
	private final ProgramBxFile.ProgramWeek programWeek;

	public ProgramBxFileND(ProgramFile file, Bx6GScreenProfile screenProfile) throws BlockCodecException {
		this.screenProfile = screenProfile;

		this.programName = file.getProgramName();
		this.programStyle = (byte) file.getProgramStyle();
		this.priority = file.getProgramPriority();
		this.programPlayTimes = file.getProgramPlayTimes();
		this.programTimeSpan = file.getProgramTimeSpan();
		this.startYear = file.getStartYear();
		this.startMonth = file.getStartMonth();
		this.startDay = file.getStartDay();
		this.endYear = file.getEndYear();
		this.endMonth = file.getEndMonth();
		this.endDay = file.getEndDay();
		this.proTFlag = file.getProTFlag();
		this.screenFrame = file.getScreenFrame();
		this.playPeriodSettings = file.getPlayPeriodSettings();

		// The week setting is wrapped in ProgramWeek here and turned back into the file's form by
		// programWeek.generate() in generate.
		this.programWeek = new ProgramBxFile.ProgramWeek(file.getProgramWeek());

		// Each area record's raw bytes are decoded with the same codec name and the profile's
		// message context; records of any other area type fall to default and are not kept, so
		// generate writes only text caption and time clock areas.
		for (AreaInfo areaInfo : file.getAreas()) {
			AreaType areaType = areaInfo.getType();
			switch (areaType) {
			case TEXT_CAPTION: {
				TextCaptionArea textCaptionArea = (TextCaptionArea) DataExFactory.deserialize("BXG6FAU",
						"area.TextCaptionArea", areaInfo.getData(), this.screenProfile.createMessageContext());
				areas.add(new TextCaptionBxAreaND(textCaptionArea, this.screenProfile));
				break;
			}
			case TIME_CLOCK: {
				TimeClockArea timeClockArea = (TimeClockArea) DataExFactory.deserialize("BXG6FAU",
						"area.TimeClockArea", areaInfo.getData(), this.screenProfile.createMessageContext());
				areas.add(new TimeClockBxAreaND(timeClockArea, this.screenProfile));
				break;
			}
			default:break;	
			}
		}

	}

	@Override
	public String getFileName() {
		return this.programName;
	}

	public int getPriority() {
		return priority;
	}

	public void setPriority(int priority) {
		this.priority = priority;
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
		// Negative spans are stored as 0; for -5 the field becomes 0, for 30 it stays 30.
		this.programTimeSpan = Math.max(0, programTimeSpan);
	}

	public ProgramBxFile.ProgramWeek getProgramWeek() {
		return programWeek;
	}

	/**
	 * A null date leaves that side's three fields unchanged. Each part goes through its clamping
	 * setter, so a 2010 end date is stored with year 2016. Calendar.getInstance uses the default
	 * time zone, so the day taken from a Date depends on where this runs.
	 */
	public void setupStartEndDate(Date startDate, Date endDate) {
		// 设置起始日期
		Calendar cal = Calendar.getInstance();
		if (null != startDate) {
			cal.setTime(startDate);
			this.setStartYear(cal.get(Calendar.YEAR));
			// Calendar.MONTH counts from 0, so January gives 0 + 1 = 1, the 1 to 12 range the
			// month setters keep.
			this.setStartMonth(cal.get(Calendar.MONTH) + 1);
			this.setStartDay(cal.get(Calendar.DATE));
		}
		if (null != endDate) {
			cal.setTime(endDate);
			this.setEndYear(cal.get(Calendar.YEAR));
			this.setEndMonth(cal.get(Calendar.MONTH) + 1);
			this.setEndDay(cal.get(Calendar.DATE));
		}
	}

	public int getStartYear() {
		return startYear;
	}

	/**
	 * @param startYear
	 *            -1为无穷
	 */
	public void setStartYear(int startYear) {
		// Any value below -1 is raised to -1, e.g. -7 is stored as -1; no upper bound is applied.
		this.startYear = Math.max(-1, startYear);
	}

	public int getStartMonth() {
		return startMonth;
	}

	public void setStartMonth(int startMonth) {
		this.startMonth = Math.min(12, Math.max(1, startMonth));
	}

	public int getStartDay() {
		return startDay;
	}

	public void setStartDay(int startDay) {
		// Days are only clamped to 1 to 31, for example 0 becomes 1 and 40 becomes 31; the month
		// is not taken into account.
		this.startDay = Math.min(31, Math.max(1, startDay));
	}

	public int getEndYear() {
		return endYear;
	}

	public void setEndYear(int endYear) {
		// End years are held within 2016 to 2099: 2010 becomes 2016 and 2150 becomes 2099.
		this.endYear = Math.min(2099, Math.max(2016, endYear));
	}

	public int getEndMonth() {
		return endMonth;
	}

	public void setEndMonth(int endMonth) {
		this.endMonth = Math.min(12, Math.max(1, endMonth));
	}

	public int getEndDay() {
		return endDay;
	}

	public void setEndDay(int endDay) {
		this.endDay = Math.min(31, Math.max(1, endDay));
	}

	public ArrayList<PlayPeriodSetting> getPlayPeriodSettings() {
		return playPeriodSettings;
	}

	/**
	 * Appends one period to the list taken from the decoded file; generate passes that same list
	 * to the new ProgramFile, so the period is encoded with the others. The values reach
	 * PlayPeriodSetting without range checks here.
	 */
	public void addPlayPeriodSetting(int startHour, int startMinute, int startSecond, 
									int endHour, int endMinute,  int endSecond) {
		PlayPeriodSetting pps = new PlayPeriodSetting();
		pps.setStartHour(startHour);
		pps.setStartMinute(startMinute);
		pps.setStartSecond(startSecond);
		pps.setEndHour(endHour);
		pps.setEndMinute(endMinute);
		pps.setEndSecond(endSecond);
		playPeriodSettings.add(pps);
	}

	public int getFrameStyle() {
		return screenFrame.getDisplayStyle();
	}

	public void setFrameStyle(int frameStyle) {
		this.screenFrame.setDisplayStyle(frameStyle);
	}

	public int getFrameSpeed() {
		return screenFrame.getDisplaySpeed();
	}

	public void setFrameSpeed(int frameSpeed) {
		this.screenFrame.setDisplaySpeed(frameSpeed);
	}

	public int getFrameMoveStep() {
		return screenFrame.getMoveStep();
	}

	public void setFrameMoveStep(int frameMoveStep) {
		this.screenFrame.setMoveStep(frameMoveStep);
	}

	/**
	 * Returns a new ARGB image of the screen's size filled black; the areas are not drawn on it.
	 */
	public BufferedImage preview() {
		BufferedImage image = new BufferedImage(screenProfile.getWidth(), 
				screenProfile.getHeight(), 
				BufferedImage.TYPE_INT_ARGB);
		Graphics2D g2d = image.createGraphics();
		g2d.setColor(Color.black);
		g2d.fillRect(0, 0, screenProfile.getWidth(), screenProfile.getHeight());//清屏
		return image;
	}

	/**
	 * toArray gives a new array on each call, so replacing its slots leaves the held list alone,
	 * while the area objects themselves are shared.
	 */
	public BxAreaND[] getAreas() {
		return this.areas.toArray(new BxAreaND[0]);
	}

	@Override
	public FileType getFileType() {
		return FileType.PROGRAM;
	}

	@Override
	public BxFile.Binary generate() throws Bx6GException {
		ProgramFile pf = new ProgramFile();
		pf.setProgramName(this.programName);
		pf.setProgramStyle(this.programStyle);
		// Priority is reduced to a flag: 5 is written as 1, while 0 or -3 is written as 0.
		pf.setProgramPriority(priority > 0 ? 1 : 0);
		pf.setProgramPlayTimes(this.programPlayTimes);
		pf.setProgramTimeSpan(this.programTimeSpan);
		pf.setProgramWeek(this.programWeek.generate());
		pf.setStartYear(this.startYear);
		pf.setStartMonth(this.startMonth);
		pf.setStartDay(this.startDay);
		pf.setEndYear(this.endYear);
		pf.setEndMonth(this.endMonth);
		pf.setEndDay(this.endDay);
		pf.setPlayPeriodSettings(this.playPeriodSettings);
		pf.setScreenFrame(this.screenFrame);
		pf.setProTFlag(this.proTFlag);
		// Areas are encoded outside the try below, so a Bx6GException from an area reaches the
		// caller without the program-name wrapper.
		for (BxAreaND area : this.areas) {
			AreaInfo ai = new AreaInfo();
			ai.setData(area.generate(screenProfile));
			pf.getAreas().add(ai);
		}
		try {
			byte[] pgBin = DataExFactory.serialize("BXG6FAU", "file.ProgramFile", pf, screenProfile.createMessageContext());
			// The serialised form ends in a four-byte checksum slot; the CRC32 is taken over
			// everything before it and copied into it. For a 100-byte result, bytes 0 to 95 are
			// hashed and the checksum fills bytes 96 to 99, and the same four bytes are also
			// handed to Binary.
			byte[] pgBody = ByteUtils.copy(pgBin, 0, pgBin.length - 4);
			byte[] pgCRC32 = CRC.crc32(pgBody);
			System.arraycopy(pgCRC32, 0, pgBin, pgBin.length - 4, 4);
			return new BxFile.Binary(getFileName(), getFileType(), pgBin, pgCRC32);
		} catch (Exception ex) {
			ex.printStackTrace();
			throw new Bx6GException(this.programName+" serialize failed", ex);
		} 
	}
}
