/*
 * Fixed-text unit, such as a separator. The same string goes to store, preview and the width
 * measure, so what is sent, drawn and measured all agree.
 */
package milato.bx06.area.unit;

import java.awt.Graphics2D;

import milato.bx06.Bx6GScreenProfile;
import milato.bx06.file.ProgramDataBxFile;
import milato.bx06.message.area.unit.CommonUnit;
import milato.bx06.message.common.UnitType;

/**
 * 固定文字，如分隔符。
 */
public class StringBxUnit extends CommonBxUnit {

    /**
     * Final, so the text is set once in the constructor and cannot change afterwards.
     */
    private final String text;

    public StringBxUnit(int x, int y, Bx6GScreenProfile profile, String text) {
        super(x, y, profile);
        this.text = text;
    }

    @Override
    protected UnitType getUnitType() {
        return UnitType.TEXT;
    }

    @Override
    protected void apply(CommonUnit unit, ProgramDataBxFile dataFile) {
        // The whole text is one glyph.
        store(unit, dataFile, text);
    }

    @Override
    public void preview(Graphics2D g2d, int areaX, int areaY) {
        drawText(g2d, areaX, areaY, text);
    }

    @Override
    public int calculateUnitWidth(Graphics2D g2d) {
        return widest(g2d, text);
    }
}
