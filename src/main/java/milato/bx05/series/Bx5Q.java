/*
 * BX5Q variant of Bx5G: apply sets the header protocol type to 0x01, and font data is reported as
 * reversed.
 */
package milato.bx05.series;

import milato.bx05.message.Bx05MessageHeader;

/***
 * 针对 BX5Q系列控制卡定制的逻辑
 * 
 *
 */
public class Bx5Q extends Bx5G{

	public Bx5Q() {
	}
	
	/***
	 * 组装BX5Q系列信息头
	 * @param header	报文头
	 */
	public void apply(Bx05MessageHeader header){
		header.setProtocolType((byte)0x01);
	}
	
	public boolean isReverseFontData(){
		return true;
	}
	
	@Override
	public String toString() {
		return "BX5Q Series";
	}
}
