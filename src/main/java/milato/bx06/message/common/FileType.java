/*
 * Names file kinds by byte code and one-letter prefix, used in four-character file names such as
 * P007. create builds such a name from a number, validate checks a name against this kind's
 * prefix, and typeOf maps a byte code back to a kind.
 */
package milato.bx06.message.common;

import java.text.DecimalFormat;

public enum FileType {
    
    PROGRAM       ((byte) 0,  "P"),    // "节目文件";
    CONTROL_CONFIG((byte) 1,  "C"),    // "控制卡配置";
    SCAN_CONFIG   ((byte) 2,  "S"),    // "扫描配置";
    PLAYING_LIST  ((byte) 3,  "L"),    // "播放列表";
    FIRMWARE      ((byte) 4,  "F"),    // "控制卡Firmware, 底层程序";
    FONT_LIBRARY  ((byte) 5,  "O"),    // "字库文件";
    LOG_FILE      ((byte) 6,  "G"),    // "日志文件";
    INFO_LIBRARY  ((byte) 7,  "I"),
    CUSTOMIZE     ((byte) 8,  "A"),    // "自定义";
    PROGRAM_DATA  ((byte) 9,  "D"),
    SPECIAL_SCREEN((byte)10,  "Y"),    // "异型屏配置文件";
    CUSTOMER_LOGO ((byte)11,  "E"),    // "用户LOGO照片";
    VOICE         ((byte)12,  "V"),
    ;
    
    public final byte value;
    /**
     * This is a single-letter prefix. All thirteen are distinct, so a name's first letter
     * identifies its kind.
     */
    public final String ch;  
    
    private FileType(byte value, String ch) {
        this.value = value;
        this.ch = ch;
    }    
    
    /**
     * Clamps id into 0..999 and zero-pads it to three digits. For PROGRAM, create(7) gives P007,
     * 1234 gives P999 and -5 gives P000.
     */
    public String create(int id) {
        return ""+ch+
            (new DecimalFormat("000")).format(Math.min(Math.max(0, id), 999));
    }
    
    /**
     * The name must be exactly four bytes in the platform default charset. Its first character
     * must be this kind's prefix, and the rest must parse as an int. An empty name fails the
     * length test before substring runs, and a null name throws.
     */
    public boolean validate(String name) {
        if(name.getBytes().length!=4) return false;
        if(!this.ch.equals(name.substring(0,1))) return false;
        try {
            Integer.parseInt(name.substring(1));
            return true;
        } catch(Exception e) {
            return false;
        }                
    }
    
    /**
     * Returns null for codes outside 0..12.
     */
    public static FileType typeOf(byte value) {
        switch(value) {
        case 0:   return FileType.PROGRAM; 
        case 1:   return FileType.CONTROL_CONFIG; 
        case 2:   return FileType.SCAN_CONFIG; 
        case 3:   return FileType.PLAYING_LIST; 
        case 4:   return FileType.FIRMWARE; 
        case 5:   return FileType.FONT_LIBRARY; 
        case 6:   return FileType.LOG_FILE; 
        case 7:   return FileType.INFO_LIBRARY; 
        case 8:   return FileType.CUSTOMIZE; 
        case 9:   return FileType.PROGRAM_DATA; 
        case 10:  return FileType.SPECIAL_SCREEN; 
        case 11:  return FileType.CUSTOMER_LOGO; 
        case 12:  return FileType.VOICE; 
        default:
            return null;
        }
    }
    
}
