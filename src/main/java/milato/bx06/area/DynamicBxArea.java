/*
 * Describes a dynamic display area and turns it into a serialized DynamicArea message. Each voice
 * setter clamps its number into range, and null charset or content is replaced by a default, so
 * generate can copy fields without further checks. generate copies geometry, frame and background
 * settings and fills the sound block only when voice is on. It then lets each page write its
 * content into the area and the shared data file, and serializes the result with the screen
 * profile's message context.
 */
package milato.bx06.area;

import java.nio.charset.Charset;

import milato.bx06.Bx6GException;
import milato.bx06.Bx6GScreenProfile;
import milato.bx06.area.page.BxPage;
import milato.bx06.file.ProgramDataBxFile;
import milato.bx06.file.VoiceBxFile;
import milato.bx06.message.area.DynamicArea;

import uia.message.DataExFactory;

/**
 * 动态区域类
 * 
 */
public final class DynamicBxArea extends AbstractTextCaptionBxArea {
	private boolean backgroundFlag;
	/**
	 * Starts at 101, which is outside the 0..100 range that setTransparency clamps to, so 101 can
	 * only come from leaving the default untouched.
	 */
	private int transparency = 101;
	private boolean voiceFlag=false;
		
	private int voicePerson=1;
	private int voiceVolume=5;
	private int voiceSpeed=5;
	/**
	 * -1 means endless looping; setVoiceReplayTimes raises any lower value to -1, so -5 becomes
	 * -1.
	 */
	private int voiceReplayTimes=-1;
	private int voiceReplayDelay=100;
	private boolean voiceExtraInfo=false;
	private int voiceNumDeal;/// 数字处理方式
	private int voiceSymbolStyle;/// 符号数字标点符号读法
	private int voiceWordStyle;///生僻字读法
	private VoiceBxFile.CharsetType voiceContentCharset=VoiceBxFile.CharsetType.GB2312;
	private String voiceContent="";


	public DynamicBxArea(int x, int y, int width, int height, Bx6GScreenProfile screenProfile) {
		super(x, y, width, height, screenProfile);
	}

	public boolean isBackgroundFlag() {
		return backgroundFlag;
	}


	public void setBackgroundFlag(boolean backgroundFlag) {
		this.backgroundFlag = backgroundFlag;
	}


	public int getTransparency() {
		return transparency;
	}


	public void setTransparency(int transparency) {
		// Clamps into 0..100, so 150 gives 100 and -3 gives 0.
		this.transparency = Math.min(100, Math.max(0, transparency));
	}
	
	public boolean isVoiceFlag() {
		return voiceFlag;
	}

	/**
	 * 设置是否播放语音。
	 * 
	 * @param voiceFlag
	 *            区域的语音标识：true：有语音；false：无语音。
	 */
	public void setVoiceFlag(boolean voiceFlag) {
		this.voiceFlag = voiceFlag;
	}

	public int getVoicePerson() {
		return voicePerson;
	}

	/**
	 * 设置语音播放的语音人。
	 * 
	 * @param person
	 *            语音人：0~5。
	 */
	public void setVoicePerson(int person) {
		this.voicePerson = Math.max(Math.min(person, 5), 0);
	}

	public int getVoiceVolume() {
		return voiceVolume;
	}

	/**
	 * 设置语音播放的语音音量。
	 * 
	 * @param volume
	 *            语音音量：0~10。
	 */
	public void setVoiceVolume(int volume) {
		this.voiceVolume = Math.max(Math.min(volume, 10), 0);
	}

	public int getVoiceSpeed() {
		return voiceSpeed;
	}

	/**
	 * 设置语音播放的语速。
	 * 
	 * @param speed
	 *            语音速度：0~10。
	 */
	public void setVoiceSpeed(int speed) {
		this.voiceSpeed = Math.max(Math.min(speed, 10), 0);
	}

	public int getVoiceReplayTimes() {
		return voiceReplayTimes;
	}

	/**
	 * 设置语音播报的次数。
	 * 
	 * @param replayTimes
	 *            播报次数： -1：循环播放，其它：指定次数。
	 */
	public void setVoiceReplayTimes(int replayTimes) {
		this.voiceReplayTimes = Math.max(replayTimes, -1);
	}


	public int getVoiceReplayDelay() {
		return voiceReplayDelay;
	}

	/**
	 * 设置语音播报的时间间隔。
	 * 
	 * @param replayDelay
	 *            时间间隔，不小于0。
	 */
	public void setVoiceReplayDelay(int replayDelay) {
		this.voiceReplayDelay = Math.max(replayDelay, 0);
	}

	public boolean isVoiceExtraInfo() {
		return voiceExtraInfo;
	}

	/**
	 * 设置是否有语音扩展参数。
	 * 
	 * @param extraInfo
	 * 			false:没有扩展参数，true:启用扩展参数
	 */
	public void setVoiceExtraInfo(boolean extraInfo) {
		this.voiceExtraInfo = extraInfo;
	}

	public int getVoiceNumDeal() {
		return voiceNumDeal;
	}

