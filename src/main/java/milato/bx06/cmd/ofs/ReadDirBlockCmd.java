/*
 * Requests a block of directory data from a controller and decodes the reply as ReturnDirBlock.
 * The command is itself the ReadDirBlock message.
 */
package milato.bx06.cmd.ofs;

import milato.bx06.Bx6GController;
import milato.bx06.Bx6GRequestCmd;
import milato.bx06.Bx6GResponseCmd;
import milato.bx06.message.ofs.ReadDirBlock;
import milato.bx06.message.ofs.ReturnDirBlock;

/**
 * 读取目录信息命令描述类
 * 
 * 
 */
public final class ReadDirBlockCmd extends ReadDirBlock
implements Bx6GRequestCmd<ReturnDirBlock>{
    
    public ReadDirBlockCmd(){
        super();
    }
    
    /**
     * {@inheritDoc }
     */
    @Override
    public Bx6GResponseCmd<ReturnDirBlock> accept(Bx6GController engine) {
        // This object is sent, so any block fields set through inherited setters before accept
        // become part of the request.
        byte[] response = engine.send(this,"ofs.ReadDirBlock");
        return Bx6GResponseCmd.create("ofs.ReturnDirBlock",response);
    }
    
}
