package milato.bx06.area.unit;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;

import milato.bx06.Bx6GScreenProfile;
import milato.bx06.file.ProgramDataBxFile;
import milato.bx06.message.area.unit.GlyphUnit;
import milato.bx06.utils.WordBinary;

import uia.message.DataExFactory;
import uia.message.codec.BlockCodecException;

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
     * Renders each word with the unit's font into one glyph, appends the glyphs to the data file
     * and points the unit at them.
     */
    protected void store(GlyphUnit unit, ProgramDataBxFile dataFile, String... words) {
        byte[] fontData = WordBinary.encode(words, font, profile.isReverseFontData()).getFull();
        unit.setDataOffset(dataFile.getCurrentOffset());
        unit.setDataLen(fontData.length);
        dataFile.add(fontData);
    }

    /**
     * Places the unit record here, in the unit's colour, and serializes it; null when that fails,
     * as CommonBxUnit.generate gives.
     */
    protected byte[] serialize(String id, GlyphUnit unit, ProgramDataBxFile dataFile) {
        unit.setUnitX(unitX);
        unit.setUnitY(unitY);
        unit.setUnitColor(profile.encodeColor(unitColor));
        try {
            return DataExFactory.serialize("BXG6FAU", id, unit, dataFile.getScreenProfile().createMessageContext());
        } catch (BlockCodecException ex) {
            return null;
        }
    }

    /**
     * Draws text with the unit's font and colour at the unit's place in the area.
     */
    protected void drawText(Graphics2D g2d, int areaX, int areaY, String text) {
        g2d.setFont(font);
        g2d.setColor(unitColor);
        g2d.drawString(text, unitX + areaX, unitY + areaY + g2d.getFontMetrics().getAscent());
    }

    /**
     * The width of the widest text in the graphics' current font.
     */
    protected static int widest(Graphics2D g2d, String... texts) {
        int width = 0;
        for (String text : texts) {
            width = Math.max(width, g2d.getFontMetrics().stringWidth(text));
        }
        return width;
    }

    /**
     * 绘图。
     * @param g2d 
     */
    public void darw(Graphics2D g2d){
        
    }
}
