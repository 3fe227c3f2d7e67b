/*
 * Holds the mode byte, font data and colour of a unit whose type is given at construction; the
 * no-argument constructor picks UnitType.YEAR.
 */
package milato.bx05.message.area.unit;

import milato.bx05.message.common.UnitType;
import milato.bx05.message.file.FontData;

public class CommonUnit extends AbstractUnit {
    public static final String ID="unit.CommonUnit";
    
    /**
     * Starts at 0 because it has no initializer.
     */
    private byte unitMode;
    /**
     * Each instance creates its own FontData until a setter replaces it.
     */
    private FontData fontData=new FontData();
    private int unitColor=1;

    public CommonUnit(){
        this(UnitType.YEAR);
    }
    
    public CommonUnit(UnitType unitType){
        super(unitType);
    }
    

    public int getUnitColor() {
        return unitColor;
    }
    public void setUnitColor(int unitColor) {
        this.unitColor = unitColor;
    }
    public byte getUnitMode() {
        return unitMode;
    }
    public void setUnitMode(byte unitMode) {
        this.unitMode = unitMode;
    }
    public FontData getFontData() {
        return fontData;
    }
    public void setFontData(FontData fontData) {
        this.fontData = fontData;
    }

    
    
}
