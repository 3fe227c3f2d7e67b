/*
 * Base series behaviour: apply leaves the message header unchanged and font data is not reversed.
 * Bx5Q overrides both methods.
 */
package milato.bx05.series;

import milato.bx05.message.Bx05MessageHeader;

/***
 * 针对 BX5系列控制卡定制的逻辑
 * 
 *
 */
public class Bx5G {

	public Bx5G() {
	}
	
	/***
	 * 组装BX5系列信息头
	 * @param header	报文头
	 */
	public void apply(Bx05MessageHeader header){
	}
	
	/**
	 * Bx5Q overrides this to return true.
	 */
	public boolean isReverseFontData(){
		return false;
	}
	
	@Override
	public String toString() {
		return "BX5 Series";
	}
}
