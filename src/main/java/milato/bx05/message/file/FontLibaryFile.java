package milato.bx05.message.file;

/**
 * Notes on font library file types; any font parts sent together must go without other commands
 * between them, or none of them takes effect.
 */
public class FontLibaryFile {

    /*
     * 0x3BH：内码描述表
     * 0x3CH：内码索引表
     *         注:先索引扫描扫描完内码索引表再打开对应的内码表
     * 0x3DH：英文 8*16 点阵字库
     * 0x3EH：汉字 16*16 点阵字库
     * 0x3FH：12*12 点阵字库
     *0x40EEH: 24*24 点阵字库
     *0x41H：32*32 点阵字库
     *0x49H：方案包（新增装载字库方案 0x49）
     *     注：发送字库必须连续执行，中间不能插入其他命令请求。
     *     例如发送内码描述表和内码索引表+汉字 16*16 点阵字库，必须连 续发送才能生效；
     *           发送了其中某个部分都不生效
     */
}
