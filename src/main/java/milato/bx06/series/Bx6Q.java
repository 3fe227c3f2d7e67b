/*
 * Gives the BX6Q series settings: font data keeps its order, and only the protocol type is
 * changed.
 */
package milato.bx06.series;

import milato.bx06.message.Bx06MessageHeader;

/**
 * BX6Q系列卡类.
 *
 */
public class Bx6Q implements Bx6Card{

	/**
	 * BX6Q系列的字符模块的数据段不需要进行反序.
	 */
	@Override
	public boolean isReverseFontData() {
		return false;
	}

	/**
	 * 使得SDK使用协议类型1与BX6Q系列卡进行通信.
	 */
	@Override
	public void apply(Bx06MessageHeader header) {
		// The header's physical type stays as it already was.
		header.setProtocolType(1);
	}

	/**
	 * 返回适配的卡系列名字.
	 */
	@Override
	public String toString() {
		return "BX6Q Series";
	}

}
