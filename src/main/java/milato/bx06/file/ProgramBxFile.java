package milato.bx06.file;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import milato.bx06.Bx6GException;
import milato.bx06.Bx6GScreenProfile;
import milato.bx06.Bx6GScreenProfile.ScreenColorType;
import milato.bx06.area.BxArea;
import milato.bx05.message.CRC;
import milato.bx06.message.common.FileType;
import milato.bx06.message.file.AreaInfo;
import milato.bx06.message.file.PlayPeriodSetting;
import milato.bx06.message.file.ProgramFile;
import milato.bx06.message.file.ScreenFrame;
import milato.bx06.res.Resources;
import milato.bx06.utils.ImageBinary;

import uia.message.DataExFactory;
import uia.utils.ByteUtils;

/**
 * ProgramBxFile is support for handling '.bx6' file.
 * 
 * 
 */
public class ProgramBxFile implements BxFile {

	private BufferedImage frameImage;
	private int frameWidth;

	private int priority;
	private byte programStyle;
	private final String programName;
	private int programPlayTimes;			// play times
	private int programTimeSpan;			// minimum 0

	private final ProgramWeek programWeek;	// week selector

	private int startYear;					// minimum -1
	private int startMonth;					// range 1,12
	private int startDay;					// range 1,31
	private int endYear;					// range 2016,2099
	private int endMonth;					// range 1,12
	private int endDay;						// range 1,31

	private final ArrayList<PlayPeriodSetting> playPeriodSettings;
	private final ScreenFrame screenFrame;	// screen frame
	private int proTFlag;

	private final ArrayList<BxArea> areas;	// areas
	private Bx6GScreenProfile screenProfile;

	/**
	 * construct instance with program id
	 * @param programId is a 3-digits integer
	 */
	public ProgramBxFile(int programId, Bx6GScreenProfile screenProfile) {
		this(FileType.PROGRAM.create(programId), screenProfile);
	}

	/**
	 * @see BxFile#getFileName() 
	 */
	@Override
	public String getFileName() {
		return programName;
	}

	/**
	 * construct instance with default setting
	 * @param programName is a program name, format is P+3 digits
	 */
	public ProgramBxFile(String programName, Bx6GScreenProfile screenProfile) {
		if (!FileType.PROGRAM.validate(programName)) {
			throw new IllegalArgumentException("\u8282\u76ee\u540d\u79f0\u683c\u5f0f\u9519\u8bef\uff0c\u683c\u5f0f\u987b\u4e3a PXXX\uff0c\u5176\u4e2d XXX \u4e3a\u4e09\u4f4d\u6570\u5b57\u3002");
		}

		// Start year -1 with the current month and day, running through 2099-12-31, is the default
		// effective range.
		Calendar cal = Calendar.getInstance();
		this.programName = programName;
		this.programPlayTimes = 1;
		this.programTimeSpan = 5;

		this.programWeek = new ProgramWeek();
		this.startYear = -1;
		this.startMonth = cal.get(Calendar.MONTH) + 1;
		this.startDay = cal.get(Calendar.DAY_OF_MONTH);
		this.endYear = 2099;
		this.endMonth = 12;
		this.endDay = 31;
		this.playPeriodSettings = new ArrayList<PlayPeriodSetting>();

		this.screenFrame = new ScreenFrame();
		this.proTFlag = 0;
		this.areas = new ArrayList<BxArea>();
		this.screenProfile = screenProfile;
	}

	/**
	 * get ProgramPriority
	 * @return 0 for not check 1 for check
	 */
	public int getPriority() {
		return this.priority;
	}

	/**
	 * set ProgramPriority
	 * @param priority 0 for not check 1 for check
	 */
	public void setPriority(int priority) {
		this.priority = priority;
	}

	/**
	 * get Program play time
	 * @return program play time
	 */
	public int getProgramPlayTimes() {
		return this.programPlayTimes;
	}

	/**
	 * set Program play time
	 * @param programPlayTimes play times
	 */
	public void setProgramPlayTimes(int programPlayTimes) {
		this.programPlayTimes = programPlayTimes;
	}

	/**
	 * get Program timespan
	 * @return timespan play time
	 */
	public int getProgramTimeSpan() {
		return this.programTimeSpan;
	}

