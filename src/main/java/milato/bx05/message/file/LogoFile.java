/*
 * Describes a logo file: a name, a play mode, a play interval, a list of area entries and CRC
 * bytes, and getFileType reports the custom type. The area count is read from the list, so it
 * always matches getAreas. Setters store their values as given.
 */
package milato.bx05.message.file;

import java.util.ArrayList;

import milato.bx05.message.common.FileType;

public class LogoFile {

    public static final String ID="file.LogoFile";
    
	/**
	 * 文件名
	 */
	private String fileName = "A000";
	
	/**
	 * 00控制器已装载时播放； 
	 * 01接收后立即播放(默认)； 
	 * …； 
	 * 0B接收后循环播放
	 */
	private byte playMode=1;

	/**
	 * 0：无间隔（默认） 
	 * 1：1 秒 
	 * 2：2 秒； 
	 * … 
	 * 3C：60 秒
	 */
	private int playSpan=0;

	/**
	 * 区域信息
	 */
	private ArrayList<AreaInfo> areas = new ArrayList<AreaInfo>();

	/**
	 * CRC校验码
	 */
	private byte[] crc16=new byte[4];

	public FileType getFileType(){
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
	 * The count follows the live list, so areas added through getAreas raise it with no further
	 * call.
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
		// Stored as given; nothing in this class computes it from the other fields.
		this.crc16 = crc16;
	}	
}
