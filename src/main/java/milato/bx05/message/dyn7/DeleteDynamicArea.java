/*
 * Builds a request in command group 0xA7 with command 0x01 that carries either a list of area
 * numbers or, when the all flag is set, the count 0xFF with no list.
 */
package milato.bx05.message.dyn7;

import java.util.ArrayList;

public class DeleteDynamicArea extends AbstractDynReq{

    public static final String ID="dyn7.DeleteDynamicArea";
    
    private boolean all=false;
    private ArrayList<Integer> areas;
    
    public DeleteDynamicArea(){
        this(false);
    }
    
    public DeleteDynamicArea(boolean all) {
        super((byte)0x01);
        this.all=all;
        areas = new ArrayList<Integer>();
    }
    
    @Override
    public int getDataLen() {

        // With all set, the data is only the count byte. Otherwise it is one count byte plus one
        // per listed area, so three areas give 4.
        if(all){
            return 1;
        }
        
        return 1+areas.size();
    }

    public boolean isAll() {
        return all;
    }

    public void setAll(boolean all) {
        this.all = all;
    }
    
    /**
     * 0xFF takes the place of a real count when all is set, so the list size is ignored; e.g.
     * all=false with 2 areas gives 2.
     */
    public int getAreaNum(){
        return all?0xFF:areas.size();
    }
    
    /**
     * Returns a fresh empty list when all is set, so additions made to it are lost. Otherwise it
     * returns the live list itself.
     */
    public ArrayList<Integer> getAreas(){
        return all?new ArrayList<Integer>():this.areas;
    }
    
    public void setAreas(ArrayList<Integer> areas){
        this.areas = areas;
    }
}
