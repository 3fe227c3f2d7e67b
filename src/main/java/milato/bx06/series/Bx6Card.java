package milato.bx06.series;

import milato.bx06.message.Bx06MessageHeader;

/**
 * BX6X系列卡类.
 *
 */
public interface Bx6Card {

	/**
	 * 这个系列卡的屏体字符模块的数据段必须进行反序.
	 * @return true, 反序. false, 不反序.
	 */
	public boolean isReverseFontData();

	/**
	 * 根据当前的系列卡相关信息, 来修改消息头.
	 * @param header 消息头
	 */
	public void apply(Bx06MessageHeader header);
	
}
