/*
 * Shows a morning/afternoon marker as a clock unit. apply stores both words as glyphs in the
 * program data file, and preview picks one of them from the current hour. The language chooses
 * Chinese words or AM/PM and defaults to Chinese.
 */
package milato.bx06.area.unit;

import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.util.Calendar;

import milato.bx06.Bx6GScreenProfile;
import milato.bx06.file.ProgramDataBxFile;
import milato.bx06.message.area.unit.CommonUnit;
import milato.bx06.message.common.UnitType;
import milato.bx06.utils.WordBinary;

/**
 * 上下午显示位。
 */
public class AmPmBxUnit extends CommonBxUnit {

    private LangType lang;

    public AmPmBxUnit(int x, int y, Bx6GScreenProfile profile) {
        super(x, y, profile);
        this.lang=LangType.CHINESE;
    }

    public AmPmBxUnit(int x, int y, Bx6GScreenProfile profile, LangType lang) {
        super(x, y, profile);
        this.lang = lang;
    }
    
    public LangType getLang() {
        return lang;
    }

    public void setLang(LangType lang) {
        this.lang = lang;
    }
    
    @Override
    protected UnitType getUnitType() {
        return UnitType.AMPM;
    }

    @Override
    protected void apply(CommonUnit unit, ProgramDataBxFile dataFile) {
        // Glyph order is fixed: index 0 holds the morning word and index 1 the afternoon word.
        String[] contents=mode0();
        
        byte[] fontData=WordBinary.encode(contents, 
                                          getFont(), 
                                          getScreenProfile().isReverseFontData()).getFull();
        
        // The offset is read before the bytes are added, so it marks where they start.
        unit.setDataOffset(dataFile.getCurrentOffset());
        unit.setDataLen(fontData.length);
        dataFile.add(fontData);
    }

    @Override
    public void preview(Graphics2D g2d, int areaX, int areaY) {
        String text=null;
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // Hours 0 to 11 give the morning word and 12 to 23 the afternoon word.
        if (hour < 12) {
            text =  lang==LangType.CHINESE? "上午": "AM";
        } else {
            text =  lang==LangType.CHINESE? "下午": "PM";
        }
         
        g2d.setFont(getFont());
        FontMetrics fm= g2d.getFontMetrics();

        g2d.setColor(getUnitColor());
        g2d.drawString(text, getUnitX()+areaX, getUnitY()+areaY+fm.getAscent());
    }
    
   
    @Override
    public int calculateUnitWidth(Graphics2D g2d) {
        // Measures in the graphics' current font rather than the unit's own font. Chinese width
        // comes from 下午, and any other language from AM.
        FontMetrics fontMetrics= lang==LangType.CHINESE?g2d.getFontMetrics():g2d.getFontMetrics();
        return fontMetrics.stringWidth(lang==LangType.CHINESE?"下午":"AM");
    }
    
    private String[] mode0() {
        String text1 = null, text2 = null;
        if (lang == LangType.CHINESE) {
            text1 = "上午";
            text2 = "下午";
        } else {
            text1 = "AM";
            text2 = "PM";
        }

        return new String[]{text1, text2};
    }
    
}
