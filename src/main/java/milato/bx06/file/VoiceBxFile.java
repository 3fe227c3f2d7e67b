/*
 * Turns a text-to-speech voice file's settings into one serialized, CRC-stamped binary. Setters
 * clamp numbers into fixed ranges and map null to defaults, so fields always hold values within
 * range. generate copies the fields into a VoiceFile message and encodes the text with the chosen
 * charset. It then serializes the message with the "BXG6FAU" codec and packs the bytes, the file
 * name, the type and a CRC16 into a Binary.
 */
package milato.bx06.file;

import java.nio.charset.Charset;

import milato.bx06.Bx6GException;
import milato.bx05.message.CRC;
import milato.bx06.message.common.FileType;
import milato.bx06.message.file.VoiceFile;

import uia.message.DataExFactory;
import uia.utils.ByteUtils;

public final class VoiceBxFile implements BxFile{
	public static enum CharsetType{
		GB2312,
		GBK,
		BIG5,
		UNICODE
	};
	
	/**
	 * numDeal, symbolStyle and wordStyle are written into the message only when extraInfo is true;
	 * otherwise they are ignored.
	 */
	private int numDeal;
	private boolean storeInFlash; 
	
	private int symbolStyle;
	private int wordStyle;
	
	private String fileName;
	private int person;
	private int volume;
	private int speed;
	private int replayTimes;
	private int replayDelay;
	private String content;
	private CharsetType contentCharset;
	private boolean extraInfo;
	
	public VoiceBxFile(int no) {
		this(FileType.VOICE.create(no));
	}
	
	/**
	 * Defaults are person 1, volume 5, speed 5, replayTimes -1, replayDelay 1, empty content,
	 * GB2312 text and no extra info.
	 */
	public VoiceBxFile(String fileName) {
		this.fileName = fileName;
		this.person = 1;
		this.volume = 5;
		this.speed = 5;
		this.replayTimes = -1;
		this.replayDelay = 1;
		this.content = "";
		this.contentCharset = CharsetType.GB2312;
		this.extraInfo =false;
	}
	
	/**
	 * 存于FLASH中
	 * */
	public boolean isStoreInFlash() {
		return storeInFlash;
	}

	public void setStoreInFlash(boolean storeInFlash) {
		this.storeInFlash = storeInFlash;
	}

	/**
	 * [0-5]
	 * */
	public int getPerson() {
		return person;
	}
	
	/**
	 * [0-5]
	 * */
	public void setPerson(int person) {
		// Out-of-range input is clamped rather than rejected, e.g. setPerson(9) stores 5 and
		// setPerson(-3) stores 0.
		this.person = Math.max(Math.min(person, 5), 0);
	}

	/**
	 * [0-10]
	 * */
	public int getVolume() {
		return volume;
	}

	/**
	 * [0-10]
	 * */
	public void setVolume(int volume) {
		this.volume = Math.max(Math.min(volume, 10), 0);
	}

	/**
	 * [0-10]
	 * */
	public int getSpeed() {
		return speed;
	}

	/**
	 * [0-10]
	 * */
	public void setSpeed(int speed) {
		this.speed = Math.max(Math.min(speed, 10), 0);
	}

	/**
	 * [-1,)
	 * */
	public int getReplayTimes() {
		return replayTimes;
	}

	/**
	 * [-1,)
	 * */
	public void setReplayTimes(int replayTimes) {
		// Only the lower bound is enforced, so setReplayTimes(-7) stores -1 and large counts are
		// kept as given.
		this.replayTimes = Math.max(replayTimes, -1);
	}

	/**
	 * [0,)
	 * */
	public int getReplayDelay() {
		return replayDelay;
	}

	/**
	 *[0,)
	 * */
	public void setReplayDelay(int replayDelay) {
		this.replayDelay = Math.max(replayDelay, 0);
	}

	/**
	 * 扩展信息指的是数字处理、数字读法、多音字处理。
	 * */
	public boolean isExtraInfo() {
		return extraInfo;
	}

