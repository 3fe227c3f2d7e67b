/*
 * Models one display program and turns it into a ProgramFile binary. A program holds a schedule
 * (priority, play count, time span, weekdays, start and end date, daily play periods), an optional
 * decorative frame and an ordered list of display areas. An instance comes either from a validated
 * program name with default values, or from a decoded ProgramFile whose areas are deserialized and
 * rewrapped by area type. Frame state is spread over screenFrame, frameImage and frameWidth, which
 * setFrameShow and loadFrameImage keep in step, and frameWidth in turn bounds area validation.
 * generate() serializes everything and writes a CRC-32 into the last four bytes, and save() writes
 * that output to disk.
 */
package milato.bx05.file;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import milato.bx05.Bx5GException;
import milato.bx05.Bx5GScreenProfile;
import milato.bx05.area.BxArea;
import milato.bx05.area.DefaultTimeClockBxArea;
import milato.bx05.area.HumidityBxArea;
import milato.bx05.area.NoiseBxArea;
import milato.bx05.area.TemperatureBxArea;
import milato.bx05.area.TextCaptionBxArea;
import milato.bx05.message.CRC;
import milato.bx05.message.area.AbstractArea;
import milato.bx05.message.area.HumidityArea;
import milato.bx05.message.area.NoiseArea;
import milato.bx05.message.area.TemperatureArea;
import milato.bx05.message.area.TextCaptionArea;
import milato.bx05.message.area.TimeClockArea;
import milato.bx05.message.common.AreaType;
import milato.bx05.message.common.FileType;
import milato.bx05.message.file.AreaInfo;
import milato.bx05.message.file.PlayPeriodSetting;
import milato.bx05.message.file.ProgramFile;
import milato.bx05.message.file.ScreenFrame;
import milato.bx05.res.Resources;
import milato.bx05.utils.ImageBinary;

import uia.message.DataExFactory;
import uia.message.codec.BlockCodecException;
import uia.utils.ByteUtils;

/**
 * 节目
 */
public final class ProgramBxFile implements BxFile {
	/**
	 * Last loaded frame image. Its height becomes both the frame unit width and frameWidth.
	 */
	private BufferedImage frameImage;
	/**
	 * Zero whenever the frame is hidden, otherwise the frame image height. It is passed to every
	 * area's validate check.
	 */
	private int frameWidth;
	private int priority;
	private final String programName;
	private int programPlayTimes;
	private int programTimeSpan;
	private final ProgramWeek programWeek;
	private int startYear;
	private int startMonth;
	private int startDay;
	private int endYear;
	private int endMonth;
	private int endDay;
	/**
	 * The getter returns this list itself and generate() hands it to ProgramFile, so periods added
	 * by callers appear in the next output.
	 */
	private final ArrayList<PlayPeriodSetting> playPeriodSettings;
	private final ScreenFrame screenFrame;
	/**
	 * These two values are carried through unchanged: 0 and an empty array by default, or whatever
	 * a decoded file held.
	 */
	private int proTFlag;
	private byte[] proTData;
	
	private final ArrayList<BxArea> areas;
	
	/**
	 * Supplies the screen size, color type, matrix type and message constants used for decoding,
	 * frame encoding, validation, preview and serialization.
	 */
	private Bx5GScreenProfile screenProfile;
	
	
	public ProgramBxFile(int programId,Bx5GScreenProfile screenProfile){
		// The numeric id is turned into a name by FileType.PROGRAM.create and then checked by the
		// name-based constructor.
		this(FileType.PROGRAM.create(programId), screenProfile);
	}
	public ProgramBxFile(String programName,Bx5GScreenProfile screenProfile){
		// Names that FileType.PROGRAM.validate rejects fail fast with IllegalArgumentException
		// before any field is set.
		if(!FileType.PROGRAM.validate(programName)){
			throw new IllegalArgumentException("节目名称格式错误，格式须为 PXXX，其中 XXX 为三位数字。");
		}
		
		Calendar cal = Calendar.getInstance();
		
		this.programName = programName;
		this.programPlayTimes = 1;
		this.programTimeSpan = 0;
		this.programWeek = new ProgramWeek();
		// The defaults are start year -1, start month and day taken from today (Calendar months
		// are zero-based, hence +1), and an end of 2099-12-31. For example, a program built on 5
		// March starts on month 3, day 5. Priority and frameWidth stay 0.
		this.startYear =-1; 
		this.startMonth = cal.get(Calendar.MONTH)+1;
		this.startDay = cal.get(Calendar.DATE);
		this.endYear = 2099;
		this.endMonth = 12;
		this.endDay = 31;
		
		this.playPeriodSettings=new ArrayList<PlayPeriodSetting>();
		this.screenFrame = new ScreenFrame();
		this.proTFlag = 0;
		this.proTData = new byte[0];
		
		this.areas = new ArrayList<BxArea>();
		this.screenProfile = screenProfile;
	}
	