	/**
	 * 设置区域语音中数字的读法。
	 * 
	 * @param numDeal
	 *            数字读法（0-2）
	 */
	public void setVoiceNumDeal(int numDeal) {
		this.voiceNumDeal = Math.max(Math.min(numDeal, 2), 0);
	}

	public int getVoiceSymbolStyle() {
		return voiceSymbolStyle;
	}

	/**
	 * 设置区域语音中符号数字标点符号的读法。
	 * 
	 * @param symbolStyle
	 *            符号数字标点符号读法（0-2）
	 */
	public void setVoiceSymbolStyle(int symbolStyle) {
		this.voiceSymbolStyle = Math.max(Math.min(symbolStyle, 2), 0);
	}

	public int getVoiceWordStyle() {
		return voiceWordStyle;
	}

	/**
	 * 设置区域语音中生僻字的读法。
	 * 
	 * @param wordStyle
	 *            生僻字读法（0-2）
	 */
	public void setVoiceWordStyle(int wordStyle) {
		this.voiceWordStyle = Math.max(Math.min(wordStyle, 2), 0);
	}



	public VoiceBxFile.CharsetType getVoiceContentCharset() {
		return voiceContentCharset;
	}

	/**
	 * 设置语音内容的码表。
	 * 
	 * @param contentCharset
	 *            码表，null时使用GB2312。
	 */
	public void setVoiceContentCharset(VoiceBxFile.CharsetType contentCharset) {
		this.voiceContentCharset = contentCharset==null?VoiceBxFile.CharsetType.GB2312:contentCharset;
	}

	public String getVoiceContent() {
		return voiceContent;
	}
	
	/**
	 * 设置语音内容。
	 * 
	 * @param content
	 *            语音内容，null时视为空字符串。
	 */
	public void setVoiceContent(String content) {
		this.voiceContent = content==null?"":content;
	}

	@Override
	public byte[] generate(ProgramDataBxFile dataFile) throws Bx6GException {
		// Any failure while filling or serializing the message, including a page's accept or a
		// charset lookup, is rethrown as a Bx6GException with the cause attached.
		try {
			DynamicArea area=new DynamicArea();
			area.setX(getX());
			area.setY(getY());
			area.setWidth(getWidth());
			area.setHeight(getHeight());

			area.setFrameSetting(getFrameSetting());
			area.setBackgroundFlag(backgroundFlag ? (byte) 0x01 : (byte) 0x00);
			area.setTransparency(transparency);

			// When voiceFlag is false, the sound flag and sound info keep whatever values a new
			// DynamicArea starts with, and every voice field here is ignored.
			if (voiceFlag) {
				/// 开启语音
				area.setSoundFlag(1);
				/// 配置语音数据
				area.getSoundInfo().setPerson(voicePerson);
				area.getSoundInfo().setVolume(voiceVolume);
				area.getSoundInfo().setSpeed(voiceSpeed);
				area.getSoundInfo().setReplayTimes(voiceReplayTimes);
				area.getSoundInfo().setReplayDelay(voiceReplayDelay);
				// Three reserved bytes are declared only when the extra parameters follow,
				// matching the three fields set just below; with extraInfo off the length is 0 and
				// those fields are not set.
				area.getSoundInfo().setReservedParaLen(voiceExtraInfo ? 3 : 0);
				if (voiceExtraInfo) {
					area.getSoundInfo().setNumDeal(voiceNumDeal);
					area.getSoundInfo().setSymbolStyle(voiceSymbolStyle);
					area.getSoundInfo().setWordStyle(voiceWordStyle);
				}
				// The data mode code tells the receiver how to read the bytes: 0 for GB2312, 1 for
				// GBK, 2 for BIG5 and 3 for UNICODE, whose text is encoded here as UTF-8.
				switch (voiceContentCharset) {
				case GBK:
					area.getSoundInfo().setDataMode(1);
					area.getSoundInfo().setData(voiceContent.getBytes(Charset.forName("GBK")));
					break;
				case BIG5:
					area.getSoundInfo().setDataMode(2);
					area.getSoundInfo().setData(voiceContent.getBytes(Charset.forName("BIG5")));
					break;
				case UNICODE:
					area.getSoundInfo().setDataMode(3);
					area.getSoundInfo().setData(voiceContent.getBytes(Charset.forName("UTF8")));
					break;
				case GB2312:
				default:
					area.getSoundInfo().setDataMode(0);
					area.getSoundInfo().setData(voiceContent.getBytes(Charset.forName("GB2312")));
					break;
				}

			}
			

			// Pages are visited in list order, and each one writes into the same area and data
			// file, so reordering the pages changes the output.
			int n = pages.size();
			for (int i = 0; i < n; i++) {
				BxPage page = pages.get(i);
				page.accept(area, getScreenProfile(),dataFile);
			}
			// The area's own message ID and the screen profile's message context are passed to the
			// serializer.
			return DataExFactory.serialize("BXG6FAU", DynamicArea.ID,area, getScreenProfile().createMessageContext());
		} catch (Exception ex) {
			throw new Bx6GException("DynamicArea serialize failed", ex);
		}

	}

}
