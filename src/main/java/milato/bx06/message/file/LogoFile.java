/*
 * Holds a logo file as a list of AreaInfo entries with a file name, play mode, play span and CRC
 * bytes; a new file is named B000 with play mode 1 and span 0.
 */
package milato.bx06.message.file;

import java.util.ArrayList;

import milato.bx06.message.common.FileType;

public class LogoFile {
	public static final String ID = "file.LogoFile";
	
	protected ArrayList<AreaInfo> areas;
	protected byte[] crc16;
	protected String fileName;
	protected byte playMode;
	protected int playSpan;
	
	public LogoFile() {
		this.areas = new ArrayList<>();
		// crc16 starts as four zero bytes.
		this.crc16 = new byte[4];
		this.fileName = "B000"; 
		this.playMode = 1;
		this.playSpan = 0;   
	}
	
	/**
	 * Always CUSTOMIZE, because the type is not stored.
	 */
	public FileType getFileType( ) {
		return FileType.CUSTOMIZE;
	}
	
	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public byte getPlayMode() {
		return playMode;
	}

	public void setPlayMode(byte playMode) {
		this.playMode = playMode;
	}

	public int getPlaySpan() {
		return playSpan;
	}

	public void setPlaySpan(int playSpan) {
		this.playSpan = playSpan;
	}

	/**
	 * Derived from the list, so the count cannot disagree with the areas held.
	 */
	public int getAreaNum() { 
		return areas.size();
	}
	
	public ArrayList<AreaInfo> getAreas() {
		return areas;
	}

	public void setAreas(ArrayList<AreaInfo> areas) {
		this.areas = areas;
	}


	public byte[] getCrc16() {
		return crc16;
	}

	public void setCrc16(byte[] crc16) {
		this.crc16 = crc16;
	}
	
}
