/*
 * Maps a WeekStyle to a CompositeBxUnit that pairs the style's label with a WeekBxUnit at origin
 * 0,0. A null style returns null, and CHINESE is handled by the default branch.
 */
package milato.bx06.area;

import milato.bx06.Bx6GScreenProfile;
import milato.bx06.area.unit.CommonBxUnit.LangType;
import milato.bx06.area.unit.CompositeBxUnit;
import milato.bx06.area.unit.WeekBxUnit;

class WeekStyleFactory {
    static synchronized CompositeBxUnit getBxUnit(WeekStyle style,Bx6GScreenProfile screenProfile){
        if(style==null)
            return null;
        switch(style){
            // ENG and ENGLISH share the label, but ENG builds its week unit with a language type,
            // while ENGLISH passes a false flag instead.
            case ENG:return new CompositeBxUnit(WeekStyle.ENG.name,new WeekBxUnit(0, 0, screenProfile,LangType.ENGLISH));
            case ENGLISH:return new CompositeBxUnit(WeekStyle.ENGLISH.name,new WeekBxUnit(0, 0, screenProfile,false));
            default:
                return new CompositeBxUnit(WeekStyle.CHINESE.name,new WeekBxUnit(0, 0, screenProfile,LangType.CHINESE));
        }
    }
    
    private WeekStyleFactory(){}
}
