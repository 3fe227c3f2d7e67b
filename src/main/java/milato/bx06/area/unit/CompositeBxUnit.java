/*
 * Groups several units into one named item that shares a font and a colour; setting either one
 * pushes it to every member. arrange lays the members out left to right with a one-pixel gap, and
 * preview and draw hand the graphics to each member in turn. Adding a unit replaces the member
 * array with a copy one slot longer.
 */
package milato.bx06.area.unit;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

/**
 * 复合单元。
 */
public class CompositeBxUnit {
    private BxUnit[] units;
    private Font font;
    private Color foreground;
    private String name;
    
    /**
     * 创建复合单元。
     * @param name  单元的名称。
     * @param units 复合单元的单元列表。
     */
    public CompositeBxUnit(String name, BxUnit... units) {
        this.name = name;
        // The array is used as given and must not be null, because the font and colour setters
        // called next iterate over it.
        this.units = units;
        this.setFont(new Font("宋体", Font.PLAIN, 16));
        this.setForeground(Color.red);
    }
    
    /**
     * 将单元插入到序列头部。
     * @param unit 待插入的单元。
     */
    public void addHead(BxUnit unit){
        // A unit added here gets neither the composite's font nor its colour until setFont or
        // setForeground is called again.
        BxUnit[] temp=new BxUnit[units.length+1];
        temp[0]=unit;
        for(int i=0;i<units.length;i++){
            temp[i+1]=units[i];
        }
        this.units=temp;
    }
    
    /**
     * 将单元插入序列尾部。
     * @param unit 待插入单元。
     */
    public void addTail(BxUnit unit){
        BxUnit[] temp=new BxUnit[units.length+1];
        for(int i=0;i<units.length;i++){
            temp[i]=units[i];
        }
        temp[temp.length-1]=unit;
        this.units=temp;
    }
    
    /**
     * 偏移所有单元x坐标。
     * @param offset    偏移值。
     */
    public void offsetX(int offset){
        if (units==null){
            return;
        }
        for(BxUnit unit:units){
            unit.setUnitX(unit.getUnitX()+offset);
        }
    }
    
    /**
     * 偏移所有单元y坐标。
     * @param offset    偏移值。
     */
    public void offsetY(int offset){
        if (units==null){
            return;
        }
        for(BxUnit unit:units){
            unit.setUnitY(unit.getUnitY()+offset);
        }
    }
    
    /**
     * 返回复合单元的x坐标。
     * @return  返回x坐标。
     */
    public int getX() {
        // The first unit's position stands for the whole composite; with no units it is 0.
        return units==null|| units.length==0?0:units[0].getUnitX();
    }

    /**
     * 返回复合单元的y坐标。
     * @return  返回y坐标。
     */
    public int getY() {
        return units==null|| units.length==0?0:units[0].getUnitY();
    }

    /**
     * 返回单元列表。
     * @return 
     */
    public BxUnit[] getUnits() {
        return units;
    }

    /**
     * 返回复合单元的字体对象。
     * @return 
     */
    public Font getFont() {
        return font;
    }

    /**
     * 设置复合单元的字体对象。
     * @param font  字体对象。
     */
    public void setFont(Font font) {
        this.font = font;
        for(BxUnit unit:units){
            unit.setFont(font);
        }
    }

    /**
     * 返回复合单元的前景色。
     * @return 
     */
    public Color getForeground() {
        return foreground;
    }

    /**
     * 设置复合单元的前景色。
     * @param foreground    设置前景色。
     */
    public void setForeground(Color foreground) {
        this.foreground = foreground;
        for(BxUnit unit:units){
            unit.setUnitColor(foreground);
        }
    }
    
    /**
     * 将复合单元排列为一行。
     * @param container 容器矩形。
     * @param x 复合单元在行内的x坐标。
     * @param y 复合单元在行内的y坐标。
     * @param center    是否居中设置。
     * @return 复合单元与容器矩形合并后的矩形区域。可能超过给定的矩形范围。
     */
    public Rectangle arrange(Rectangle container,int x,int y,boolean center){
        // The image only supplies a Graphics2D that carries the composite's font for measuring.
        BufferedImage contentImage = new BufferedImage(300, 64, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g2d=contentImage.createGraphics();
        g2d.setColor(this.foreground);
        g2d.setFont(getFont());
        
        int width=0;
        if (units.length>0){
            for(BxUnit unit:units){
                // Units sit one pixel apart. Widths 20, 8 and 20 starting at x 10 place them at
                // 10, 31 and 40. After the trailing gap is dropped, the total width is 50.
                unit.setUnitX(x+width);
                unit.setUnitY(y);
                int dx=unit.calculateUnitWidth(g2d)+1;
                width+=dx;
            }
            width-=1;
        }
        
        
        // The result is the union of the container and the row, with the row as tall as the font's
        // line height.
        int x1 = Math.min(x,container.x);
        int y1 = Math.min(y,container.y);
        int x2 = Math.max(x+width,container.x+container.width);
        int y2 = Math.max(g2d.getFontMetrics().getHeight()+y,container.y+container.height);
        if (center){
            // fix moves the row to the middle of the union. A container of (0,0,128,32) with x 10
            // and width 50 gives fix 29, so the row starts at 39.
            int fix=x1-x+(x2-x1-width)/2;
            for(BxUnit unit:units){
                unit.setUnitX(unit.getUnitX()+fix);
            }
        }


        return new Rectangle(x1,y1,x2-x1,y2-y1);
    }
    
    /**
     * 2D绘图时所指定的坐标系偏移量。
     * @param g2d   绘图对象。
     * @param areaX 单元相对于坐标系的偏移。
     * @param areaY 单元相对于坐标系的偏移。
     */
    public void preview(Graphics2D g2d,int areaX,int areaY){
        // Members may set their own font and colour while drawing, so these act only as defaults.
        g2d.setFont(font);
        g2d.setColor(foreground);
        
        for(BxUnit unit:units){
            unit.preview(g2d, areaX, areaY);
        }
    }
    
    /**
     * 2D绘图。
     * @param g2d   绘图对象。
     */
    public void draw(Graphics2D g2d){
        g2d.setFont(font);
        g2d.setColor(foreground);
        
        for(BxUnit unit:units){
            unit.darw(g2d);
        }
    }

    /**
     * 返回单元名称。
     *   用于列表中的显示。
     * @return 
     */
    @Override
    public String toString() {
        return name;
    }

}
