package milato.bx05.area;

import milato.bx05.Bx5GException;
import milato.bx05.Bx5GScreenProfile;
import milato.bx05.message.area.NeonArea;

import uia.message.DataExFactory;

/**
 * 霓虹燈動畫區域.
 */
class NeonBxArea extends  BxArea {

	/**
	 * 霓虹燈動畫區域的建構子.
	 * 
	 * @param x				霓虹燈動畫區域的左上方X坐標位置
	 * @param y				霓虹燈動畫區域的左上方Y坐標位置
	 * @param width			霓虹燈動畫區域的寬度
	 * @param height		霓虹燈動畫區域的高度
	 * @param screenProfile	螢幕特性描述	
	 * 
	 * @see Bx5GScreenProfile
	 */
	public NeonBxArea(int x, int y, int width, int height, Bx5GScreenProfile screenProfile) {
		// Only position and frame are carried. The neon area has no other settings.
		super(x, y,  width, height,screenProfile);
	}

	/**
	 * 根據霓虹燈動畫區域資訊產生霓虹燈動畫區域 Message / Area Command Data .
	 * @return	霓虹燈動畫區域資料
	 * @throws Bx5GException 序列化失敗
	 * 
	 * @see NeonArea
	 */

	@Override
	public byte[] generate() throws Bx5GException {
		try {
	        NeonArea area = new  NeonArea();
	        
	        //設置區域位置
	        area.setX(getX());
			area.setY(getY());
			area.setWidth(getWidth());
			area.setHeight(getHeight());
			
			//設置框體資訊
			area.setFrameSetting(getFrameSetting());
			
			//序列化區域資料
			return  DataExFactory.serialize("BXG5FAU", 
					"area.NeonArea",area);
		} catch (Exception ex) {
			throw new Bx5GException("Neon serialize failed",ex);
		}
	}
}