	/**
	 * set Program timespan, negative values become 0
	 * @param programTimeSpan timespan play time
	 */
	public void setProgramTimeSpan(int programTimeSpan) {
		this.programTimeSpan = Math.max(0, programTimeSpan);
	}

	/**
	 * week instance
	 * @return week instance
	 */
	public ProgramWeek getProgramWeek() {
		return this.programWeek;
	}

	/**
	 * setup play effect date range.
	 * 
	 * @param start start effect date
	 * @param end end effect date
	 */
	public void setupStartEndDate(Date start, Date end) {
		Calendar cal = Calendar.getInstance();
		// A null start or end leaves that side of the range unchanged. Values go through the
		// clamping setters, so an end year before 2016 becomes 2016.
		if(start!=null){
			cal.setTime(start);
			setStartYear(cal.get(Calendar.YEAR));
			setStartMonth(cal.get(Calendar.MONTH) + 1);
			setStartDay(cal.get(Calendar.DAY_OF_MONTH));
		}
		if(end!=null){
			cal.setTime(end);
			setEndYear(cal.get(Calendar.YEAR));
			setEndMonth(cal.get(Calendar.MONTH) + 1);
			setEndDay(cal.get(Calendar.DAY_OF_MONTH));
		}
	}

	/**
	 * get Sart Date Year
	 * @return year
	 */
	public int getStartYear() {
		return this.startYear;
	}

	/**
	 * set sart Date Year
	 * @param startYear year, at least -1
	 */
	public void setStartYear(int startYear) {
		this.startYear = Math.max(-1, startYear);
	}

	/**
	 * get start Date Month
	 * @return month
	 */
	public int getStartMonth() {
		return this.startMonth;
	}

	/**
	 * set start Date Month
	 * @param startMonth 1,12
	 */
	public void setStartMonth(int startMonth) {
		this.startMonth = Math.min(12, Math.max(1, startMonth));
	}

	/**
	 * get start Date Day
	 * @return day
	 */
	public int getStartDay() {
		return this.startDay;
	}

	/**
	 * set start Date Day
	 * @param startDay 1,31
	 */
	public void setStartDay(int startDay) {
		this.startDay = Math.min(31, Math.max(1, startDay));
	}

	/**
	 * get end Date Year
	 * @return year
	 */
	public int getEndYear() {
		return this.endYear;
	}

	/**
	 * set end Date Year
	 * @param endYear 2016,2099
	 */
	public void setEndYear(int endYear) {
		this.endYear = Math.min(2099, Math.max(2016, endYear));
	}

	/**
	 * get end Date Month
	 * @return month
	 */
	public int getEndMonth() {
		return this.endMonth;
	}

	/**
	 * set end Date Month
	 * @param endMonth 1,12
	 */
	public void setEndMonth(int endMonth) {
		this.endMonth = Math.min(12, Math.max(1, endMonth));
	}

	/**
	 * get end Date Day
	 * @return day
	 */
	public int getEndDay() {
		return this.endDay;
	}

	/**
	 * set end Date Day
	 * @param endDay 1,31
	 */
	public void setEndDay(int endDay) {
		this.endDay = Math.min(31, Math.max(1, endDay));
	}

	/**
	 * get PlayPeriodSettings
	 * @return a list for PlayPeriodSetting instance.
	 */
	public ArrayList<PlayPeriodSetting> getPlayPeriodSettings() {
		// This returns the live list, so callers' changes go into the next generate().
		return this.playPeriodSettings;
	}

	/**
	 * add PlayPeriodSetting
	 * 
	 * @param startHour start hour
	 * @param startMinute start minute
	 * @param startSecond start second
	 * @param endHour end hour
	 * @param endMinute end minute
	 * @param endSecond end second
	 */
	public void addPlayPeriodSetting(int startHour,
									 int startMinute,
									 int startSecond,
									 int endHour,
									 int endMinute,
									 int endSecond) {
		PlayPeriodSetting pps = new PlayPeriodSetting();
		pps.setStartHour(startHour);
		pps.setStartMinute(startMinute);
		pps.setStartSecond(startSecond);
		pps.setEndHour(endHour);
		pps.setEndMinute(endMinute);
		pps.setEndSecond(endSecond);
		playPeriodSettings.add(pps);
	}

	/**
	 * if show frame
	 * 
	 * @return true for showing.
	 */
	public boolean isFrameShow() {
		return this.screenFrame.getDisplayFlag() == 1;
	}