	/**
	 * 扩展信息指的是数字处理、数字读法、多音字处理。
	 * */
	public void setExtraInfo(boolean extraInfo) {
		this.extraInfo = extraInfo;
	}

	/**
	 * [0-2]
	 * */
	public int getNumDeal() {
		return numDeal;
	}

	/**
	 * [0-2]
	 * */
	public void setNumDeal(int numDeal) {
		this.numDeal = Math.max(Math.min(numDeal, 2), 0);
	}

	/**
	 * [0-2]
	 * */
	public int getSymbolStyle() {
		return symbolStyle;
	}

	/**
	 * [0-2]
	 * */
	public void setSymbolStyle(int symbolStyle) {
		this.symbolStyle = Math.max(Math.min(symbolStyle, 2), 0);
	}

	/**
	 * [0-2]
	 * */
	public int getWordStyle() {
		return wordStyle;
	}

	/**
	 * [0-2]
	 * */
	public void setWordStyle(int wordStyle) {
		this.wordStyle = Math.max(Math.min(wordStyle, 2), 0);
	}

	public CharsetType getContentCharset() {
		return contentCharset;
	}

	public void setContentCharset(CharsetType contentCharset) {
		// Null falls back to GB2312, so the charset switch in generate always has a value.
		this.contentCharset = 
			contentCharset == null ?CharsetType.GB2312 : contentCharset;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		// Null becomes "", so getBytes in generate never sees null.
		this.content = content == null ? "" : content;
	}

	@Override
	public String getFileName() {
		return this.fileName;
	}

	@Override
	public FileType getFileType() {
		return FileType.VOICE;
	}

	@Override
	public Binary generate() throws Bx6GException{
		VoiceFile vf = new VoiceFile();
		vf.setFileName(getFileName());
		vf.setStoreFlag(this.storeInFlash ? 1 : 0);
		
		vf.getSoundInfo().setPerson(this.person);
		vf.getSoundInfo().setVolume(this.volume);
		vf.getSoundInfo().setSpeed(this.speed);
		vf.getSoundInfo().setReplayTimes(this.replayTimes);
		vf.getSoundInfo().setReplayDelay(this.replayDelay);
		
		// The reserved length of 3 matches the three extra settings written just below; with 0
		// they are left unset.
		vf.getSoundInfo().setReservedParaLen(this.extraInfo ?  3 :  0);
		if(this.extraInfo) {
			vf.getSoundInfo().setNumDeal(this.numDeal);
			vf.getSoundInfo().setSymbolStyle(this.symbolStyle);
			vf.getSoundInfo().setWordStyle(this.wordStyle);
		}
		
		// Each charset picks both a data mode (GBK 1, BIG5 2, UNICODE 3, else 0) and the encoding
		// for the bytes; UNICODE text is encoded as UTF-8. These two must be changed together.
		switch(this.contentCharset) {
		case GBK:
			vf.getSoundInfo().setDataMode(1);
			vf.getSoundInfo().setData(this.content.getBytes(Charset.forName("GBK")));
			break;
		case BIG5:
			vf.getSoundInfo().setDataMode(2);
			vf.getSoundInfo().setData(this.content.getBytes(Charset.forName("BIG5")));
			break;
		case UNICODE:
			vf.getSoundInfo().setDataMode(3);
			vf.getSoundInfo().setData(this.content.getBytes(Charset.forName("UTF8")));
			break;
		default:
			vf.getSoundInfo().setDataMode(0);
			vf.getSoundInfo().setData(this.content.getBytes(Charset.forName("GB2312")));
			break;
		}
		
		try {
			byte[] full =DataExFactory.serialize("BXG6FAU", 
					"file.VoiceFile",vf);
			// The CRC is taken over a copy of the entire serialized message.
			byte[] crc16 = CRC.crc16(ByteUtils.copy(full, 0, full.length));
			Binary b = new Binary(getFileName(), getFileType(), full, crc16);
			return b;
		}catch(Exception ex) {
			// Any failure in serializing or CRC is wrapped with the file name, so callers only see
			// Bx6GException.
			throw new Bx6GException(getFileName() + " serialize failed", ex);
		}
	}
}
