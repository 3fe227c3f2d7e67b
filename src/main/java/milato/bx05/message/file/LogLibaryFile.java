package milato.bx05.message.file;

/**
 * Notes on the logo height field: the low 12 bits give the valid height and the high bits choose
 * the display rows.
 */
public class LogLibaryFile {

    /*
        HL:LOGO 有效高度, 12bit (两个字节，不足两位前补 0xFF)。 
        
        例 1:传 000C(12,有效高度 12), 全部显示 
        例 2:传 F00C(12,有效高度 12, 全部显示), 从 Y 为 4 显示到为 16 
        例 3:传 900C(12,有效高度 12, 全部显示), 从 Y 为 4 显示到为 15 
        例 4:传 000F(15,有效高度 15),全部显示 
        例 5:传 400F(15,有效高度 15),从Y为 16显示到Y为 30 
        例 6:传 D00F(15,有效高度 15),从Y为 16显示到Y为 31     
     */
    
}