	/**
	 * set frame Display on or off
	 * @param frameShow true on, false off
	 */
	public void setFrameShow(boolean frameShow) {
		if (!frameShow) {
			this.frameWidth = 0;
			this.screenFrame.setDisplayFlag((byte)0);
			this.screenFrame.setUnitWidth(0);
			this.screenFrame.setUnitLength(0);
		} else {
			this.screenFrame.setDisplayFlag((byte)1);
			try {
				// Showing the frame with no image loaded falls back to built-in style 1. If that
				// resource cannot be read, the frame is switched back off.
				if (this.frameImage == null) {
					this.frameWidth = loadFrameImage(1);
				} else {
					ScreenColorType sct = screenProfile.getColorType();
					byte[] unitData = ImageBinary.encodeFrame(this.frameImage, sct,screenProfile.getMatrixType());
					this.screenFrame.setUnitWidth(this.frameImage.getHeight());
					// Unit length is the encoded byte count per row of the frame height. For
					// example, 64 bytes for an image 4 high gives 16.
					this.screenFrame.setUnitLength(unitData.length/this.frameImage.getHeight());
					this.screenFrame.setUnitData(unitData);
					this.frameWidth = this.frameImage.getHeight();
				}
			} catch (IOException e) {
				this.frameWidth = 0;
				this.screenFrame.setDisplayFlag((byte)0);
				this.screenFrame.setUnitWidth(0);
				this.screenFrame.setUnitLength(0);
			}
		}
	}

	/**
	 * get  Display style
	 * @return style index
	 */
	public int getFrameStyle(){
		return this.screenFrame.getDisplayStyle();
	}

	/**
	 * set  Display style
	 * @param frameStyle style index
	 */
	public void setFrameStyle(int frameStyle){
		this.screenFrame.setDisplayStyle(frameStyle);
	}

	/**
	 * get frame speed
	 * 
	 * @return value
	 */
	public int getFrameSpeed(){
		return this.screenFrame.getDisplaySpeed();
	}

	/**
	 * set frame speed
	 * 
	 * @param frameSpeed value
	 */
	public void setFrameSpeed(int frameSpeed){
		this.screenFrame.setDisplaySpeed(frameSpeed);
	}

	/**
	 * get frame move step
	 * 
	 * @return value
	 */
	public int getFrameMoveStep(){
		return this.screenFrame.getMoveStep();
	}

	/**
	 * set frame move step
	 * 
	 * @param frameMoveStep value
	 */
	public void setFrameMoveStep(int frameMoveStep){
		this.screenFrame.setMoveStep(frameMoveStep);
	}

	/**
	 * get frame width
	 * @return frame width
	 */
	public int getFrameWidth() {
		return this.frameWidth;
	}

	/**
	 * load frame image
	 * 
	 * @param styleIndex style index. 
	 * @return frame width
	 * @throws IOException exception while reading internal resources data.
	 */
	public int loadFrameImage(int styleIndex) throws IOException {

		ScreenColorType sct = this.screenProfile.getColorType();
		// A color type with no case here leaves frameImage unchanged.
		switch (sct) {
			case SINGLE:{
				this.frameImage =  Resources.getStyle1Image(styleIndex);
				break;
			}			
			case DOUBLE:{
				this.frameImage = Resources.getStyle2Image(styleIndex);
				break;
			}
			case TRIPLE:{
				this.frameImage =  Resources.getStyle3Image(styleIndex);
				break;
			}
			case COLOR:{
				this.frameImage =  Resources.getStyleFullImage(styleIndex);
				break;
			}
		}

		// Encoding happens only while the frame is shown. Loading an image while the frame is
		// hidden stores the image but still resets width and unit sizes to 0 through
		// setFrameShow(false).
		if(this.screenFrame.getDisplayFlag() ==1 && this.frameImage!=null){
			byte[] unitData = ImageBinary.encodeFrame(this.frameImage, sct,screenProfile.getMatrixType());
			this.screenFrame.setDisplayFlag((byte)1);
			this.screenFrame.setUnitWidth(this.frameImage.getHeight());
			this.screenFrame.setUnitLength(unitData.length/this.frameImage.getHeight());
			this.screenFrame.setUnitData(unitData);
			this.frameWidth = this.frameImage.getHeight();			
		}else{
			this.setFrameShow(false);
		}

		return frameWidth;
	}

