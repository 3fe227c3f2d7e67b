/*
 * Lists the result codes that errors are reported with, each paired with a human-readable Chinese
 * description. typeOf turns an int code into a constant, and toString returns that description
 * instead of the constant name.
 */
package milato.bx06.message.common;

public enum ErrorType {
    
    /**
     * Codes 0 through 29 are contiguous and match the switch cases in typeOf one to one.
     */
    NO               (0,  "正確"),  
    OUT_OF_GROUP     (1,  "命令組錯誤"),  
    NOCMD            (2,  "此命令不存在"),  
    BUSY             (3,  "控制器忙碌"),
    
    MEMORY_VOLUME    (4,  "存儲器容量越界"), 
    CHECKSUM         (5,  "數據包校驗錯誤"),  
    FILE_NOT_EXIST   (6,  "文件不存在"), 
    FLASH            (7,  "Flash 訪問錯誤"),  
    FILE_DOWNLOAD    (8,  "文件下載錯誤"),
    FILE_NAME        (9,  "文件名錯誤"),  
    FILE_TYPE        (10, "文件類型錯誤"),  
    FILE_CRC16       (11, "文件校驗錯誤"),  
    FONT_NOT_EXIST   (12, "字庫文件不存在"),  
    
    FIRMWARE_TYPE    (13, "Firmware 與控制器類型不匹配"),  
    DATE_TIME_FORMAT (14, "是其時間格式錯誤"),  
    FILE_EXIST       (15, "此文件已存在"),  
    FILE_BLOCK_SUM   (16, "文件區塊號錯誤"),
   
    CONTROLLER_TYPE  (17, "控制器類型不匹配"),  
    SCREEN_PARAM     (18, "控制器參數越界或錯誤"), 
    CONTROLLER_ID    (19, "控制器編號錯誤"),  
    USER_SECRET      (20, "用戶密碼錯誤"),  
    OLD_USER_SECRET  (21, "輸入的舊密碼不正確"),  
    PHY1_NO_SECRET   (22, "底層無密碼，上位機有密碼"),  
    PHY1_USE_SECRET  (23, "底層有密碼，上位機無密碼"),  
    RTC              (24, "時鐘芯片故障"),  
    CMD_PARAM        (25, "命令參數錯誤"), 
     
    CASCADE_COMM     (26, "極聯系統通訊故障"),
    
    NO_BATTLE_AREA (27, "無戰鬥時間區域"),
    NO_TIME_AREA   (28, "無秒表區域"),
    
    FPGA_COMM     (29, "与后级扫描模块通讯故障"),
    
    // negative values are raised locally, not by the controller
    TIMEOUT       (-1, "逾时未回应"),
    CONN_BROKEN   (-2, "断线"),
    DATA_DECODE   (-3, "解析錯誤"),
    SCREEN_NOCONFIG   (-4, "屏參未加載"),
            ;
    
    
    
    
    /**
     * This is the numeric code that typeOf matches. It is an int rather than a byte, unlike the
     * codes in the other enums here.
     */
    public final int value;
    /**
     * This text is returned by toString in place of the constant name.
     */
    private final String desc;
    
    private ErrorType(int value, String desc) {
        this.value = value;
        this.desc = desc;
    }
    
    /**
     * Returns null for any code outside 0 to 29 and -1 to -4, for example 30 or -5, so a caller
     * that looks up an unexpected code gets no constant and must handle null itself.
     */
    public static ErrorType typeOf(int value) {
        switch(value) {
        case 0:   return ErrorType.NO;   
        case 1:   return ErrorType.OUT_OF_GROUP;    
        case 2:   return ErrorType.NOCMD;   
        case 3:   return ErrorType.BUSY;
        case 4:   return ErrorType.MEMORY_VOLUME;    
        case 5:   return ErrorType.CHECKSUM;
        case 6:   return ErrorType.FILE_NOT_EXIST;
        case 7:   return ErrorType.FLASH;   
        case 8:   return ErrorType.FILE_DOWNLOAD;
        case 9:   return ErrorType.FILE_NAME;   
        case 10:  return ErrorType.FILE_TYPE;   
        case 11:  return ErrorType.FILE_CRC16;  
        case 12:  return ErrorType.FONT_NOT_EXIST;  
        case 13:  return ErrorType.FIRMWARE_TYPE;  
        case 14:  return ErrorType.DATE_TIME_FORMAT;  
        case 15:  return ErrorType.FILE_EXIST; 
        case 16:  return ErrorType.FILE_BLOCK_SUM;
        case 17:  return ErrorType.CONTROLLER_TYPE;  
        case 18:  return ErrorType.SCREEN_PARAM;
        case 19:  return ErrorType.CONTROLLER_ID;  
        case 20:  return ErrorType.USER_SECRET;  
        case 21:  return ErrorType.OLD_USER_SECRET;  
        case 22:  return ErrorType.PHY1_NO_SECRET;  
        case 23:  return ErrorType.PHY1_USE_SECRET;  
        case 24:  return ErrorType.RTC;  
        case 25:  return ErrorType.CMD_PARAM; 
        case 26:  return ErrorType.CASCADE_COMM;
        case 27:  return ErrorType.NO_BATTLE_AREA;
        case 28:  return ErrorType.NO_TIME_AREA; 
        case 29:  return ErrorType.FPGA_COMM;
        case -1:  return ErrorType.TIMEOUT;
        case -2:  return ErrorType.CONN_BROKEN;
        case -3:  return ErrorType.DATA_DECODE;
        case -4:  return ErrorType.SCREEN_NOCONFIG;
        default:
            return null;
        }
    }

    /**
     * Overrides the enum's default, so string concatenation or printing of CHECKSUM yields its
     * description text rather than "CHECKSUM". Use name() to get the identifier.
     */
    public String toString() {
        return this.desc;
    }
    
}