	@SuppressWarnings("unchecked")
	public ProgramBxFile(ProgramFile file,Bx5GScreenProfile screenProfile) throws BlockCodecException{
		// Fields are copied straight from the decoded file without the clamping setters, so
		// out-of-range values are kept as they were.
		this.areas = new ArrayList<BxArea>();
		this.screenProfile = screenProfile;
		
		this.programName = file.getProgramName();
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
		this.proTData = file.getProTData();
		
		this.screenFrame = file.getScreenFrame();
		// frameWidth is restored only when the decoded display flag is 1. frameImage stays null,
		// so a later setFrameShow(true) loads built-in style 13 and replaces the decoded frame
		// data.
		this.frameWidth = this.screenFrame.getDisplayFlag() == 0x1 ? this.screenFrame.getUnitWidth() : 0;
		this.playPeriodSettings =file.getPlayPeriodSettings();
		this.programWeek = new ProgramWeek(file.getProgramWeek());
		
		for(AreaInfo ai:file.getAreas()){
			byte[] data = ai.getData();
			AreaType at = ai.getType();
			// Each area's raw bytes are decoded by its AreaType using the profile's message
			// constants, and the decoded object's own type then picks the wrapper class.
			AbstractArea area = at.deserialize(data,screenProfile.createMessageConst());
			switch(area.getAreaType()){
			case TEXT_CAPTION:
				this.addArea(new TextCaptionBxArea((TextCaptionArea)area,this.screenProfile));
				break;
			case TIME_CLOCK:
				this.addArea(new DefaultTimeClockBxArea((TimeClockArea)area,this.screenProfile));
				break;
			case TEMPERATURE:
				this.addArea(new TemperatureBxArea((TemperatureArea)area,this.screenProfile));
				break;
			case HUMIDITY:
				this.addArea(new HumidityBxArea((HumidityArea)area,this.screenProfile));
				break;	
			case NOISE:
				this.addArea(new NoiseBxArea((NoiseArea)area,this.screenProfile));
				break;	
			// Other area types are not added to areas, so they are absent from any later
			// generate() output.
			default:
				break;
			}
		}
	}

	@Override
	public String getFileName() {
		return this.programName;
	}
	
	/**
	 * 获取 所属节目的播放优先级。
	 * 
	 * @return 返回 播放优先级。大于0为高优先级。
	 */
	public int getPriority() {
		return priority;
	}

