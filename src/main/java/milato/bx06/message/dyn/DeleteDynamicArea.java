/*
 * Describes the dynamic-area delete request, command 1 of the group its parent sets, aimed at
 * every area or at a list of area ids. getDataLen, getAreaNum and getAreas all branch on the all
 * flag, so a set flag hides the list: 1 byte, count 0xff, empty list.
 */
package milato.bx06.message.dyn;

import java.util.ArrayList;

public class DeleteDynamicArea extends AbstractDynReq {
	public static final String ID = "dyn.DeleteDynamicArea";
	
	protected boolean all;
	
	protected ArrayList<Integer> areas; 
	
	public DeleteDynamicArea() {
		this(false);
	}
	
	public DeleteDynamicArea(boolean all) {
		super((byte) 1);
		this.all = all;
		this.areas = new ArrayList<>();
	}
	
	@Override
	public int getDataLen() {
		return all ? 1 : 1 + areas.size();
	}

	public boolean isAll() {
		return all;
	}

	public void setAll(boolean all) {
		this.all = all;
	}

	public int getAreaNum() { // displayArea
		return this.all ? 0xff : this.areas.size();
	}

	public ArrayList<Integer> getAreas() {  //displayAreaIDList
		return all ? new ArrayList<Integer>() : areas;
	}

	public void setAreas(ArrayList<Integer> areas) {
		this.areas = areas;
	}

}
