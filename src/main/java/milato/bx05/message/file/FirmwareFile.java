/*
 * Holds the header fields and binary payload of a firmware image: version, product and IC type
 * codes, backup and controller-type bytes, an eight-byte version, a timestamp string, an
 * encryption seed, a header checksum, the bin data and an overall checksum. Accessors store and
 * return values as given. None of them computes either checksum or checks array lengths. getBinLen
 * is derived from the current bin array, so it follows each call to setBinData.
 */
package milato.bx05.message.file;

import milato.bx05.message.common.FileType;

public class FirmwareFile {

    public static final String ID="file.FirmwareFile";
    
    /**
     * Unlike the other file classes here, the type is a settable field; it starts as FIRMWARE.
     */
    private FileType fileType = FileType.FIRMWARE;
    
    /**
     * 文件版本号,8bit (默认:16)
     */
    private int fileVersion = 16;
    
    /**
     * 产品类型（默认:BX-5Q）：
     * 0x01：BX-3AM；
     * 0x02：BX-AS；
     * 0x03：BX-3S；
     * 0x04：BX-3SI；
     * 0x05：BX-3SY；
     * 0x06：BX-3S5M；
     * 0x07：BX-5M；
     * 0x08：BX-AM；
     * 0x10：BX-5Q；
     * 0x11：BX-5Q3；
     * 0x12：BX-5YY ；
     * 0x13：BX-5YY3;
     * 0x14：BX-5E***。
     */
    private byte productType = 0x10;
    
    /**
     * ICType：
     * 0 无效态, 
     * 1. static IC 。如 38 系列, 35 系列, 41 系列, 40 系列, 46 系列, 08
     * 系列固件升级
     * 2. dynamic IC ,  如 47 系列, 18 系列, 1C 系列, BC/B8/A8 系列固件升级
     */
    private byte icType;
    
    /**
     * 备份, 4bytes
     */
    private byte[] backup = new byte[4];
    
    /**
     * ConvertType：
     * 0:不需要转换，此类型主要用于控制器直接升级的文件，此类文件格
     * 式不用转换(38 ,35, 08, 40, 46 ,41 系列)
     * 
     */
    private byte[] controllerType = new byte[2];

    /**
     * 8bytes
     */
    private byte[] firmwareVersion = new byte[8];

    /**
     * 时间戳:yyyy-MM-dd HH:mm:ss
     */
    private String firmwareDateTime = "2016-03-05 09:04:43";

    /**
     * 加密种子，范围0~255
     */
    private byte encryptionSeed;

    /**
     * 头数据总和校验
     */
    private byte headerChecksum;

    /**
     *  bin文件数据
     */
    private byte[] binData = new byte[0];

    /**
     * 总体校验,intel字节序，ChkSum[0]=00;
     * 校验方式：对非总体校验数据进行累加之和(模0x100)
     */
    private int checksum;


    public FileType getFileType() {
        return fileType;
    }

    public void setFileType(FileType fileType) {
        this.fileType = fileType;
    }

    public int getFileVersion() {
        return fileVersion;
    }

    public void setFileVersion(int fileVersion) {
        this.fileVersion = fileVersion;
    }

    /**
     * Codes are held in a signed byte, so codes from 0x80 upward read back negative unless masked
     * with 0xFF. The listed codes such as 0x10 stay positive.
     */
    public byte getProductType() {
        return productType;
    }

    public void setProductType(byte productType) {
        this.productType = productType;
    }

    public byte getIcType() {
        return icType;
    }

    public void setIcType(byte icType) {
        this.icType = icType;
    }

    public byte[] getBackup() {
        return backup;
    }

    public void setBackup(byte[] backup) {
        this.backup = backup;
    }

    public byte[] getControllerType() {
        return controllerType;
    }

    public void setControllerType(byte[] controllerType) {
        this.controllerType = controllerType;
    }

    public byte[] getFirmwareVersion() {
        return firmwareVersion;
    }

    public void setFirmwareVersion(byte[] firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public String getFirmwareDateTime() {
        return firmwareDateTime;
    }

    /**
     * The string is neither parsed nor validated, so text that does not follow yyyy-MM-dd HH:mm:ss
     * is stored as well.
     */
    public void setFirmwareDateTime(String firmwareDateTime) {
        this.firmwareDateTime = firmwareDateTime;
    }

    public byte getEncryptionSeed() {
        return encryptionSeed;
    }

    /**
     * The field comment gives 0 to 255, but a Java byte holds -128 to 127. A seed of 200 therefore
     * has to be passed as (byte)200 and read back as value & 0xFF.
     */
    public void setEncryptionSeed(byte encryptionSeed) {
        this.encryptionSeed = encryptionSeed;
    }

    public byte getHeaderChecksum() {
        return headerChecksum;
    }

    public void setHeaderChecksum(byte headerChecksum) {
        this.headerChecksum = headerChecksum;
    }
    
    /**
     * Length of the current bin array. It is 0 by default because the array starts empty. After
     * setBinData(null) this call throws NullPointerException.
     */
    public int getBinLen() {
        return binData.length;
    }

    public byte[] getBinData() {
        return binData;
    }

    public void setBinData(byte[] binData) {
        this.binData = binData;
    }

    public int getChecksum() {
        return checksum;
    }

    public void setChecksum(int checksum) {
        // Held as an int and not reduced modulo 0x100. It is not recomputed when the bin data
        // changes.
        this.checksum = checksum;
    }
}