	/**
	 * 设置 所属节目的播放优先级。
	 * 
	 * @param priority 优先级
	 */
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
		// Negative spans are stored as 0.
		this.programTimeSpan = Math.max(0, programTimeSpan);
	}

	public ProgramWeek getProgramWeek() {
		return programWeek;
	}
	
	/**
	 * A null date leaves that side unchanged. Both dates are read in the default time zone, with
	 * the zero-based month shifted by one.
	 */
	public void setupStartEndDate(Date startDate,Date endDate){
		Calendar cal = Calendar.getInstance();
		
		if(null != startDate){
			cal.setTime(startDate);
			this.setStartYear(cal.get(Calendar.YEAR));
			this.setStartMonth(cal.get(Calendar.MONTH)+1);
			this.setStartDay(cal.get(Calendar.DATE));
		}
		
		if(null != endDate){
			cal.setTime(endDate);
			this.setEndYear(cal.get(Calendar.YEAR));
			this.setEndMonth(cal.get(Calendar.MONTH)+1);
			this.setEndDay(cal.get(Calendar.DATE));
		}
	}
	
	/**
	 * 获取 所属节目在哪一年播放。等于 -1 为每年均播放。
	 * 
	 * @return 返回 所属节目在哪一年播放
	 */
	public int getStartYear() {
		return startYear;
	}

	/**
	 * 设置 所属节目在哪一年播放。-1 为每年均播放。
	 * 
	 * @param startYear
	 *            播放年份。
	 */
	public void setStartYear(int startYear) {
		// Values below -1 become -1; for example -5 is stored as -1.
		this.startYear = Math.max(-1, startYear);
	}

	/**
	 * 获取 所属节目在哪月播放。
	 * 
	 * @return 返回 所属节目在哪月播放。
	 */
	public int getStartMonth() {
		return startMonth;
	}

	/**
	 * 设置 所属节目在哪月播放。最小 1 月,最大12月。
	 * 
	 * @param startMonth
	 *            播放的月。
	 */
	public void setStartMonth(int startMonth) {
		this.startMonth = Math.min(12, Math.max(1, startMonth));
	}
	
	public int getStartDay() {
		return startDay;
	}

	public void setStartDay(int startDay) {
		// Clamped to 1..31 whatever the month: 0 becomes 1 and 40 becomes 31.
		this.startDay = Math.min(31, Math.max(1, startDay));
	}

	/**
	 * 获取 所属节目在哪一年停播
	 * 
	 * @return 返回 所属节目在哪一年停播。
	 */
	public int getEndYear() {
		return endYear;
	}

	/**
	 * 设置 所属节目在哪一年停播。最小 2016,最大2099
	 * 
	 * @param endYear 停播年份。
	 */
	public void setEndYear(int endYear) {
		this.endYear = Math.min(2099, Math.max(2016, endYear));
	}

	/**
	 * 获取 所属节目在哪月停播。
	 * 
	 * @return 返回 所属节目在哪月停播。
	 */
	public int getEndMonth() {
		return endMonth;
	}

	/**
	 * 设置 所属节目在哪月停播。最小 1 月,最大12月。
	 * 
	 * @param endMonth 停播的月。
	 */
	public void setEndMonth(int endMonth) {
		this.endMonth = Math.min(12, Math.max(1, endMonth));
	}

	public int getEndDay() {
		return endDay;
	}

	public void setEndDay(int endDay) {
		this.endDay = Math.min(31, Math.max(1, endDay));
	}
	
	/**
	 * 获取 播放时段设置。
	 * 
	 * @return 返回 播放时段设置。
	 */
	public ArrayList<PlayPeriodSetting> getPlayPeriodSettings() {
		return playPeriodSettings;
	}

	/**
	 * 添加一个播放时段。
	 * 
	 * @param startHour 开始时
	 * @param startMinute 开始分
	 * @param startSecond 开始秒
	 * @param endHour 结束时
	 * @param endMinute 结束分
	 * @param endSecond 结束秒
	 */
	public void addPlayPeriodSetting(int startHour, int startMinute,
			int startSecond, int endHour, int endMinute, int endSecond) {
		// Values are stored without range checks. Each call appends a new period, so periods
		// accumulate.
		PlayPeriodSetting pps = new PlayPeriodSetting();
		pps.setStartHour(startHour);
		pps.setStartMinute(startMinute);
		pps.setStartSecond(startSecond);
		pps.setEndHour(endHour);
		pps.setEndMinute(endMinute);
		pps.setEndSecond(endSecond);
		playPeriodSettings.add(pps);
	}
	
	public boolean isFrameShow(){
		return this.screenFrame.getDisplayFlag()==0x1?true:false;
	}
	
	public void setFrameShow(boolean frameShow) {
		// Hiding clears the unit width and data as well as the flag, so a hidden frame serializes
		// no image bytes.
		if(!frameShow) {
			this.screenFrame.setDisplayFlag((byte)0x0);
			this.screenFrame.setUnitWidth(0);
			this.screenFrame.setUnitData(new byte[]{});
			this.frameWidth = 0;
		} else {
			// The flag must be set before loading, because loadFrameImage encodes only when the
			// flag is already 1 and otherwise hides the frame again.
			this.screenFrame.setDisplayFlag((byte)0x1);
			try{
				if(this.frameImage == null) {
					this.frameWidth = this.loadFrameImage(13);
				} else {
					Bx5GScreenProfile.ScreenColorType sct = this.screenProfile.getColorType();
					this.screenFrame.setUnitWidth(this.frameImage.getHeight());
					this.screenFrame.setUnitData(ImageBinary.encodeFrame(
							this.frameImage, sct,
							this.screenProfile.getMatrixType()));
					this.frameWidth = this.frameImage.getHeight();
				}
			} catch(IOException ex) {
				this.screenFrame.setDisplayFlag((byte)0x0);
				this.screenFrame.setUnitWidth(0);
				this.screenFrame.setUnitData(new byte[]{});
				this.frameWidth = 0;
			}
		}
	}
	
	public int getFrameWidth(){
		return this.frameWidth;
	}
	
	public int getFrameStyle(){
		return this.screenFrame.getDisplayStyle();
	}
	
	public void setFrameStyle(int frameStyle){
		this.screenFrame.setDisplayStyle(frameStyle);
	}
	
	public int getFrameSpeed(){
		return this.screenFrame.getDisplaySpeed();
	}
	
	public void setFrameSpeed(int frameSpeed){
		this.screenFrame.setDisplaySpeed(frameSpeed);
	}
	
	public int getFrameMoveStep(){
		return this.screenFrame.getMoveStep();
	}
	
	public void setFrameMoveStep(int frameMoveStep){
		this.screenFrame.setMoveStep(frameMoveStep);
	}
	
	/**
	 * Picks the built-in frame image for the screen's color type. If the frame is shown and an
	 * image was found, it encodes the image and sets the unit width and frameWidth to its height.
	 * Otherwise it hides the frame and returns 0, although the image stays stored for a later
	 * setFrameShow(true) to encode.
	 */
	public int loadFrameImage(int styleIndex) throws IOException{
		Bx5GScreenProfile.ScreenColorType sct = this.screenProfile.getColorType();
		switch(sct){
		case SINGLE:
			this.frameImage = Resources.singleColor(styleIndex);
			break;
		case DOUBLE:
			this.frameImage = Resources.doubleColor(styleIndex);
			break;
		case COLOR_GRAY:
		case COLOR:
			this.frameImage = Resources.fullColor(styleIndex);
			break;
		}
		if((this.screenFrame.getDisplayFlag() == 0x1) &&
				(this.frameImage != null)) {
			this.screenFrame.setUnitWidth(this.frameImage.getHeight());
			this.screenFrame.setUnitData(ImageBinary.encodeFrame(
					this.frameImage, sct,
					this.screenProfile.getMatrixType()));
			this.frameWidth = this.frameImage.getHeight();
		} else {
			this.setFrameShow(false);
		}
		return this.frameWidth;
	}
	
	public int loadFrameImage(BufferedImage image) throws IOException{
		Bx5GScreenProfile.ScreenColorType sct = this.screenProfile.getColorType();
		// The caller's image goes through ImageBinary.scale with 32, and the scaled result, not
		// the original, is stored and encoded. The rest follows the style-index overload.
		this.frameImage = ImageBinary.scale(image, 32);
		
		if((this.screenFrame.getDisplayFlag() == 0x1) &&
				(this.frameImage != null)) {
			this.screenFrame.setUnitWidth(this.frameImage.getHeight());
			this.screenFrame.setUnitData(ImageBinary.encodeFrame(
					this.frameImage, sct,
					this.screenProfile.getMatrixType()));
			this.frameWidth = this.frameImage.getHeight();
		} else {
			this.setFrameShow(false);
		}
		return this.frameWidth;
	}

	/**
	 * 获取所有的 显示区域
	 * @return 显示区域数组
	 */
	public BxArea[] getAreas() {
		// Returns a new array each time, so changing the array does not change the program's area
		// list.
		return areas.toArray(new BxArea[]{});
	}
	
	/**
	 * 添加区域
	 * @param area 节目区域
	 */
	public void addArea(BxArea area) {
		areas.add(area);
	}
	
	public int getAreaCount() {
		return areas.size();
	}
	
	/**
	 * Returns the first area that fails validation against the screen width, height and current
	 * frameWidth, or null when all pass or there are none. Settle the frame state before calling.
	 */
	public BxArea validate() {
		for(BxArea area:areas){
			if(!area.validate(screenProfile.getWidth(), 
					screenProfile.getHeight(), 
					this.frameWidth)) {
				return area;
			}
		}
		return null;
	}
	
	public BufferedImage preview(){
		// Areas draw in list order onto a black canvas of screen size, so later areas paint over
		// earlier ones.
		BufferedImage image = new BufferedImage(screenProfile.getWidth(), 
				screenProfile.getHeight(), 
				BufferedImage.TYPE_INT_RGB);
		Graphics2D g2d = image.createGraphics();
	    g2d.setColor(Color.black);
	    g2d.fillRect(0, 0, screenProfile.getWidth(), screenProfile.getHeight());
		for(BxArea area:areas){
			area.preview(g2d);
		}
		return image;
	}
	
	/**
	 * 保存到文件
	 *
	 * @param dir 目录
	 * @throws Bx5GException
	 */
	public void save(String dir) throws Bx5GException{
		Binary b = generate();
		// The path is built by plain concatenation, so dir needs its trailing separator: "out/"
		// with program P001 gives "out/P001.bx5".
		String path = dir+this.programName+".bx5";
		try{
			FileOutputStream fos = new FileOutputStream(path);
			fos.write(b.full);
			fos.flush();
			fos.close();
		}catch(Exception e){
			throw new Bx5GException("failed to save to "+path, e);
		}
	}

    @Override
	public FileType getFileType() {
		return FileType.PROGRAM;
	}
    
	@Override
	public Binary generate() throws Bx5GException {
		ProgramFile pf = new ProgramFile();
		pf.setProgramName(this.programName);
		// Any positive priority is written as 1 and anything else as 0; for example 5 becomes 1.
		pf.setProgramPriority(this.priority>0?1:0);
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
		pf.setProTData(this.proTData);
		
		for(BxArea area:areas){
			AreaInfo ai = new AreaInfo();
			// Each area serializes itself and is wrapped in an AreaInfo, keeping list order.
			ai.setData(area.generate());
			pf.getAreas().add(ai);
		}
		
		try {
			// Serialization uses the profile's message constants, and the CRC-32 covers all but
			// the last four bytes. For example, a 100-byte output is checksummed over bytes 0..95
			// and the result is copied into bytes 96..99.
			byte[] full = DataExFactory.serialize("BXG5FAU", "file.ProgramFile", pf, screenProfile.createMessageConst());
			byte[] crcBody = ByteUtils.copy(full, 0, full.length - 4);
			byte[] crc32 = CRC.crc32(crcBody);
			System.arraycopy(crc32, 0, full, full.length - 4, 4);
			return new Binary(getFileName(), FileType.PROGRAM, full, crc32);
		} catch (Exception ex) {
			throw new Bx5GException(this.programName + " serialize failed", ex);
		}
	}
	
	/**
	 * Weekday flags packed into one byte, with bit 1 for Monday through bit 7 for Sunday.
	 */
	public class ProgramWeek {
    	public boolean monday;
    	public boolean tuesday;
    	public boolean wednesday;
    	public boolean thursday;
    	public boolean friday;
    	public boolean saturday;
    	public boolean sunday;
    	
    	/**
    	 * Private, so only the outer class creates the all-days default.
    	 */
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
    	 * Bit 0 is ignored on read, so 0x06 yields Monday and Tuesday only, and 0xff yields all
    	 * seven days.
    	 */
    	public ProgramWeek(byte data) {
    		monday = (data & 0x02) != 0 ?true:false;
    		tuesday = (data & 0x04) != 0 ?true:false;
    		wednesday = (data & 0x08) != 0 ?true:false;
    		thursday = (data & 0x10) != 0 ?true:false;
    		friday = (data & 0x20) != 0 ?true:false;
    		saturday = (data & 0x40) != 0 ?true:false;
    		sunday = (data & 0x80) != 0 ?true:false;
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
    
    	/**
    	 * Bit 0 is set only when all seven days are on, turning 0xfe into 0xff. With no days on,
    	 * the byte is 0.
    	 */
    	private byte generate() {
    		byte code = 0;
    		if(monday) code |= 0x02;
    		if(tuesday) code |= 0x04;
    		if(wednesday) code |= 0x08;
    		if(thursday) code |= 0x10;
    		if(friday) code |= 0x20;
    		if(saturday) code |= 0x40;
    		if(sunday) code |= 0x80;
    		// 每天都播放时为 0xff
    		return code==(byte)0xfe?(byte)0xff:code;
    	}
    }
}
