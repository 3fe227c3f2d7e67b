package milato.bx06.message.file;

import milato.bx06.message.area.SoundInfo;
import milato.bx06.message.common.FileType;

/**
 * A voice file: the text to speak and how, kept in flash or in memory.
 */
public class VoiceFile {
	public static final String ID = "file.VoiceFile";

	/**
	 * The defaults are the name V000 and storeFlag 0, which means memory.
	 */
	protected String fileName = "V000";
	protected int storeFlag;
	protected SoundInfo soundInfo = new SoundInfo();

	/**
	 * The type is always VOICE and does not depend on any field.
	 */
	public FileType getFileType() {
		return FileType.VOICE;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	/**
	 * @return 1 to keep the file in flash, 0 in memory
	 */
	public int getStoreFlag() {
		return storeFlag;
	}

	public void setStoreFlag(int storeFlag) {
		this.storeFlag = storeFlag;
	}

	public SoundInfo getSoundInfo() {
		return soundInfo;
	}

	public void setSoundInfo(SoundInfo soundInfo) {
		this.soundInfo = soundInfo;
	}
}
