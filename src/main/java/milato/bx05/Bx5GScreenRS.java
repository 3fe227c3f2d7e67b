/*
 * A screen reached over a serial port. It creates its own serial controller when built. It keeps
 * the port and baud rate only while a connection attempt succeeds. After a switch to client mode
 * succeeds, it drops the serial link. The one-argument connect tries 57600 first and falls back to
 * 9600.
 */
package milato.bx05;

import milato.bx05.cmd.tcp.SetupAddressCmd;
import milato.bx05.message.global.ACK;
import milato.bx05.message.tcp.EthernetSetIP;

/**
 * BX05设备通过RS232接口的屏幕对象。
 */
public final class Bx5GScreenRS extends Bx5GScreen {

    public enum BaudRate {
        RATE_57600(57600),
        RATE_9600(9600);
        
        public final int value;
        
        private BaudRate(int baudrate) {
            this.value = baudrate;
        }
    }
    
    private BaudRate baudrate;//波特率
    private String comPort;//端口
    
    public Bx5GScreenRS(String uuid){
        super(uuid); 
        
        // connect later casts getController() back to this type, so it relies on this controller
        // staying installed.
        Bx5GControllerRS controllerRS = new Bx5GControllerRS(uuid);
        setController(controllerRS);
    }
    
    /**
     * Returns false only when both the 57600 and the 9600 attempts fail, whether by a false result
     * or by an exception.
     */
    public boolean connect(String comPort){
        if(this.connect(comPort, BaudRate.RATE_57600))
            return true;
        //再尝试9600
        return this.connect(comPort, BaudRate.RATE_9600); 
    }
    
    public boolean connect(String comPort, BaudRate baudrate) {
        this.comPort = comPort;
        this.baudrate = baudrate;
        
        Bx5GControllerRS controllerRS = (Bx5GControllerRS)getController();

        boolean result;
        try {
            // Whether the controller returns false or throws, port and baud rate are set back to
            // null. The getters are therefore non-null only after a successful attempt.
            result = controllerRS.connect(comPort, baudrate.value
                    , 0x08, 0x01, 0);
            if(!result) {
                //连接失败，要清除设置
                this.comPort = null;
                this.baudrate = null;
            }
        } catch (Exception e) {
            //连接失败，要清除设置
            this.comPort = null;
            this.baudrate = null;
            return false;
        }
        
        return result;
    }
    
    public BaudRate getBaudrate() {
        return this.baudrate;
    }
    
    public String getComPort() {
        return this.comPort;
    }
    
    /*
     * 模式转换  RS232直接设置
     * @see milato.bx05.Bx5GScreen#switch2ClientMode(milato.bx05.message.tcp.EthernetSetIP.StaticSetting)
     */
    @Override
    public Result<ACK> switch2ClientMode(EthernetSetIP.StaticSetting settings){
        SetupAddressCmd cmd = new SetupAddressCmd();
        cmd.setMode(2);
        cmd.setStaticSetting(settings);
        //服务器设置项
        cmd.getServerSetting().setMode(0);
        
        // The base class does the actual switch. The serial link is closed only when the result is
        // OK; on failure the connection stays open.
        Result<ACK> result = super.switch2ClientMode(settings);
        if(result.isOK())
            //已经转成以太网模式了，只能断开
            disconnect();
        
        return result;
    }
    
    /**
     * Returns the name of the controller made in the constructor, with no round trip to the
     * device.
     */
    @Override
    public String getNetId() {
        //这里不通过请求获得，
        return getController().getName();
    }
}
