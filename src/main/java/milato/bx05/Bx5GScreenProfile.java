/*
 * Holds one screen's resolution, colour type and matrix layout, and converts Java colours to and
 * from the device's colour codes. Width, height, the series object and the colour type are fixed
 * when the object is built. Only the matrix type can change later, and it starts as RG. The colour
 * type decides which codec encodeColor and decodeColor use, which byte count and factor go into
 * the message constants, and whether isFullColor is true. Font-data reversal is read from the
 * series object.
 */
package milato.bx05;

import java.awt.Color;
import java.util.Map;

import milato.bx05.message.Bx05MessageEnv;
import milato.bx05.series.Bx5G;
import milato.bx05.utils.ColorType1;
import milato.bx05.utils.ColorType2;
import milato.bx05.utils.ColorType2Gray;
import milato.bx05.utils.ColorType565;

/**
 * 用于指定屏幕相关信息，如分辨率等。
 */
public final class Bx5GScreenProfile {

    //显示屏矩阵变换类型
    /**
     * bx-5gs: R&G，R&G,color
     */
    public enum ScreenMatrixType {
        //红绿模式
        RG,
        
        //红绿/绿红模式
        RGGR,
        
        //全彩
        COLOR
    }
    
    //色彩类型
    //1,3,254,255
    /**
     * bx-5gs:单基色，双基色
     */
    public enum ScreenColorType {
        //单基色
        SINGLE(1,"单基色", 1, 4),
        
        //双基色
        DOUBLE(3, "双基色", 1, 8),
        
        //COLOR_GRAY
        COLOR_GRAY(254, "全彩", 2, 64),
        
        //全彩
        COLOR(255, "全彩", 2,64);
        
        /**
         * Wire value of the colour type; typeOf maps a value back to its constant.
         */
        public final int value;
        private final String desc;//显示用
        /**
         * Bytes per colour for this type. It is used only by createMessageConst and toString,
         * together with unitDataFactor.
         */
        private final int colorBytes;
        private final int unitDataFactor;
        
        /**
         * 根据类型值返回枚举常量
         * @param value 类型值
         * @return 枚举常量
         */
        public static ScreenColorType typeOf(int value) {
            // Only 1, 3, 254 and 255 are recognised. Any other value, for example 2, falls through
            // to return null, so callers must check the result.
            switch(value){
            case 1:
                return SINGLE;
            case 3:
                return DOUBLE;
            case 254:
                return COLOR_GRAY;
            case 255:
                return COLOR;
            }
            
            return null;
        }
        
        /**
         * 构造器
         * @param value 类型值
         * @param desc 描述文字，显示用
         */
        private ScreenColorType(int value, String desc, int colorBytes, int unitDataFactor) {
            this.value = value;
            this.desc = desc;
            this.colorBytes = colorBytes;
            this.unitDataFactor = unitDataFactor;
        }
        
        @Override
        public String toString() {
            return this.desc;
        }
    }
    
    private final int width;
    private final int height;
    private final Bx5G bx5g;
    private final ScreenColorType colorType;
    private ScreenMatrixType matrixType;
    
    /**
     * Uses the DOUBLE colour type and the RG matrix by default.
     */
    public Bx5GScreenProfile(int width, int height, Bx5G bx5g) {
        this.width = width;
        this.height = height;
        this.bx5g = bx5g;
        this.colorType = ScreenColorType.DOUBLE;
        this.matrixType = ScreenMatrixType.RG;
    }
    
    /**
     * colorType is not checked. If it is null, the enum switches in encodeColor and decodeColor
     * throw NullPointerException, and so does toString.
     */
    public Bx5GScreenProfile(int width, int height, Bx5G bx5g, ScreenColorType colorType) {
        this.width = width;
        this.height = height;
        this.bx5g = bx5g;
        this.colorType = colorType;
        this.matrixType = ScreenMatrixType.RG;
    }
    
    public ScreenColorType getColorType() {
        return this.colorType;
    }
    
    public ScreenMatrixType getMatrixType() {
        return this.matrixType;
    }
    
    public void setMatrixType(ScreenMatrixType matrixType) {
        this.matrixType = matrixType;
    }
    
    public int getWidth() {
        return this.width;
    }
    
    public int getHeight() {
        return this.height;
    }
    
    /**
     * Both full-colour types count here; each uses 2 colour bytes and a factor of 64.
     */
    public boolean isFullColor() {
        return (this.colorType == ScreenColorType.COLOR 
                || this.colorType == ScreenColorType.COLOR_GRAY);
    }
    
    public boolean isReverseFontData() {
        return bx5g.isReverseFontData();
    }
    
    //组件内建，不要写外部
    public Map<String, Object> createMessageConst() {
        // Passes the colour type's pair of numbers: DOUBLE gives 1 and 8, SINGLE gives 1 and 4,
        // and COLOR gives 2 and 64.
        return Bx05MessageEnv.createInitialValues(
                this.colorType.colorBytes, 
                this.colorType.unitDataFactor);
    }
    
    /**
     * 当前颜色编码转型器。
     * @param color 颜色值
     * @return 等效的BX5内码值
     */
    public int encodeColor(Color color){
        // Each of the four constants picks its own codec. The trailing return is there only
        // because Java needs a return after a switch with no default.
        switch(colorType){
        case SINGLE://单基色
            return ColorType1.encode(color);
        case DOUBLE://双基色
            return ColorType2.encode(color);
        case COLOR_GRAY:
            return ColorType2Gray.encode(color);
        case COLOR: //全彩
            return ColorType565.encode(color);
        }
        
        return 0x01;
    }

    /**
     * 当前颜色编码转型器。
     * @param color BX5内码值
     * @return 等效的java颜色值
     */
    public Color decodeColor(int color){
        // Uses the same codec choice as encodeColor, so a value encoded by this profile is decoded
        // with the matching codec.
        switch(colorType){
        case SINGLE://单基色
            return ColorType1.decode(color);
        case DOUBLE://双基色
            return ColorType2.decode(color);
        case COLOR_GRAY:
            return ColorType2Gray.decode(color);
        case COLOR: //全彩
            return ColorType565.decode(color);
        }
        return null;
    }

    @Override
    public String toString() {
        // A DOUBLE 64x32 profile prints its description, then (64,32), the matrix type,
        // colorBytes:1 and unitDataFactor:8.
        return String.format(
                "%s %s(%s,%s) - matrix:%s colorBytes:%s unitDataFactor:%s", 
                this.bx5g, this.colorType, this.width, this.height, 
                this.matrixType,
                this.colorType.colorBytes,
                this.colorType.unitDataFactor
                );
    }
}
