/*
 * Gives the BX6E series settings: font data segments are reversed, and each header is switched to
 * RS232 with protocol type 0.
 */
package milato.bx06.series;

import milato.bx06.message.Bx06MessageHeader;
import milato.bx06.message.common.PhyType;

/**
 * BX6E系列卡类.
 *
 */
public class Bx6E implements Bx6Card{

	/**
	 * BX6E系列的字符模块的数据段必须进行反序.
	 */
	@Override
	public boolean isReverseFontData() {
		return true;
	}

	/**
	 * 适应SDK与BX6E系列通信的协议.
	 */
	@Override
	public void apply(Bx06MessageHeader header) {
		header.setPhyType(PhyType.RS232);
		header.setProtocolType(0);
	}

	/**
	 * 返回适配的卡系列名字.
	 */
	@Override
	public String toString() {
		return "BX6E Series";
	}
	
}
