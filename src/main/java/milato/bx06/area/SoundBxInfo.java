/*
 * Holds text-to-speech settings and turns them into a SoundInfo message. The setters clamp the
 * speaker to 0..5 and the volume to 0..10. generate then copies speaker, speed and volume across
 * and encodes the content with the charset chosen by the encoding type.
 */
package milato.bx06.area;

import java.nio.charset.Charset;

import milato.bx06.message.area.SoundInfo;

public class SoundBxInfo {
	/**
	 * Each constant picks both the word-style code generate sends (0 to 3, in declaration order)
	 * and the charset used for the content bytes.
	 */
	public static enum EncodingType {
		GB2312,
		GBK,
		BIG5,
		UNICODE;
	}
	
	private int speaker;
	private int speed;
	private int volume;
	private EncodingType encoding;
	private String content;
	private int repeatTimes;
	private int repeatDelay;
	
	public SoundBxInfo(EncodingType encodingType) {
		this.encoding = encodingType;
	}
	
	public int getSpeaker() {
		return speaker;
	}
	
	public void setSpeaker(int speaker) {
		// Clamps into 0..5, so 7 becomes 5 and -2 becomes 0.
		this.speaker = Math.max(0, Math.min(5, speaker));
	}
	
	public int getSpeed() {
		return speed;
	}
	
	public void setSpeed(int speed) {
		this.speed = speed;
	}
	
	public int getVolume() {
		return volume;
	}
	
	public void setVolume(int volume) {
		// Clamps into 0..10, so 12 becomes 10 and -1 becomes 0.
		this.volume = Math.max(0, Math.min(10, volume));
	}
	
	public EncodingType getEncoding() {
		return encoding;
	}
	
	public void setEncoding(EncodingType encoding) {
		this.encoding = encoding;
	}
	
	public String getContent() {
		return content;
	}
	
	public void setContent(String content) {
		this.content = content;
	}
	
	public int getRepeatTimes() {
		return repeatTimes;
	}
	
	public void setRepeatTimes(int repeatTimes) {
		this.repeatTimes = repeatTimes;
	}
	
	public int getRepeatDelay() {
		return repeatDelay;
	}
	
	public void setRepeatDelay(int repeatDelay) {
		this.repeatDelay = repeatDelay;
	}
	
	/**
	 * Encoding and content must be set first: a null encoding makes the switch throw
	 * NullPointerException, and a null content fails at getBytes.
	 */
	public SoundInfo generate() {
		SoundInfo si = new SoundInfo();
		
		si.setPerson(speaker);
		si.setSpeed(speed);
		si.setVolume(volume);
		
		switch(encoding) {
			case GB2312:
				si.setWordStyle(0);
				si.setData(content.getBytes(Charset.forName("GB2312")));
				break;
			case GBK:
				si.setWordStyle(1);
				si.setData(content.getBytes(Charset.forName("GBK")));
				break;
			case BIG5:
				si.setWordStyle(2);
				si.setData(content.getBytes(Charset.forName("BIG5")));
				break;
			case UNICODE:
				si.setWordStyle(3);
				// UNICODE is sent as UTF-8 bytes under word style 3.
				si.setData(content.getBytes(Charset.forName("UTF8")));
				break;				
		}

		return si;
	}
}
