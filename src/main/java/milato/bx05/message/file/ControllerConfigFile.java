/*
 * Holds the controller configuration as plain values with defaults: a name, a two-byte address, a
 * baud-rate index, screen size, colour and drive-signal options, run and log modes, cascade mode,
 * six backup bytes and two CRC bytes. Each setter stores its argument as given, with no range
 * check, and the getters return the stored fields, arrays by reference. getFileType reports the
 * control-configuration type whatever the field values are. toString prints a one-line summary of
 * the main fields. The CRC bytes are only held here; nothing in this class computes or checks
 * them.
 */
package milato.bx05.message.file;

import milato.bx05.message.common.FileType;

import uia.utils.ByteUtils;

public class ControllerConfigFile{

    /**
     * Identifier string made of the package suffix and the class name.
     */
    public static final String ID="file.ControllerConfigFile";
    
    
    /**
     * 控制器名称
     */
    private String controllerName = "LED00776";

    /**
     * 控制器地址
     */
    private byte[] address = new byte[]{(byte)(11&0xFF),(byte)(2&0xFF)};
    
    /**
        6: 19200
            5: 38400
        4: 57600
        3: 115200
        2: 230400（默认）
        1: 460800
        0: 921600
        7: 115200
        8: 230400
    
     */
    private int baudrate = 2;

    /**
     * 屏宽，默认 512
     */
    private int screenWidth = 512;

    /**
     * 屏高，默认 80
     */
    private int screenHeight = 80;

    /**
     * 0：红
     * 1：绿
     * 2：蓝
     * 3：三基色(默认)
     */
    private int color = 0x03;

    /**
     * 0：正常模式（默认）
     * 1：镜像模式(水平镜像)
     * 2：翻转模式(垂直镜像)
     * 3：翻转镜像模式
     */
    private int mirrorMode = 0;

    /**
     * OE 极性：
     * 0 OE 为低有效，（默认）
     * 1 OE 为高有效
     */
    private int oePol = 0;

    /**
     * DATA 极性：
     * 0 Data 正常输出，（默认）
     * 1 Data 反向输出
     */
    private int daPol = 0;

    /**
     * 0：正常行顺序，（默认）
     * 1：奇偶行交换
     */
    private int rowOrder = 0;

    /**
     * 频率参数：
     * 0：2.6M
     * 1：3.3M
     * 2：4.1M
     * 3：5.0M（默认）
     * 4：6.3M
     */
    private int freqPar = 3;

    /**
     * OE 脉冲宽度（默认为 0x0C，即12）
     */
    private int oeWidth = 12;

    /**
     * OE 延时角度（显存周期为 128）
     */
    private int oeAngle = 0;

    /**
     * 故障处理方式
     * 无故障时画面消失或全亮，每点亮度的颜色为下面字节 G R B
     */
    private int faultProcessMode = 0;

    /**
     * 通信超时值，超过该时间将不显示（默认 10）
     */
    private int commTimeoutValue = 10;

    /**
     * 系统运行模式：
     * 0：手动升级调试模式(默认)
     * 1：通讯发送显示模式(特定项目)
     * 2：固件升级模式(特定项目)
     * 3：逐行测试模式(特定项目)
     */
    private int runningMode = 0;

    /**
     * 系统日志模式：
     * 0：必要日志(默认)
     * 1：全部日志
     * 2：无日志
     * 3：特定日志(特定项目)
     */
    private int loggingMode = 0;

    /**
     * 0：关闭灰度(默认)
     * 1：开启灰度
     */
    private int grayFlag = 0;

    /**
     * 联级模式
     * 0：普通联级(默认，即普通的同步单元)
     * 1：蜂鸟联级：指蜂鸟系列卡和 64 卡相联
     * 2: 普通异步，在上一个同步单元完成后，下一个同步单元直接接收数据并显示 
     * 3: 多切割点异步，每个同步单元被按行切割成多段，多个异步数据段组成完整同步单元
     * 16: 128 中继卡
     */
    private int cascadeMode = 0;

    /**
     * 备份数据
     */
    private byte[] backup = new byte[6];

    /**
     * CRC校验
     */
    private byte[] crc16 = new byte[2];