	/**
	 * load frame with image file resources.
	 * 
	 * @param image the frame image 
	 * @return frame width
	 * @throws IOException exception while reading internal resources data.
	 */
	public int loadFrameImage(BufferedImage image) throws IOException {

		ScreenColorType sct = this.screenProfile.getColorType();
		// The image is scaled with ImageBinary.scale(image, 32) before encoding. The frame width
		// then comes from the scaled image's height.
		this.frameImage =  ImageBinary.scale(image, 32);
		if(this.screenFrame.getDisplayFlag() ==1 && this.frameImage!=null){
			byte[] unitData = ImageBinary.encodeFrame(frameImage, sct,screenProfile.getMatrixType());
			this.screenFrame.setDisplayFlag((byte)1);
			this.screenFrame.setUnitWidth(frameImage.getHeight());
			this.screenFrame.setUnitLength(unitData.length/this.frameImage.getHeight());
			this.screenFrame.setUnitData(unitData);	
			this.frameWidth = this.frameImage.getHeight();	
		}else{
			this.setFrameShow(false);
		}
		return frameWidth;
	}

	/**
	 * get preview image
	 * @return BufferedImage object
	 */
	public BufferedImage preview() {
		BufferedImage image = new BufferedImage(this.screenProfile.getWidth(),
				                                this.screenProfile.getHeight(),
				                                BufferedImage.TYPE_INT_ARGB);
		Graphics2D g2d = image.createGraphics();
		g2d.setColor(new Color(10, 10, 10));
		g2d.fillRect(0, 0, this.screenProfile.getWidth(), this.screenProfile.getHeight());
		for (BxArea area : this.areas) {
			area.preview(g2d);
		}
		return image;
	}

	/**
	 * get BxArea objects
	 * @return BxArea array.
	 */
	public BxArea[] getAreas() {
		// This returns a new array each call, so reordering it does not change the program, while
		// the areas themselves are shared.
		return this.areas.toArray(new BxArea[0]);
	}

	/**
	 * add a BxArea
	 * @param area BxArea instance
	 */
	public void addArea(BxArea area) {
		this.areas.add(area);
	}

	/**
	 * get BxAreas count
	 * @return areas count
	 */
	public int getAreaCount() {
		return this.areas.size();
	}

	/**
	 * is the program content valid
	 * 
	 * @return null if valid, the invalid area otherwise.
	 */
	public BxArea validate() {
		// Areas are checked in insertion order and the first failing one is returned. Because
		// frameWidth is passed in, validity depends on whether the frame is shown.
		for (BxArea area : this.areas) {
			if (!area.validate(this.screenProfile.getWidth(), 
					           this.screenProfile.getHeight(), 
					           this.frameWidth)) {
				return area;
			}
		}
		return null;
	}

	/**
	 * save the program file
	 * @param dir the destination to save
	 * @throws Bx6GException exception
	 */
	public void save(String dir) throws Bx6GException {
		Binary binary = generate();

		// dir is joined to the name directly, with no separator added, so it has to end in a path
		// separator. A null dir becomes the literal text "null".
		String fullFile = new StringBuilder(String.valueOf(dir)).append(programName).append(".bx6").toString();
		// The pair file reuses the same P-to-D name mapping as generate(), so the two files on
		// disk always match the names inside the Binary.
		String pairFile = new StringBuilder(String.valueOf(dir)).append(programName.replace("P", "D")).append(".bx6").toString();

		try {
			FileOutputStream fos = new FileOutputStream(fullFile);
			fos.write(binary.full);
			fos.flush();
			fos.close();
		} catch (Exception ex) {
			throw new Bx6GException("failed to save to " + fullFile, ex);
		}

		// The program file is written first. If writing the pair fails, the program file stays on
		// disk without its data file.
		try {
			FileOutputStream fos = new FileOutputStream(pairFile);
			fos.write(binary.pair.full);
			fos.flush();
			fos.close();
		} catch (Exception ex) {
			throw new Bx6GException("failed to save to " + pairFile, ex);
		}
	}

	@Override
	public FileType getFileType() {
		return FileType.PROGRAM;
	}

