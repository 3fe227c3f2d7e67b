package milato.bx06.area;

import java.nio.charset.Charset;

import milato.bx06.Bx6GException;
import milato.bx06.Bx6GScreenProfile;
import milato.bx06.area.page.BxPage;
import milato.bx06.file.ProgramDataBxFile;
import milato.bx06.file.VoiceBxFile;
import milato.bx06.message.area.TextCaptionArea;

import uia.message.DataExFactory;

/**
 * A class to represent TextCaptionArea
 */
public final class TextCaptionBxArea extends AbstractTextCaptionBxArea {
	private boolean backgroundFlag;
	/**
	 * Values 0..100 come from setTransparency. 101 and 102 are set only by overlayWithBackground()
	 * and maskByBackground(). The default 101 matches overlay.
	 */
	private int transparency = 101;
	
	private boolean voiceFlag = false;
	private int voicePerson = 1;
	private int voiceVolume = 5;
	private int voiceSpeed = 5;
	private int voiceReplayTimes = -1;
	private int voiceReplayDelay = 100;
	private boolean voiceExtraInfo = false;
	private int voiceNumDeal;
	private int voiceSymbolStyle;
	private int voiceWordStyle;
	private VoiceBxFile.CharsetType voiceContentCharset = VoiceBxFile.CharsetType.GB2312;
	private String voiceContent = "";
	
	public TextCaptionBxArea(int x, int y, int width, int height,
			Bx6GScreenProfile screenProfile) {
		super(x, y, width, height, screenProfile);
	}
	
	/**
	 * Only position and size are read from the given area. Its other settings stay at this class's
	 * defaults.
	 */
	public TextCaptionBxArea(TextCaptionArea area,
			Bx6GScreenProfile screenProfile) {
		super(area.getX(), area.getY(), area.getWidth(), area.getHeight(), screenProfile);
	}
	
	/**
	 * Check whether the area's background with content
	 * @return
	 */
	public boolean isBackgroundFlag() {
		return backgroundFlag;
	}
	
	/**
	 * Set the area should display background content
	 * @param backgroundFlag
	 */
	public void setBackgroundFlag(boolean backgroundFlag) {
		this.backgroundFlag = backgroundFlag;
	}
	
	/**
	 * Get the transparency between foreground and background
	 * @return
	 */
	public int getTransparency() {
		return this.transparency;
	}

	/**
	 * Set the transparency between foreground and background
	 * @param transparency range: [0...100]
	 */
	public void setTransparency(int transparency) {
		// Clamped to 0..100, so 150 becomes 100 and the special values 101 and 102 cannot be set
		// here.
		this.transparency = Math.min(100, Math.max(0, transparency));
	}
	
	/**
	 * Set the text should overlay with background image,
	 * this will automatically call setBackgroundFlag(true)
	 */
	public void overlayWithBackground() {
		this.setBackgroundFlag(true);
		// Assigned directly, because setTransparency would clamp 101 down to 100.
		this.transparency = 101;
	}
	
	/**
	 * Set the text should mask by background image,
	 * this will automatically call setBackgroundFlag(true)
	 */
	public void maskByBackground() {
		this.setBackgroundFlag(true);
		// Assigned directly, because setTransparency would clamp 102 down to 100.
		this.transparency = 102;
	}
	
	/**
	 * Whether enable voice for the area
	 * @return
	 */
	public boolean isVoiceFlag() {
		return voiceFlag;
	}

	/**
	 * Whether enable voice for the area
	 * @param voiceFlag
	 */
	public void setVoiceFlag(boolean voiceFlag) {
		this.voiceFlag = voiceFlag;
	}

	/**
	 * The person id, range: 0...5
	 * @return
	 */
	public int getVoicePerson() {
		return voicePerson;
	}

	/**
	 * The person id, range: 0...5
	 * @param voicePerson
	 */
	public void setVoicePerson(int voicePerson) {
		this.voicePerson = Math.max(Math.min(voicePerson, 5), 0);
	}
	
	/**
	 * The voice volume, range: 0...10
	 * @return
	 */
	public int getVoiceVolume() {
		return voiceVolume;
	}

	/**
	 * The voice volume, range: 0...10
	 * @param voiceVolume
	 */
	public void setVoiceVolume(int voiceVolume) {
		this.voiceVolume = Math.max(Math.min(voiceVolume, 10), 0);
	}

	/**
	 * The voice speed, range: 0...10
	 * @return
	 */
	public int getVoiceSpeed() {
		return voiceSpeed;
	}

	/***
	 * The voice speed, range: 0...10
	 * @param voiceSpeed
	 */
	public void setVoiceSpeed(int voiceSpeed) {
		this.voiceSpeed = Math.max(Math.min(voiceSpeed, 10), 0);
	}

	/**
	 * The voice replay times, range: -1...+∞
	 * @return
	 */
	public int getVoiceReplayTimes() {
		return voiceReplayTimes;
	}

	/**
	 * The voice replay times, range: -1...+∞
	 * @param voiceReplayTimes
	 */
	public void setVoiceReplayTimes(int voiceReplayTimes) {
		// Any value below -1 becomes -1.
		this.voiceReplayTimes = Math.max(voiceReplayTimes, -1);
	}

	/**
	 * The voice replay delay, range: 0...+∞
	 * @return
	 */
	public int getVoiceReplayDelay() {
		return voiceReplayDelay;
	}

