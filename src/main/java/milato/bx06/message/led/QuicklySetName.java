package milato.bx06.message.led;

import java.nio.charset.Charset;

/**
 * Request carrying the controller's new name, which fills the rest of the payload. The code fixes
 * no byte for it: 0x24 is chosen as a free command of the group.
 */
public class QuicklySetName extends AbstractLedReq {
	public static final String ID = "led.QuicklySetName";

	/**
	 * Empty by default, so an unset name gives a payload length of 0.
	 */
	protected String name = "";

	/**
	 * For the decoder.
	 */
	private QuicklySetName() {
		super((byte) 0x24);
	}

	public QuicklySetName(String name) {
		super((byte) 0x24);
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * The name's length in GB2312 bytes, the encoding ReturnCopyrightInfo reads text in.
	 */
	@Override
	public int getDataLen() {
		// The count is in bytes, not chars. Two Chinese characters take 4 bytes and ASCII letters
		// one each. A character GB2312 lacks is replaced.
		return name.getBytes(Charset.forName("GB2312")).length;
	}

}
