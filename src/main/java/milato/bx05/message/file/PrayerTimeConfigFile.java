/*
 * Holds a prayer-time configuration file: a name, a version, an alarm mode, two alarm parameters,
 * a list of alarm times in minutes and CRC bytes. Neither reserved block is stored; each call
 * builds a new four-byte zero array. The alarm count is read from the list, so it tracks edits
 * made through getPrayerAlarms or a list swapped in by setPrayerAlarms.
 */
package milato.bx05.message.file;

import java.util.ArrayList;
import java.util.List;

import milato.bx05.message.common.FileType;

public class PrayerTimeConfigFile{

    public static final String ID="file.PrayerTimeConfigFile";
    
    /**
     * 文件名
     */
	private String fileName = FileType.PRAYER_TIME_CONFIG.create(0);

	/**
	 * 文件版本
	 */
	private int fileVersion;

	/**
	 * 报警模式： 
	 * BC：关闭
	 * BE：本地模式
	 */
	private int alarmMode;

	/**
	 * 目前第一组参数，即上班时间
	 */
	private int alarmParam1;

	/**
	 * 目前第二组参数，即下班时间
	 */
	private int alarmParam2;

	/** 分钟数，0~1440 */
	private List<Integer> prayerAlarms=new ArrayList<Integer>();

	/**
	 * Two CRC bytes, held as given and not computed here.
	 */
	private byte[] crc16 = new byte[2];

	public FileType getFileType(){
	    return FileType.PRAYER_TIME_CONFIG;
	}
	
	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public int getFileVersion() {
		return fileVersion;
	}

	public void setFileVersion(int fileVersion) {
		this.fileVersion = fileVersion;
	}

	/**
	 * 保留
	 */
	public byte[] getReserved1() {
		// A fresh zero array on every call, so writing into it has no effect on this object or on
		// later calls.
		return new byte[4];
	}

	public int getAlarmMode() {
		return alarmMode;
	}

	public void setAlarmMode(int alarmMode) {
		this.alarmMode = alarmMode;
	}

	public int getAlarmParam1() {
		return alarmParam1;
	}

	public void setAlarmParam1(int alarmParam1) {
		this.alarmParam1 = alarmParam1;
	}

	public int getAlarmParam2() {
		return alarmParam2;
	}

	public void setAlarmParam2(int alarmParam2) {
		this.alarmParam2 = alarmParam2;
	}

	/**
	 * 保留
	 */
	public byte[] getReserved2() {
		return new byte[4];
	}

	/**
	 * Size of the current list, so a list of 5 minute values gives 5.
	 */
	public int getPrayerAlarmNum() {
		return prayerAlarms.size();
	}
	
	public List<Integer> getPrayerAlarms() {
		return prayerAlarms;
	}

	public void setPrayerAlarms(List<Integer> prayerAlarms) {
		// Entries are not checked against the 0 to 1440 minute range, and null entries are kept.
		this.prayerAlarms = prayerAlarms;
	}

	public byte[] getCrc16() {
		return crc16;
	}

	public void setCrc16(byte[] crc16) {
		this.crc16 = crc16;
	}	
}
