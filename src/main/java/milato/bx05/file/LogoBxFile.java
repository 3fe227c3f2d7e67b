/*
 * Builds the A001 logo file from a play span and a list of caption areas. generate wraps each
 * area's own generated bytes in an AreaInfo, in the order the areas were added, and then
 * serializes the LogoFile. It computes a CRC16 over all but the last four bytes and writes it over
 * the first bytes of that tail.
 */
package milato.bx05.file;

import java.util.ArrayList;

import milato.bx05.Bx5GException;
import milato.bx05.area.BxArea;
import milato.bx05.area.TextCaptionBxArea;
import milato.bx05.message.CRC;
import milato.bx05.message.common.FileType;
import milato.bx05.message.file.AreaInfo;
import milato.bx05.message.file.LogoFile;

import uia.message.DataExFactory;
import uia.utils.ByteUtils;

public final class LogoBxFile implements BxFile {
	/**
	 * Copied into the file's play span without validation.
	 */
	private int timeSpan;
	private final ArrayList<TextCaptionBxArea> areas;
	
	public LogoBxFile(){
		this.areas=new ArrayList<TextCaptionBxArea>();
	}
	
	@Override
	public String getFileName() { return "A001"; }
	
	/**
	 * @return the timeSpan
	 */
	public int getTimeSpan() {
		return timeSpan;
	}
	
	/**
	 * @param timeSpan the timeSpan to set
	 */
	public void setTimeSpan(int timeSpan) {
		this.timeSpan = timeSpan;
	}
	
	public int getAreaCount(){
		return areas.size();
	}
	
	public void addArea(TextCaptionBxArea area){
		areas.add(area);
	}
	@Override
	public FileType getFileType() { return FileType.LOG_FILE; }
	
	@Override
	public Binary generate() 
			throws Bx5GException {
		LogoFile pf=new LogoFile();
		pf.setFileName(this.getFileName());
		pf.setPlaySpan(this.timeSpan);
		
		// An empty area list still produces a file, just with no areas. Area generation runs
		// before the try, so its exceptions propagate without being wrapped.
		for(BxArea area:this.areas){
			AreaInfo ai=new AreaInfo();
			ai.setData(area.generate());
			pf.getAreas().add(ai);
		}
		
		try{
			byte[] full=DataExFactory.serialize(
					"BXG5FAU", "file.LogoFile", pf);
			// the CRC covers everything before the last 4 bytes and is stored at their start
			byte[] crc16=CRC.crc16(ByteUtils.copy(full, 0, full.length-4));
			System.arraycopy(crc16, 0, full, full.length-4, crc16.length);
			
			return new Binary(getFileName(), FileType.LOG_FILE, full, crc16);
		}catch(Exception ex){
			throw new Bx5GException(getFileName()+" serialize failed", ex);
		}
	}
}
