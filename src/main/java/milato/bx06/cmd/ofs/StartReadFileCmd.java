/*
 * Asks a controller to start sending a stored file, and the reply is decoded as ReturnFileInfo.
 * The command is the StartReadFile message itself, so the fields set on it before accept go out
 * with the request.
 */
package milato.bx06.cmd.ofs;

import milato.bx06.Bx6GController;
import milato.bx06.Bx6GRequestCmd;
import milato.bx06.Bx6GResponseCmd;
import milato.bx06.message.ofs.ReturnFileInfo;
import milato.bx06.message.ofs.StartReadFile;

/**
 * 请求控制卡上传文件。
 * 
 */
public final class StartReadFileCmd extends StartReadFile
implements Bx6GRequestCmd<ReturnFileInfo>{
    
    /**
     * 默认构造方法。
     */
    public StartReadFileCmd(){
        // Defaults the storage-area flag to true, the same as StartReadFileCmd(true).
        this(true);
    }
    
    public StartReadFileCmd(boolean norFlashArr){
        super(norFlashArr);
    }
    
    /**
     * {@inheritDoc }
     */
    @Override
    public Bx6GResponseCmd<ReturnFileInfo> accept(Bx6GController engine) {
        byte[] response = engine.send(this,"ofs.StartReadFile");
        return Bx6GResponseCmd.create("ofs.ReturnFileInfo",response);
    }
    
}
