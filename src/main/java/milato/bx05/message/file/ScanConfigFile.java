/*
 * Holds a scan configuration: a scan mode code, the number of conversion groups, rows per group,
 * decoder pin inversion, board mode, column fold mode, module width and height, five backup bytes,
 * a conversion table and CRC bytes. Values start with defaults and are stored and returned as
 * given, with no range checks and with arrays returned by reference. getConTableLen gives the
 * length of the current table, which is 0 until setConTableData supplies one.
 */
package milato.bx05.message.file;

import milato.bx05.message.common.FileType;

public class ScanConfigFile {

    public static final String ID="file.ScanConfigFile";
    
    /**
     * 文件类型
     */
    private FileType fileType = FileType.SCAN_CONFIG;

    /**
     * 扫描方式（默认 0x0A）
     * 扫描方式1（0x01）-6~64扫描（见表2）  
     * 扫描方式2（0x10）-1/8 扫描 （见表2）
     * 扫描方式3（0x11）-1/24 扫描 （见表2）
     * 扫描方式4（0x12）-1/32 扫描 （见表2）
     * 扫描方式A（0x1A）-32*4采集
     * 扫描方式B（0x1B）-32*4采集
     * 其它-转换点阵配置表参数见表2
     */
    private int scan=0x0A;

    /**
     * 最多只能支持×16组转换（2^n组），默认为0
     */
    private int  confNumber=0;
    
    /**
     * 每组数据行数，默认为0
     * 
     */
    private int rowsPerData=0;
    
    /**
     * 引脚反向：
     * 1：反向（默认）、0：不反向。
     * 注意：此参数只有在23版接口板的扫描方式1下，此参数才有效。
     */
    private int decoderUnen=1;
    
    /**
     * 设置主从板模式
     * 0x00:同步单元
     * 0x10:母板
     * 0x11:子板
     */
    private int umode=0;
    /**
     * 列切割条件
     * 0：列切割（默认）
     * 1：少切割
     */
    private int colFoldMode=0;
    
    /**
     * 模组宽与高，默认宽20、高10
     * 由用户设置或配置文件设置，该参数可不发送
     */
    private int wu=20;
    private int hu=10;
    
    /**
     * 备份
     * 
     */
    private byte[] backup=new byte[5];
    
    /**
     * 转换点阵配置表内容：每个宽度是 8 位
     */
    private byte[] conTableData=new byte[0];
    

    /**
     * CRC校验
     */
    private byte[] crc16=new byte[2];

    /**
     * Set by the initialiser to SCAN_CONFIG. There is no setter, so it cannot change after
     * construction.
     */
    public FileType getFileType() {
        return fileType;
    }

    public int getScan() {
        return scan;
    }

    public void setScan(int scan) {
        // Takes the raw mode code. The default 0x0A is not among the named codes and falls under
        // the field comment's "other" case.
        this.scan = scan;
    }

    public int getConfNumber() {
        return confNumber;
    }

    public void setConfNumber(int confNumber) {
        // Not checked against the 16-group limit or the power-of-two rule in the field comment, so
        // 3 is stored as is.
        this.confNumber = confNumber;
    }

    public int getRowsPerData() {
        return rowsPerData;
    }

    public void setRowsPerData(int rowsPerData) {
        this.rowsPerData = rowsPerData;
    }

    public int getDecoderUnen() {
        return decoderUnen;
    }

    public void setDecoderUnen(int decoderUnen) {
        this.decoderUnen = decoderUnen;
    }

    public int getUmode() {
        return umode;
    }

    public void setUmode(int umode) {
        // The codes 0x00, 0x10 and 0x11 are not contiguous, so the hex code itself is stored and
        // not an index.
        this.umode = umode;
    }

    public int getColFoldMode() {
        return colFoldMode;
    }

    public void setColFoldMode(int colFoldMode) {
        this.colFoldMode = colFoldMode;
    }

    public int getWu() {
        return wu;
    }

    public void setWu(int wu) {
        this.wu = wu;
    }

    public int getHu() {
        return hu;
    }

    public void setHu(int hu) {
        this.hu = hu;
    }

    public int getConTableLen() {
        return conTableData.length;
    }
    
    public byte[] getConTableData() {
        return conTableData;
    }

    public void setConTableData(byte[] conTableData) {
        // Replacing the table also changes getConTableLen. After setConTableData(null), that
        // length call throws.
        this.conTableData = conTableData;
    }

    public byte[] getBackup() {
        return backup;
    }

    public void setBackup(byte[] backup) {
        this.backup = backup;
    }

    public byte[] getCrc16() {
        return crc16;
    }

    public void setCrc16(byte[] crc16) {
        this.crc16 = crc16;
    }
}
