/*
 * Converts a DateStyle into a CompositeBxUnit that is named by the style's text. The unit is built
 * from year, month and day units, with literal StringBxUnits between them as separators. Each call
 * returns new unit objects positioned at (0,0) for the given screen profile. A null style returns
 * null. The private constructor leaves only the static method for use.
 */
package milato.bx06.area;

import milato.bx06.Bx6GScreenProfile;
import milato.bx06.area.unit.BxUnit;
import milato.bx06.area.unit.CompositeBxUnit;
import milato.bx06.area.unit.DayBxUnit;
import milato.bx06.area.unit.DayBxUnit.DayBxUnitMode;
import milato.bx06.area.unit.MonthBxUnit;
import milato.bx06.area.unit.MonthBxUnit.MonthBxUnitMode;
import milato.bx06.area.unit.StringBxUnit;
import milato.bx06.area.unit.YearBxUnit;
import milato.bx06.area.unit.YearBxUnit.YearBxUnitMode;

class DateStyleFactory {
	
	
	 /**
	  * The method is synchronized on the class, and each result is freshly built, so callers never
	  * share unit instances.
	  */
	 static synchronized CompositeBxUnit getBxUnit(DateStyle style, Bx6GScreenProfile screenProfile) {
		 // A null style yields null rather than a default layout, so callers must check the
		 // result.
		 if (style==null) return null;
		 
		 switch (style) {
		 	case YYYY_MM_DD_1:
						 
		 		// The array order is the display order, so this case gives a four-digit year, "-",
		 		// month, "-", day, under the name "YYYY-MM-DD".
		 		return new CompositeBxUnit(DateStyle.YYYY_MM_DD_1.name, 
		 				new BxUnit[] {
		 			new YearBxUnit(0, 0, screenProfile,YearBxUnitMode.Y4),
		 			new StringBxUnit(0, 0, screenProfile, "-"),
		 			new MonthBxUnit(0, 0, screenProfile),
		 			new StringBxUnit(0, 0, screenProfile, "-"),
		 			new DayBxUnit(0, 0, screenProfile),
		 	}) ;
		 	case YYYY_MM_DD_2:
		 		
		 		return new CompositeBxUnit(DateStyle.YYYY_MM_DD_2.name, 
		 				new BxUnit[] {
				 			new YearBxUnit(0, 0, screenProfile,YearBxUnitMode.Y4),
				 			new StringBxUnit(0, 0, screenProfile, "/"),
				 			new MonthBxUnit(0, 0, screenProfile),
				 			new StringBxUnit(0, 0, screenProfile, "/"),
				 			new DayBxUnit(0, 0, screenProfile),
				 	}) ;
		 	// Only this style and MM_DD_3 end with a trailing literal unit; this case builds six
		 	// units.
		 	case YYYY_MM_DD_3:
		 		
		 		return new CompositeBxUnit(DateStyle.YYYY_MM_DD_3.name, 
		 				new BxUnit[] {
				 			new YearBxUnit(0, 0, screenProfile,YearBxUnitMode.Y4),
				 			new StringBxUnit(0, 0, screenProfile, "年"),
				 			new MonthBxUnit(0, 0, screenProfile),
				 			new StringBxUnit(0, 0, screenProfile, "月"),
				 			new DayBxUnit(0, 0, screenProfile),
				 			new StringBxUnit(0, 0, screenProfile, "日")
				 	}) ;
		 	// The order is reversed from the year-first styles, but the year still uses mode Y4.
		 	case DD_MM_YYYY_1:
		 		
		 		return new CompositeBxUnit(DateStyle.DD_MM_YYYY_1.name, 
		 				new BxUnit[] {
				 			new DayBxUnit(0, 0, screenProfile),
				 			new StringBxUnit(0, 0, screenProfile, "-"),
				 			new MonthBxUnit(0, 0, screenProfile),
				 			new StringBxUnit(0, 0, screenProfile, "-"),
				 			new YearBxUnit(0, 0, screenProfile,YearBxUnitMode.Y4),
				 	}) ;
		 	case DD_MM_YYYY_2:
		 		
		 		return new CompositeBxUnit(DateStyle.DD_MM_YYYY_2.name, 
		 				new BxUnit[] {
				 			new DayBxUnit(0, 0, screenProfile),
				 			new StringBxUnit(0, 0, screenProfile, "/"),
				 			new MonthBxUnit(0, 0, screenProfile),
				 			new StringBxUnit(0, 0, screenProfile, "/"),
				 			new YearBxUnit(0, 0, screenProfile,YearBxUnitMode.Y4),
				 	}) ;
		 	// The month-day styles build three or four units and contain no year unit.
		 	case MM_DD_1:
		 		
		 		return new CompositeBxUnit(DateStyle.MM_DD_1.name, 
		 				new BxUnit[] {
				 			new MonthBxUnit(0, 0, screenProfile),
				 			new StringBxUnit(0, 0, screenProfile, "-"),
				 			new DayBxUnit(0, 0, screenProfile)
				 	}) ;
		 	case MM_DD_2:
		 		
		 		return new CompositeBxUnit(DateStyle.MM_DD_2.name, 
		 				new BxUnit[] {
				 			new MonthBxUnit(0, 0, screenProfile),
				 			new StringBxUnit(0, 0, screenProfile, "/"),
				 			new DayBxUnit(0, 0, screenProfile)
				 	}) ;
		 	case MM_DD_3:
		 		
		 		return new CompositeBxUnit(DateStyle.MM_DD_3.name, 
		 				new BxUnit[] {
				 			new MonthBxUnit(0, 0, screenProfile),
				 			new StringBxUnit(0, 0, screenProfile, "月"),
				 			new DayBxUnit(0, 0, screenProfile),
				 			new StringBxUnit(0, 0, screenProfile, "日")
				 	}) ;
		 	case DD_MM_1:
		 		
		 		return new CompositeBxUnit(DateStyle.DD_MM_1.name, 
		 				new BxUnit[] {
				 			new DayBxUnit(0, 0, screenProfile),
				 			new StringBxUnit(0, 0, screenProfile, "-"),
				 			new MonthBxUnit(0, 0, screenProfile)
				 	}) ;
		 	// The lunar style has no separator units: a Chinese-era year, a lunar month and a
		 	// lunar day.
		 	case LUNAR:
		 		return new CompositeBxUnit(DateStyle.LUNAR.name, 
		 				new BxUnit[] {
				 			new YearBxUnit(0, 0, screenProfile,YearBxUnitMode.CHINESE_ERA),
				 			new MonthBxUnit(0, 0, screenProfile,MonthBxUnitMode.LUNAR),
				 			new DayBxUnit(0, 0, screenProfile,DayBxUnitMode.LUNAR)		 			
				 	}) ;
		 	// Every current constant has its own case, so this branch is reached only for a
		 	// constant without one; it falls back to the YYYY-MM-DD layout.
		 	default:
		 		
		 		return new CompositeBxUnit(DateStyle.YYYY_MM_DD_1.name, 
		 				new BxUnit[] {
				 			new YearBxUnit(0, 0, screenProfile,YearBxUnitMode.Y4),
				 			new StringBxUnit(0, 0, screenProfile, "-"),
				 			new MonthBxUnit(0, 0, screenProfile),
				 			new StringBxUnit(0, 0, screenProfile, "-"),
				 			new DayBxUnit(0, 0, screenProfile),
				 	});
		 }
		 
	 }

	/**
	 * No instances are made; the factory is used only through its static method.
	 */
	private DateStyleFactory() {
		
	}
}
