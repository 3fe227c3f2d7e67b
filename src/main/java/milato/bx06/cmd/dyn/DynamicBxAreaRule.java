/*
 * Holds the playback settings for one dynamic area and copies them into a DynamicAreaInfo message.
 * UpdateDynamicAreaCmd pairs each rule with an area and calls generate before the area content is
 * added.
 */
package milato.bx06.cmd.dyn;

import java.util.ArrayList;

import milato.bx06.Bx6GException;
import milato.bx06.message.dyn.DynamicAreaInfo;

public class DynamicBxAreaRule {
    private int id =0;
    private byte runMode =0x00;
    private byte immediatePlay =0x00;
    /**
     * The default is 60 unless setTimeout changes it.
     */
    private int timeout =60;
    /**
     * Program numbers added through addRelativeProgram, kept in the order they were added, with
     * duplicates kept.
     */
    private ArrayList<Integer> programs=new ArrayList<>();
    /**
     * This defaults to true, and generate sends it as byte 1 (true) or 0 (false).
     */
    private boolean relativeAllPrograms=true;
    
    public DynamicBxAreaRule(){
        
    }
    
    public int getId(){
        return this.id;
    }
    
    public void setId(int id){
        this.id=id;
    }
    
    public byte getRunMode(){
        return this.runMode;
    }
    
    public void setRunMode(byte runMode){
        this.runMode=runMode;
    }
    
    public byte getImmediatePlay(){
        return this.immediatePlay;
    }
    
    public void setImmediatePlay(byte immediatePlay){
        this.immediatePlay=immediatePlay;
    }
    
    public int getTimeout(){
        return this.timeout;
    }
    
    public void setTimeout(int timeout){
        this.timeout=timeout;
    }
    
    public boolean isRelativeAllPrograms(){
        return this.relativeAllPrograms;
    }
    
    public void setRelativeAllPrograms(boolean relativeAllPrograms){
        this.relativeAllPrograms=relativeAllPrograms;
    }
    
    /**
     * Clamps the value into 0..999 before storing it, so -5 is stored as 0 and 1200 as 999. A null
     * argument throws NullPointerException when Math.max unboxes it.
     */
    public void addRelativeProgram(Integer program){
        program=Math.max(0, program);
        program=Math.min(999, program);
        this.programs.add(program);
    }
    
    public DynamicAreaInfo generate() throws Bx6GException {
        DynamicAreaInfo info=new DynamicAreaInfo();
        info.setAreaId(this.id);
        info.setRunMode(this.runMode);
        info.setTimeout(this.timeout);
        // The list of added programs is sent whatever this flag is set to.
        info.setRelateAllPrograms(this.relativeAllPrograms?(byte)1:(byte)0);
        info.setPrograms(this.programs);
        info.setImmediatePlay(this.immediatePlay);
        return info;
    }
}
