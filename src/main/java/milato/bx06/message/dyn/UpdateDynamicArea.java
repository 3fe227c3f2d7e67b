/*
 * Builds the dynamic-area update request, command 0, from a list of DynamicAreaInfo entries
 * followed by a dynamic data array. The area count is read from the list size rather than stored.
 */
package milato.bx06.message.dyn;

import java.util.ArrayList;

public class UpdateDynamicArea extends AbstractDynReq {
	public static final String ID = "dyn.UpdateDynamicArea";
	
	protected ArrayList<DynamicAreaInfo> areas; 
	protected byte[] dynamicData;

	public UpdateDynamicArea() {
		super((byte) 0);
		this.areas = new ArrayList<>();
		this.dynamicData = new byte[0];
	}

	public byte[] getReserved0() {
		return new byte[2];
	}
	
	public int getAreaNum() { // displayAreaNum
		return areas.size();
	}
	
	public ArrayList<DynamicAreaInfo> getAreas() { // area1~areaN
		return areas;
	}

	public void setAreas(ArrayList<DynamicAreaInfo> areas) {
		this.areas = areas;
	}

	public byte[] getDynamicData() { //动态数据
		return dynamicData;
	}

	public void setDynamicData(byte[] dynamicData) {
		this.dynamicData = dynamicData;
	}

	@Override
	public int getDataLen() {
		// Sums each area's size(), 2 fixed bytes and the dynamic data; e.g. one 30-byte area and 5
		// data bytes give 37.
		int len = 0;
		for (DynamicAreaInfo a : areas) {
			len += a.size();
		}
		len += 2;
		len += dynamicData.length;
		return len;
	}
}
