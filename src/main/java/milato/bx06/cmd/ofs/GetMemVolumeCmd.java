/*
 * Asks a controller for its file storage volume: accept sends a new GetMemVolume message and
 * decodes the reply bytes under the name ofs.ReturnMemVolume.
 */
package milato.bx06.cmd.ofs;

import milato.bx06.Bx6GController;
import milato.bx06.Bx6GRequestCmd;
import milato.bx06.Bx6GResponseCmd;
import milato.bx06.message.ofs.GetMemVolume;
import milato.bx06.message.ofs.ReturnMemVolume;

/**
 * 获取文件存储空间命令描述类
 */
public final class GetMemVolumeCmd 
implements Bx6GRequestCmd<ReturnMemVolume>{
    
    /**
     * {@inheritDoc }
     */
    @Override
    public Bx6GResponseCmd<ReturnMemVolume> accept(Bx6GController engine) {
        byte[] response = engine.send(new GetMemVolume(),"ofs.GetMemVolume");
        // The reply is a different type from the request, so this name has to match the
        // ReturnMemVolume result type declared for the command.
        return Bx6GResponseCmd.create("ofs.ReturnMemVolume",response);
    }
    
}
