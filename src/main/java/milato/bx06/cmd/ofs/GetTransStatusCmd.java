/*
 * Asks a controller for the result of the previous transfer, then decodes the reply as
 * ReturnTransStatus. The command holds no fields, so one instance can be sent again and again.
 */
package milato.bx06.cmd.ofs;

import milato.bx06.Bx6GController;
import milato.bx06.Bx6GRequestCmd;
import milato.bx06.Bx6GResponseCmd;
import milato.bx06.message.ofs.GetTransStatus;
import milato.bx06.message.ofs.ReturnTransStatus;

/**
 * 获取上次传送结果命令描述类
 * 
 * 
 */
public final class GetTransStatusCmd 
implements Bx6GRequestCmd<ReturnTransStatus>{
    
    /**
     * 构造新实例对象。新创建的对象可以传送给BX6G控制卡
     * 以获取控制卡的上一次传送结果。
     */
    public GetTransStatusCmd(){
    }
    
    /**
     * {@inheritDoc }
     */
    @Override
    public Bx6GResponseCmd<ReturnTransStatus> accept(Bx6GController engine) {
        // A new GetTransStatus message is built for each call, so repeated sends carry the same
        // content.
        byte[] response = engine.send(new GetTransStatus(),"ofs.GetTransStatus");
        return Bx6GResponseCmd.create("ofs.ReturnTransStatus",response);
    }
    
}
