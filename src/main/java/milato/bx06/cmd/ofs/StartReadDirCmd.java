/*
 * Starts a directory read on a controller, and the reply is decoded as ReturnDirSize. The command
 * is the StartReadDir message itself, so the file type and directory size it holds go out with the
 * request.
 */
package milato.bx06.cmd.ofs;

import milato.bx06.Bx6GController;
import milato.bx06.Bx6GRequestCmd;
import milato.bx06.Bx6GResponseCmd;
import milato.bx06.message.ofs.ReturnDirSize;
import milato.bx06.message.ofs.StartReadDir;

/**
 * 请求读取目录信息的请求指令。
 * 
 */
public final class StartReadDirCmd extends StartReadDir
implements Bx6GRequestCmd<ReturnDirSize>{
    
    /**
     * 创建实例对象
     */
    public StartReadDirCmd() {
        super();
    }
    
    /**
     * <p>创建实例对象并初始化属性值</p>
     * @param fileType 请求的文件类型
     * @param dirSize 请求目录大小
     */
    public StartReadDirCmd(byte fileType, int dirSize){
        // The no-argument constructor runs first, and then the two setters apply the given file
        // type and directory size on top of what StartReadDir sets up.
        this();
        setFileType(fileType);
        setDirSize(dirSize);
    }
    
    /**
     * {@inheritDoc }
     */
    @Override
    public Bx6GResponseCmd<ReturnDirSize> accept(Bx6GController engine) {
        byte[] response = engine.send(this,"ofs.StartReadDir");
        return Bx6GResponseCmd.create("ofs.ReturnDirSize",response);
    }
    
}
