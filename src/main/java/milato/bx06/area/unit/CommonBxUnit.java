/*
 * Base for clock units written as a CommonUnit record. generate fills in the position, the type
 * and the encoded colour, then lets the subclass apply its own data. It then serialises the record
 * and gives null if the codec fails.
 */
package milato.bx06.area.unit;

import milato.bx06.Bx6GScreenProfile;
import milato.bx06.file.ProgramDataBxFile;
import milato.bx06.message.area.unit.CommonUnit;
import milato.bx06.message.common.UnitType;

import uia.message.DataExFactory;
import uia.message.codec.BlockCodecException;

/**
 * 非指针式时钟。
 */
public abstract class CommonBxUnit extends BxUnit {
    
    private CommonUnit  unit;

    /**
     * The constructor is package-private, so only classes in this package can subclass it.
     */
    CommonBxUnit(int x, int y,Bx6GScreenProfile profile) {
        super(x, y, profile);
    }
    
    @Override
    public byte[] generate(ProgramDataBxFile dataFile) {
        // A stored record is reused when one is present; otherwise each call builds a fresh
        // CommonUnit.
        CommonUnit unit=this.unit;
        if (unit==null)unit=new CommonUnit();
        unit.setUnitX(getUnitX());
        unit.setUnitY(getUnitY());
        unit.setUnitType(getUnitType());
        unit.setUnitColor(dataFile.getScreenProfile().encodeColor(getUnitColor()));
        
        // apply runs after the shared fields are set and before serialising, so any offsets and
        // lengths it sets are part of the output.
        apply(unit,dataFile);
        
        try {
            return DataExFactory.serialize("BXG6FAU", "unit.CommonUnit", 
                                            unit, 
                                            dataFile.getScreenProfile().createMessageContext());
        } catch (BlockCodecException ex) {
            return null;
        }
    }
    
    protected abstract void apply(CommonUnit unit,ProgramDataBxFile dataFile);
    
    protected abstract UnitType getUnitType();
    
    /**
     * The ten digits, as the numeric units store them: glyph i shows digit i.
     */
    static final String[] DIGITS = { "0", "1", "2", "3", "4", "5", "6", "7", "8", "9" };

    /**
     * AmPmBxUnit gives Chinese words for CHINESE and AM/PM for any other value.
     */
    public static enum LangType{
        CHINESE,
        ENGLISH
    }
    
    
}
