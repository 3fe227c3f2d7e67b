/*
 * Gives the BX6M series settings, which match Bx6E: reversed font data, and RS232 with protocol
 * type 0 written into each header.
 */
package milato.bx06.series;

import milato.bx06.message.Bx06MessageHeader;
import milato.bx06.message.common.PhyType;

/**
 * BX6M系列卡类.
 *
 */
public class Bx6M implements Bx6Card{

	/**
	 * BX6M系列的字符模块的数据段必须进行反序.
	 * 
	 */

	@Override
	public boolean isReverseFontData() {
		return true;
	}

	/**
	 * 使得SDK使用RS232物理类型和协议类型0与BX6M系列卡进行通信.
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
		return "BX6M Series";
	}

}
