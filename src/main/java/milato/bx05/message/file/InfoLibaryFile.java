package milato.bx05.message.file;

/**
 * Notes on the barcode info file; 1D barcode entries come before 2D entries.
 */
public class InfoLibaryFile {

    /**
     * 单维码信息： 
     * 1：不支持该功能； 
     * 2：条码宽度, 4 bit, 范围 1~8（依次对应各种模式）； 
     * 3：条码高度, 8bit。 注:①不支持旋转,不支持对齐方式;②采用内部包装方式，不支持外部包装; 
     * 条码个数为 2 倍，先 1D 条码，再 2D 条码
     */
}