	@Override
	public Binary generate() throws Bx6GException {
		ProgramFile pf = new ProgramFile();

		pf.setProgramName(programName);
		pf.setProgramStyle(programStyle);
		// Any positive priority is stored as 1, and zero or a negative value as 0.
		pf.setProgramPriority(priority > 0 ? 1 : 0);
		pf.setProgramPlayTimes(programPlayTimes);
		pf.setProgramTimeSpan(programTimeSpan);

		pf.setProgramWeek(programWeek.generate());

		pf.setStartYear(startYear);
		pf.setStartMonth(startMonth);
		pf.setStartDay(startDay);

		pf.setEndYear(endYear);
		pf.setEndMonth(endMonth);
		pf.setEndDay(endDay);
		pf.setPlayPeriodSettings(playPeriodSettings);
		pf.setScreenFrame(this.screenFrame);
		pf.setProTFlag(proTFlag);

		// The companion data file takes the program name with "P" swapped for "D". Each area
		// writes its payload into it during area.generate, so it has to exist before the loop runs
		// and be generated only after the loop ends.
		ProgramDataBxFile dataFile = new ProgramDataBxFile(programName.replace("P", "D"), this.screenProfile);
		for (BxArea area : areas) {
			AreaInfo ai = new AreaInfo();
			ai.setData(area.generate(dataFile));
			pf.getAreas().add(ai);
		}

		try {
			byte[] pgBin = DataExFactory.serialize("BXG6FAU", "file.ProgramFile", pf, screenProfile.createMessageContext());
			// The checksum covers the body without its final four bytes; including them would make
			// the CRC depend on the placeholder it replaces.
			byte[] pgBody = ByteUtils.copy(pgBin, 0, pgBin.length-4);
			byte[] pgCRC32 = CRC.crc32(pgBody);
			System.arraycopy(pgCRC32, 0, pgBin, pgBin.length-4, 4);
			// The last four bytes of the serialized program are overwritten with the CRC32 of
			// everything before them, so the serializer's own trailing four bytes act only as a
			// placeholder. The data file is generated last, after every area has appended its
			// bytes to it.
			return new Binary(getFileName(), getFileType(), pgBin, pgCRC32, dataFile.generate());

		} catch (Exception ex) {
			ex.printStackTrace();
			throw new Bx6GException(new StringBuilder(String.valueOf(programName)).append(" serialize failed").toString(), ex);
		}
	}

	/**
	 * For a program, if the week selected, the program will be played on these week days.
	 * 
	 *
	 */
	public static class ProgramWeek {
		public boolean monday = true;
		public boolean tuesday = true;
		public boolean wednesday = true;
		public boolean thursday = true;
		public boolean friday = true;
		public boolean saturday = true;
		public boolean sunday = true;

		private ProgramWeek() {
			monday = true;
			tuesday = true;
			wednesday = true;
			thursday = true;
			friday = true;
			saturday = true;
			sunday = true;
		}

		/**
		 * Bit 0 is ignored and bits 1 to 7 map Monday to Sunday. An input of 0xff therefore
		 * selects every day.
		 */
		public ProgramWeek(byte data) {
			monday = (data & 0x02) != 0;
			tuesday = (data & 0x04) != 0;
			wednesday = (data & 0x08) != 0;
			thursday = (data & 0x10) != 0;
			friday = (data & 0x20) != 0;
			saturday = (data & 0x40) != 0;
			sunday = (data & 0x80) != 0;
		}

		public void all() {
			monday = true;
			tuesday = true;
			wednesday = true;
			thursday = true;
			friday = true;
			saturday = true;
			sunday = true;
		}

		public void off() {
			monday = false;
			tuesday = false;
			wednesday = false;
			thursday = false;
			friday = false;
			saturday = false;
			sunday = false;
		}

		public byte generate() {
			byte code = 0x00;
			if (monday) {
				code |= (byte)0x02;
			}
			if (tuesday) {
				code |= (byte)0x04;
			}
			if (wednesday) {
				code |= (byte)0x08;
			}
			if (thursday) {
				code |= (byte)0x10;
			}
			if (friday) {
				code |= (byte)0x20;
			}
			if (saturday) {
				code |= (byte)0x40;
			}
			if (sunday) {
				code |= (byte)0x80;
			}
			// every day selected is encoded as 0xff
			return code == (byte)0xfe ? (byte)0xff : code;
		}
	}
}
