/*
 * Builds a delete-file request and sends it to a controller, decoding the reply as an ACK. The
 * command is itself the FileDelete message, so any fields set on it before accept are part of what
 * engine.send transmits.
 */
package milato.bx06.cmd.ofs;

import milato.bx06.Bx6GController;
import milato.bx06.Bx6GRequestCmd;
import milato.bx06.Bx6GResponseCmd;
import milato.bx06.message.global.ACK;
import milato.bx06.message.ofs.FileDelete;

/**
 * 删除文件命令描述类
 * 
 * 
 */
public final class FileDeleteCmd extends FileDelete 
implements Bx6GRequestCmd<ACK>{
    
    /**
     * Picks the storage area flagged true, the same as calling FileDeleteCmd(true).
     */
    public FileDeleteCmd(){
        this(true);
    }
    
    /**
     * 删除指定存储区域中的文件
     * 
     * @param norFlashArr 控制器存储器区域的标识。
     * 
     *      如果您不了解本参数的含义，请使用无参数的构造方法。
     */
    public FileDeleteCmd(boolean norFlashArr){
        super(norFlashArr);
    }
    
    /**
     * {@inheritDoc }
     */
    @Override
    public Bx6GResponseCmd<ACK> accept(Bx6GController engine) {
        byte[] response = engine.send(this,"ofs.FileDelete");
        return Bx6GResponseCmd.create("global.ACK",response);
    }
    
}
