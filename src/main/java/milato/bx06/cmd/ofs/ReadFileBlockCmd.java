/*
 * Requests one block of a stored file from a controller and decodes the reply as ReturnFileBlock.
 * The command is the ReadFileBlock message itself, so its inherited fields decide which block is
 * read.
 */
package milato.bx06.cmd.ofs;

import milato.bx06.Bx6GController;
import milato.bx06.Bx6GRequestCmd;
import milato.bx06.Bx6GResponseCmd;
import milato.bx06.message.ofs.ReadFileBlock;
import milato.bx06.message.ofs.ReturnFileBlock;

/**
 * 读取文件命令描述类
 * 
 * 
 */
public final class ReadFileBlockCmd extends ReadFileBlock
implements Bx6GRequestCmd<ReturnFileBlock>{
    
    /**
     * Defaults the storage-area flag to true, the same as ReadFileBlockCmd(true).
     */
    public ReadFileBlockCmd(){
        this(true);
    }
    
    public ReadFileBlockCmd(boolean norFlashArr){
        super(norFlashArr);
    }
    
    /**
     * {@inheritDoc }
     */
    @Override
    public Bx6GResponseCmd<ReturnFileBlock> accept(Bx6GController engine) {
        byte[] response = engine.send(this,"ofs.ReadFileBlock");
        return Bx6GResponseCmd.create("ofs.ReturnFileBlock",response);
    }
    
}