    /**
     * Constant result that does not depend on any field, unlike FirmwareFile, where the type is a
     * settable field.
     */
    public FileType getFileType(){
        return FileType.CONTROL_CONFIG;
    }
    
    public String getControllerName() {
        return controllerName;
    }

    public void setControllerName(String controllerName) {
        this.controllerName = controllerName;
    }

    /**
     * Returns the stored array itself, so writing into it changes this configuration. The default
     * holds the bytes 11 and 2.
     */
    public byte[] getAddress() {
        return address;
    }

    public void setAddress(byte[] address) {
        // Keeps the caller's array reference without checking its length, although the default is
        // two bytes long.
        this.address = address;
    }

    /**
     * @return the baudrate
     */
    public int getBaudrate() {
        // Returns the index code from the field's table, not a rate in bits per second; the
        // default 2 stands for 230400.
        return baudrate;
    }

    /**
     * @param baudrate the baudrate to set
     */
    public void setBaudrate(int baudrate) {
        // Expects the table index, so passing 3 selects 115200. An index outside the table is
        // stored unchanged.
        this.baudrate = baudrate;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public void setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getMirrorMode() {
        return mirrorMode;
    }

    public void setMirrorMode(int mirrorMode) {
        this.mirrorMode = mirrorMode;
    }

    public int getOePol() {
        return oePol;
    }

    public void setOePol(int oePol) {
        this.oePol = oePol;
    }

    public int getDaPol() {
        return daPol;
    }

    public void setDaPol(int daPol) {
        this.daPol = daPol;
    }

    public int getRowOrder() {
        return rowOrder;
    }

    public void setRowOrder(int rowOrder) {
        this.rowOrder = rowOrder;
    }

    public int getFreqPar() {
        return freqPar;
    }

    public void setFreqPar(int freqPar) {
        this.freqPar = freqPar;
    }

    public int getOeWidth() {
        return oeWidth;
    }

    public void setOeWidth(int oeWidth) {
        this.oeWidth = oeWidth;
    }

    public int getOeAngle() {
        return oeAngle;
    }

    public void setOeAngle(int oeAngle) {
        // Counts in units of the 128-step display period given in the field comment. Values of 128
        // or more are not reduced here.
        this.oeAngle = oeAngle;
    }

    public int getFaultProcessMode() {
        return faultProcessMode;
    }

    public void setFaultProcessMode(int faultProcessMode) {
        this.faultProcessMode = faultProcessMode;
    }

    public int getCommTimeoutValue() {
        return commTimeoutValue;
    }

    public void setCommTimeoutValue(int commTimeoutValue) {
        this.commTimeoutValue = commTimeoutValue;
    }

    public int getRunningMode() {
        return runningMode;
    }

    public void setRunningMode(int runningMode) {
        this.runningMode = runningMode;
    }

    public int getLoggingMode() {
        return loggingMode;
    }

    public void setLoggingMode(int loggingMode) {
        this.loggingMode = loggingMode;
    }

    public int getGrayFlag() {
        return grayFlag;
    }

    public void setGrayFlag(int grayFlag) {
        this.grayFlag = grayFlag;
    }

    public int getCascadeMode() {
        return cascadeMode;
    }

    public void setCascadeMode(int cascadeMode) {
        // The listed codes are not contiguous, because 16 follows 3, so the value is a code and
        // not an index.
        this.cascadeMode = cascadeMode;
    }

    public byte[] getBackup() {
        return backup;
    }

    public void setBackup(byte[] backup) {
        // The length is not checked against the six bytes the default allocates.
        this.backup = backup;
    }

    public byte[] getCrc16() {
        return crc16;
    }

    public void setCrc16(byte[] crc16) {
        // Stored as given and not recomputed when other fields change, so it no longer matches if
        // fields are edited afterwards.
        this.crc16 = crc16;
    }
    
    @Override
    public String toString() {
        // The summary gives name, width and height, the address bytes in hex joined by '-', then
        // colour, running mode and timeout. With the defaults it reads LED00776(512,80) addr: and
        // the hex bytes, then color:3, runningMode:0, timeout:10.
        return String.format("%s(%s,%s) addr:%s, color:%s, runningMode:%s, timeout:%s", 
                controllerName,screenWidth,screenHeight,
                ByteUtils.toHexString(address, "-"),
                color,runningMode,commTimeoutValue);
    }
}
