/*
 * Builds the prayer-time alarm configuration file. The setters hold an alarm mode, two numeric
 * alarm parameters and a sorted set of prayer time types. generate() copies them into a
 * PrayerTimeConfigFile message, serializes it with the "BXG5FAU" layout and patches a CRC-16 into
 * the last two bytes. The file name comes from fileNo, so set fileNo before calling generate().
 */
package milato.bx05.file;

import java.util.Set;
import java.util.TreeSet;

import milato.bx05.Bx5GException;
import milato.bx05.area.PrayerBxArea;
import milato.bx05.message.CRC;
import milato.bx05.message.common.FileType;
import milato.bx05.message.file.PrayerTimeConfigFile;

import uia.message.DataExFactory;
import uia.utils.ByteUtils;

public class PrayerTimeConfigBxFile implements BxFile {
	private int alarmMode;
	private int fileNo;
	private int fileVersion;
	/**
	 * Defaults of 600 and 50 are sent unchanged by generate() as alarm parameters 1 and 2.
	 */
	private int timeLength = 600;
	private int timeInterval = 50;
	/**
	 * A TreeSet of enum values keeps each time type once and iterates in declaration order, so
	 * generate() emits indexes in that order whatever the insertion order, and adding a duplicate
	 * changes nothing.
	 */
	private Set<PrayerBxArea.TimeType> alarmTimes
	    = new TreeSet<PrayerBxArea.TimeType>();
	
	public int getFileNo() {
		return fileNo;
	}
	
	public void setFileNo(int fileNo) {
		this.fileNo = fileNo;
	}
	
	public int getFileVersion() {
		return fileVersion;
	}
	
	public void setFileVersion(int fileVersion) {
		this.fileVersion = fileVersion;
	}
	
	public int getAlarmMode() {
		return alarmMode;
	}
	
	public void setAlarmMode(int alarmMode) {
		// Clamps the mode to 0 or 1: for example 5 becomes 1 and -3 becomes 0.
		this.alarmMode = Math.max(0, Math.min(1, alarmMode));
	}
	
	public int getTimeLength() {
		return timeLength;
	}
	
	public void setTimeLength(int timeLength) {
		this.timeLength = timeLength ;
	}
	
	public int getTimeInterval() {
		return timeInterval;
	}
	
	public void setTimeInterval(int timeInterval) {
		this.timeInterval = timeInterval;
	}
	
	/**
	 * Adds all eight time types; any already present are simply kept.
	 */
	public void addAllAlarmTimes() {
		alarmTimes.add(PrayerBxArea.TimeType.SUBUH);
		alarmTimes.add(PrayerBxArea.TimeType.SUNRISE);
		alarmTimes.add(PrayerBxArea.TimeType.DHUHA);
		alarmTimes.add(PrayerBxArea.TimeType.DZUHUR);
		alarmTimes.add(PrayerBxArea.TimeType.ASHAR);
		alarmTimes.add(PrayerBxArea.TimeType.MAGHRIB);
		alarmTimes.add(PrayerBxArea.TimeType.ISYA);
		alarmTimes.add(PrayerBxArea.TimeType.MIDNIGHT);
	}
	
	public void clearAlarmTimes() {
		alarmTimes.clear();
	}
	
	public void addAlarmTime(PrayerBxArea.TimeType time) {
		alarmTimes.add(time);
	}
	

    @Override
	public String getFileName() {
		return FileType.PRAYER_TIME_CONFIG.create(fileNo);
	}
	
	@Override
	public FileType getFileType() {
		return FileType.PRAYER_TIME_CONFIG;
	}
	
	@Override
	public Binary generate() throws Bx5GException {
		PrayerTimeConfigFile ptc = new PrayerTimeConfigFile();
		ptc.setFileName(getFileName());
		ptc.setFileVersion(getFileVersion());
		ptc.setAlarmMode(getAlarmMode());
		ptc.setAlarmParam1(getTimeLength());
		ptc.setAlarmParam2(getTimeInterval());
		
		for (PrayerBxArea.TimeType t:alarmTimes) {
			ptc.getPrayerAlarms().add(t.uiIndex);
		}
		
		try {
			byte[] full = DataExFactory.serialize("BXG5FAU", "file.PrayerTimeConfigFile", ptc);
			// The checksum covers every byte except the final two, so those two can be overwritten
			// with the result without changing it.
			byte[] crc16 = CRC.crc16(ByteUtils.copy(full, 0, full.length - 2));// CRC位置，倒数第二个字节和倒数第一个字节
			full[full.length - 2] = crc16[0];
			full[full.length - 1] = crc16[1];
			return new Binary(getFileName(), FileType.PRAYER_TIME_CONFIG, full, crc16);
		} catch (Exception ex) {
			// Any serialization or checksum failure is rethrown with the file name attached.
			throw new Bx5GException(getFileName() + " serialize failed", ex);
		}
	}
}
