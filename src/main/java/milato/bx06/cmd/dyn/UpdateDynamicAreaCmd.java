/*
 * Builds one update message that carries several dynamic areas and sends it to the controller.
 * Each added area-and-rule pair becomes one DynamicAreaInfo, and all of them draw their content
 * from one shared "DYN" ProgramDataBxFile. The file's full data is then attached, the protocol
 * version is set, and the reply is parsed as an ACK.
 */
package milato.bx06.cmd.dyn;

import java.util.ArrayList;

import milato.bx06.Bx6GController;
import milato.bx06.Bx6GException;
import milato.bx06.Bx6GRequestCmd;
import milato.bx06.Bx6GResponseCmd;
import milato.bx06.area.DynamicBxArea;
import milato.bx06.file.ProgramDataBxFile;
import milato.bx06.message.Bx06MessageHeader;
import milato.bx06.message.dyn.DynamicAreaInfo;
import milato.bx06.message.dyn.UpdateDynamicArea;
import milato.bx06.message.global.ACK;

public final class UpdateDynamicAreaCmd implements Bx6GRequestCmd<ACK>{
    
    /**
     * Pairs an area with its rule. generate takes the rule's settings and then sets the content
     * that the area produces into the given file.
     */
    public static class DynamicBxAreaInfo {
        final DynamicBxArea area;
        final DynamicBxAreaRule rule;
        
        public DynamicBxAreaInfo(DynamicBxArea area,DynamicBxAreaRule rule) {
            this.area=area;
            this.rule=rule;
        }
        
        public DynamicAreaInfo generate(ProgramDataBxFile xBxFile) throws Bx6GException{
            DynamicAreaInfo info=this.rule.generate();
            info.setContent(this.area.generate(xBxFile));
            return info;
        }
    }

    private ArrayList<DynamicBxAreaInfo> areaInfos=new ArrayList<>();
    
    public UpdateDynamicAreaCmd() {
        
    }

    /**
     * Areas are sent in the order they are added. They must all be added before accept, because
     * accept reads the list only once.
     */
    public void addArea(DynamicBxArea xBxArea,DynamicBxAreaRule xRule){
        areaInfos.add(new DynamicBxAreaInfo(xBxArea,xRule));
    }
    
    @Override
    public Bx6GResponseCmd<ACK> accept(Bx6GController ctrller) {
        try {
            // One file is shared by every area in this request, so each area's content goes into
            // the same file.
            ProgramDataBxFile xBxFile=new ProgramDataBxFile("DYN", ctrller.getScreenProfile(),0);
            
            UpdateDynamicArea uda=new UpdateDynamicArea();
            for (DynamicBxAreaInfo info:areaInfos) {
               uda.getAreas().add(info.generate(xBxFile));
            }
            // This must follow the loop, so that getFull sees the data written by every area. With
            // no areas added, the message is still sent with an empty area list.
            uda.setDynamicData(xBxFile.getFull());
            
            Bx06MessageHeader header=ctrller.getHeader();
            header.setProtocolVer(240);
            
            byte[] reply=ctrller.send(header,uda
                    ,"dyn.UpdateDynamicArea");

            return Bx6GResponseCmd.create("global.ACK", reply);
        } catch (Exception e) {
            throw new RuntimeException("UpdateDynamicArea failed", e);
        }
    }

}