	/**
	 * The voice replay delay, range: 0...+∞
	 * @param voiceReplayDelay
	 */
	public void setVoiceReplayDelay(int voiceReplayDelay) {
		this.voiceReplayDelay = Math.max(voiceReplayDelay, 0);
	}

	/**
	 * See if there is voice extra setting
	 * @return
	 */
	public boolean isVoiceExtraInfo() {
		return voiceExtraInfo;
	}

	/**
	 * Set if enable voice extra setting
	 * @param voiceExtraInfo
	 */
	public void setVoiceExtraInfo(boolean voiceExtraInfo) {
		this.voiceExtraInfo = voiceExtraInfo;
	}

	/**
	 * The number handling way, range: 0...2
	 * @return
	 */
	public int getVoiceNumDeal() {
		return voiceNumDeal;
	}

	/**
	 * The number handling way, range: 0...2
	 * @param voiceNumDeal
	 */
	public void setVoiceNumDeal(int voiceNumDeal) {
		this.voiceNumDeal = Math.max(Math.min(voiceNumDeal, 2), 0);
	}

	/**
	 * The symbol talking style, range: 0...2
	 * @return
	 */
	public int getVoiceSymbolStyle() {
		return voiceSymbolStyle;
	}

	public void setVoiceSymbolStyle(int voiceSymbolStyle) {
		this.voiceSymbolStyle = Math.max(Math.min(voiceSymbolStyle, 2), 0);
	}

	public int getVoiceWordStyle() {
		return voiceWordStyle;
	}

	public void setVoiceWordStyle(int voiceWordStyle) {
		this.voiceWordStyle = Math.max(Math.min(voiceWordStyle, 2), 0);
	}

	public VoiceBxFile.CharsetType getVoiceContentCharset() {
		return voiceContentCharset;
	}

	public void setVoiceContentCharset(VoiceBxFile.CharsetType voiceContentCharset) {
		// Null falls back to GB2312, so the switch in generate() never receives null.
		this.voiceContentCharset = voiceContentCharset == null ? VoiceBxFile.CharsetType.GB2312 : voiceContentCharset;
	}

	public String getVoiceContent() {
		return voiceContent;
	}

	public void setVoiceContent(String voiceContent) {
		// Null becomes an empty string, so generate() always has a string to encode.
		this.voiceContent = voiceContent == null ? "" : voiceContent;
	}

	@Override
	public byte[] generate(ProgramDataBxFile dataFile) throws Bx6GException {
		try {
			TextCaptionArea area = new TextCaptionArea();
			
			// Set basic information
			area.setX(this.getX());
			area.setY(this.getY());
			area.setWidth(this.getWidth());
			area.setHeight(this.getHeight());
			area.setFrameSetting(this.getFrameSetting());			
			// Written as a one-byte flag, 1 or 0.
			area.setBackgroundFlag(this.backgroundFlag ? (byte)0x01 : (byte)0x00);
			area.setTransparency(this.transparency);
			
			// Voice setting
			if(this.voiceFlag) {
				area.setSoundFlag(1);
				area.getSoundInfo().setPerson(this.voicePerson);
				area.getSoundInfo().setVolume(this.voiceVolume);
				area.getSoundInfo().setSpeed(this.voiceSpeed);
				area.getSoundInfo().setReplayTimes(this.voiceReplayTimes);
				area.getSoundInfo().setReplayDelay(this.voiceReplayDelay);
				// The length is 3 exactly when the three extra values below are written, and 0
				// otherwise.
				area.getSoundInfo().setReservedParaLen(this.voiceExtraInfo ? 3 : 0);
					if(this.voiceExtraInfo) {
						area.getSoundInfo().setNumDeal(this.voiceNumDeal);
						area.getSoundInfo().setSymbolStyle(this.voiceSymbolStyle);
						area.getSoundInfo().setWordStyle(voiceWordStyle);
					}				
				// The data mode must agree with the charset of the bytes: 0 GB2312, 1 GBK, 2 BIG5,
				// 3 UTF-8.
				switch(this.voiceContentCharset) {
					case GBK:
						area.getSoundInfo().setDataMode(1);
						area.getSoundInfo().setData(this.voiceContent.getBytes(Charset.forName("GBK")));
						break;
					case BIG5:
						area.getSoundInfo().setDataMode(2);
						area.getSoundInfo().setData(this.voiceContent.getBytes(Charset.forName("BIG5")));
						break;
					case UNICODE:
						area.getSoundInfo().setDataMode(3);
						area.getSoundInfo().setData(this.voiceContent.getBytes(Charset.forName("UTF8")));
						break;
					default:
						area.getSoundInfo().setDataMode(0);
						area.getSoundInfo().setData(this.voiceContent.getBytes(Charset.forName("GB2312")));
						break;
				}
			}

			// Pages are applied to the area in list order.
			int n = this.pages.size();
			for(int i=0;i<n;i++) {
				BxPage page = this.pages.get(i);
				page.accept(area, getScreenProfile(), dataFile);
			}

			// Serialized using the message context of the screen profile.
			return DataExFactory.serialize("BXG6FAU", 
					"area.TextCaptionArea",
					area,
					getScreenProfile().createMessageContext());
		} catch (Exception ex) {
			// Any failure is rethrown as Bx6GException with the cause kept. This includes a
			// charset lookup or a page error.
			throw new Bx6GException("TextCaptionArea serialize failed", ex);
		}
	}

}
