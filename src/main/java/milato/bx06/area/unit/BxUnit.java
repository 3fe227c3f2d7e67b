package milato.bx06.area.unit;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;

import milato.bx06.Bx6GScreenProfile;
import milato.bx06.file.ProgramDataBxFile;

/**
 * 单元信息。
 */
public abstract class BxUnit {
    
    private int unitX; 
    private int unitY;
    /**
     * The profile is fixed for the unit's life; it supplies color encoding and the font data byte
     * order.
     */
    private final Bx6GScreenProfile profile;
    private Font font;
    private Color unitColor;
    
    /**
     * 创建单元对象。
     * @param x    单元的x坐标。
     * @param y    单元的y坐标。
     * @param profile    屏体
     */
    public BxUnit(int x,int y,Bx6GScreenProfile profile){
        this.unitX=x;
        this.unitY=y;
        this.profile = profile;
        
        // Every unit starts as 16-point plain in red, until its composite or caller sets other
        // values.
        this.font=new Font("宋体",Font.PLAIN,16);
        this.unitColor=Color.red;
    }

    /**
     * 获得屏体信息。
     * @return 
     */
    public Bx6GScreenProfile getScreenProfile() {
        return profile;
    }
    
    /**
     * 返回x坐标。
     * @return 
     */
    public int getUnitX() {
        return unitX;
    }

    /**
     * 设置x坐标值。
     * @param unitX 
     */
    public void setUnitX(int unitX) {
        this.unitX = unitX;
    }

    /**
     * 返回y坐标。
     * @return 
     */
    public int getUnitY() {
        return unitY;
    }

    /**
     * 设置y坐标。
     * @param unitY 
     */
    public void setUnitY(int unitY) {
        this.unitY = unitY;
    }
    
    /**
     * 返回字体信息。
     * @return 
     */
    public Font getFont() {
        return font;
    }

    /**
     * 设置字体信息。
     * @param font  字体信息。
     */
    public void setFont(Font font) {
        this.font = font;
    }

    /**
     * 返回单元颜色。
     * @return 
     */
    public Color getUnitColor() {
        return unitColor;
    }

    /**
     * 设置单元颜色。
     * @param unitColor 
     */
    public void setUnitColor(Color unitColor) {
        this.unitColor = unitColor;
    }
    
    /**
     * 生成数据。
     * @param dataFile
     * @return  数据信息。
     */
    public abstract byte[] generate(ProgramDataBxFile dataFile);
    
    /**
     * 根据字体信息来计算宽度。
     * @param g2d   2D绘图对象。
     * @return  返回宽度。
     */
    public int calculateUnitWidth(Graphics2D g2d){
        // A unit that does not measure itself counts as width 0. Arrange then still leaves its
        // 1-pixel gap.
        return 0;
    }
    
    /**
     * 根据x,y坐标显示单元内容。
     * @param g2d
     * @param areaX
     * @param areaY 
     */
    public abstract void preview(Graphics2D g2d,int areaX,int areaY);

    /**
     * 绘图。
     * @param g2d 
     */
    public void darw(Graphics2D g2d){
        
    }
}
