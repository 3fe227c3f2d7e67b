/*
 * Builds a new single-unit CompositeBxUnit holding a WeekBxUnit for the given WeekStyle. A null
 * style yields null, and CHINESE or any unmatched value uses the Chinese language type.
 */
package milato.bx05.area;

import milato.bx05.Bx5GScreenProfile;
import milato.bx05.area.unit.CommonBxUnit;
import milato.bx05.area.unit.CompositeBxUnit;
import milato.bx05.area.unit.WeekBxUnit;

/** 
 * 提供WeekStyle包含的Unit序列.
 * 
 */
class WeekStyleFactory {

	/** 
	 * 构建Unit序列.
	 * @see CompositeBxUnit 
	 * @param style 星期格式
	 * @param screenProfile  显示器屏幕属性
	 * @return CompositeBxUnit序列
	 */
	static synchronized CompositeBxUnit getBxUnit(WeekStyle style,Bx5GScreenProfile screenProfile) {
		if(style==null) {
			return null;
		}
		
		switch (style) {
		case ENG: return new CompositeBxUnit(
				WeekStyle.ENG.name, 
					  new WeekBxUnit(0,0,screenProfile,CommonBxUnit.LangType.ENGLISH));
		// ENGLISH builds its WeekBxUnit with the boolean false instead of a LangType, and it
		// reuses ENG's name, so both composites carry "WEEK".
		case ENGLISH: return new CompositeBxUnit(
				WeekStyle.ENG.name, 
				new WeekBxUnit(0,0,screenProfile,false));
		// The default branch repeats the CHINESE layout and name.
		case CHINESE:
		default: return new CompositeBxUnit(
				WeekStyle.CHINESE.name,
				new WeekBxUnit(0,0,screenProfile,CommonBxUnit.LangType.CHINESE));
		}
	}
	
	private WeekStyleFactory(){
		
	}

}
