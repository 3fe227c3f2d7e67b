/*
 * Models a program file: header settings (name, style, priority, play count, duration, weekday
 * mask, start and end date), a list of play periods, a screen frame, an optional page-switch
 * block, a list of areas and CRC bytes. The constructor resets every field and sets both the start
 * and end date to today from the default calendar. size adds up the encoded length from a fixed
 * header and the variable parts, asking the screen frame and each area for their own sizes. The
 * result reflects only the state at the moment of the call. Setters store their values without
 * checks.
 */
package milato.bx05.message.file;

import java.util.ArrayList;
import java.util.Calendar;

import milato.bx05.message.common.FileType;

public class ProgramFile{
    
    public static final String ID="file.ProgramFile";
    
	/**
	 * 文件类型
	 */
	private FileType fileType=FileType.PROGRAM;
	
	/**
	 * 节目名称
	 */
	private String programName="P000";

	/**
	 * 节目样式: ：
	 * 0：多区域样式 （默认）
	 * 1：网页样式 
	 * 2：普通 H 文件下载
	 */
	private int programStyle=0;

	/**
	 * 节目优先级 0-15  默认0
	 */
	private int programPriority=0;

	/**
	 * 节目播放次数,0表示循环播放  默认1
	 */
	private int programPlayTimes=1;
	
	/**
	 * 播放时长单位为秒
	 */
	private int programTimeSpan=0;
	
	/**
	 * 星期，每个 Bit 代表一天，bytes7，bit7保留无效
	 */
	private byte programWeek=(byte)0xFF;
	
	/**
	 * 起始日期年月日
	 */
	private int startYear;
	private int startMonth;
	private int startDay;
	
	private int endYear;
	private int endMonth;
	private int endDay;
	
	/**
	 * 日 DAY（按分区统一设置） 
	 * 00：星期 1 
	 * 星期 2~星期日
	 * FF：每日
	 * 
	 * 其中：
	 * 年起始日期和年结束日期：4 位表示年，取值范围 0~4095（0FFF）
	 * 月起始日期和月结束日期：4 位表示月，取值范围 0~15（01~12，0 表示无 效）
	 * 日起始日期和日结束日期：4 位表示日，取值范围 0~31（00~31）
	 */
	private ArrayList<PlayPeriodSetting> playPeriodSettings = new ArrayList<PlayPeriodSetting>();
	
	private ScreenFrame screenFrame = new ScreenFrame();
	
	/**
	 * 0x00表示不做播放页切换方案
	 * 0x01表示使用自定义切换方案
	 * 0x02表示使用播放列表切换方案
	 */
	private int proTFlag;

	private byte[] proTData = new byte[0];
	
	private ArrayList<AreaInfo> areas = new ArrayList<AreaInfo>();

	/**
	 * CRC校验码
	 */
	private byte[] crc32=new byte[4];

	/**
	 * Repeats the field initialisers, then takes both dates from one Calendar instance, so the
	 * start and end dates are equal until a caller changes them.
	 */
	public ProgramFile(){
		super();
		
		Calendar cal = Calendar.getInstance();
		
		this.fileType = FileType.PROGRAM;
		
		this.programName = "P000";
		
		//0：多区域样式 （默认）
		//1：网页样式 
		//2：普通 H 文件下载
		this.programStyle = 0;

		this.programPriority = 0;
		this.programPlayTimes = 1;
		this.programTimeSpan = 0;

		//星期，每个 Bit 代表一天，bytes7，bit7保留无效
		this.programWeek = (byte)0xFF;
		
		this.startYear = cal.get(Calendar.YEAR);
		// Calendar months count from 0, so 1 is added to give 1 to 12; March arrives as 2 and is
		// stored as 3.
		this.startMonth = cal.get(Calendar.MONTH) + 1;
		this.startDay = cal.get(Calendar.DAY_OF_MONTH);
		
		this.endYear = cal.get(Calendar.YEAR);
		this.endMonth = cal.get(Calendar.MONTH) + 1;
		this.endDay = cal.get(Calendar.DAY_OF_MONTH);
		
		playPeriodSettings=new ArrayList<PlayPeriodSetting>();
		
		this.screenFrame = new ScreenFrame();
		
		this.proTFlag = 0;
		this.proTData = new byte[0];
		
		areas = new ArrayList<AreaInfo>();
		
		this.crc32=new byte[4];
	}
	
	/**
	 * Sum of the parts: 20 header bytes, 6 per play period, the frame size, the page-switch block,
	 * 1 area-count byte and the size of each area. For example, one period, a frame with
	 * displayFlag 0, proTFlag 0 and no areas give 20+6+1+1+1=29.
	 */
	public int size(){
		int n=0;
		
		// 固定头部长度 20
		n+=  20
				+ playPeriodSettings.size()*6;
		
		n+=this.screenFrame.size();
		
		// Any non-zero flag counts the data block, so 0x01 or 0x02 with an empty array still adds
		// 5 where flag 0 adds 1.
		n+=(proTFlag==0)?1:(proTData.length+5);
		
		// The area-count byte is added even when the list is empty.
		n+=1;
		for(AreaInfo ai:this.areas){
			n+=ai.size();
		}
		
		return n;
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

	/**
	 * 优先级但不检查，默认为0
	 */
	public int getProgramPriority() {
		return programPriority;
	}

	public void setProgramPriority(int programPriority) {
		this.programPriority = programPriority;
	}

	/**
	 * 播放次数，不检查，默认1
	 */
	public int getProgramPlayTimes() {
		return programPlayTimes;
	}

	/**
	 * @param programPlayTimes the programPlayTimes to set
	 */
	public void setProgramPlayTimes(int programPlayTimes) {
		this.programPlayTimes = programPlayTimes;
	}

	/**
	 * 停留时间, 0-0xFFFF
	 */
	public int getProgramTimeSpan() {
		return programTimeSpan;
	}

	public void setProgramTimeSpan(int programTimeSpan) {
		this.programTimeSpan = programTimeSpan;
	}

	/*
	 * 7: 星期日
6: 星期六
5: 星期五
4: 星期四
3: 星期三
2: 星期二
1: 星期一
0: 每天
	 */
	public byte getProgramWeek() {
		return programWeek;
	}

	public void setProgramWeek(byte programWeek) {
		// Stored as given; the default 0xFF has all eight bits set.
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
	 * Read from the list, so it always agrees with getPlayPeriodSettings.
	 */
	public int getPlayPeriodGrpNum() {
		return this.playPeriodSettings.size();
	}
	
	public ArrayList<PlayPeriodSetting> getPlayPeriodSettings() {
		return playPeriodSettings;
	}

	public void setPlayPeriodSettings(
			ArrayList<PlayPeriodSetting> playPeriodSettings) {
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
		// Changing only the flag changes size, because size branches on zero versus non-zero. The
		// data array is kept either way.
		this.proTFlag = proTFlag;
	}

	/**
	 * Length of the current data array; size counts it only when proTFlag is non-zero.
	 */
	public int getProTDataLen() {
		return proTData.length;
	}
	
	public byte[] getProTData() {
		return proTData;
	}

	public void setProTData(byte[] proTData) {
		this.proTData = proTData;
	}

	public int getAreaNum() {
		return areas.size();
	}
	public ArrayList<AreaInfo> getAreas() {
		return areas;
	}

	public void setAreas(ArrayList<AreaInfo> areas) {
		this.areas = areas;
	}

	public byte[] getCrc32() {
		return crc32;
	}

	public void setCrc32(byte[] crc32) {
		this.crc32 = crc32;
	}	
}
