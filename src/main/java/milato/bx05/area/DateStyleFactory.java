/*
 * Builds the on-screen unit layout for a DateStyle as a CompositeBxUnit that combines year, month
 * and day units with literal separator units, all created at offset 0,0 against the given screen
 * profile. Every call constructs new unit objects. A null style yields null, and any style without
 * its own case falls back to the YYYY_MM_DD_1 layout.
 */
package milato.bx05.area;

import milato.bx05.Bx5GScreenProfile;
import milato.bx05.area.unit.BxUnit;
import milato.bx05.area.unit.CompositeBxUnit;
import milato.bx05.area.unit.DayBxUnit;
import milato.bx05.area.unit.DayBxUnit.DayBxUnitMode;
import milato.bx05.area.unit.MonthBxUnit;
import milato.bx05.area.unit.MonthBxUnit.MonthBxUnitMode;
import milato.bx05.area.unit.StringBxUnit;
import milato.bx05.area.unit.YearBxUnit;
import milato.bx05.area.unit.YearBxUnit.YearBxUnitMode;

class DateStyleFactory {

	/**
	 * Synchronized on the class object, so concurrent callers build layouts one at a time. The
	 * CompositeBxUnit takes the style's name and the units in the array order given here.
	 */
	static synchronized CompositeBxUnit getBxUnit(DateStyle style, Bx5GScreenProfile screenProfile) {
		if (style == null) return  null;
		switch (style) {
			case	YYYY_MM_DD_2: {
				return new CompositeBxUnit(DateStyle.YYYY_MM_DD_2.name,
				 new BxUnit[] { new YearBxUnit(0, 0, screenProfile, YearBxUnitMode.Y4),
						new StringBxUnit(0,0,screenProfile, "/"),
						new MonthBxUnit(0, 0, screenProfile),
						new StringBxUnit(0,0,screenProfile, "/"),
						new DayBxUnit(0, 0, screenProfile), });
			}
			// Unlike the slash and dash styles, this layout ends with a literal unit, because a
			// suffix character follows each of the year, month and day fields.
			case	YYYY_MM_DD_3:{
				return new CompositeBxUnit(DateStyle.YYYY_MM_DD_3.name, new BxUnit[] { 
						new YearBxUnit(0, 0, screenProfile, YearBxUnitMode.Y4),
						new StringBxUnit(0,0,screenProfile, "年"),
						new MonthBxUnit(0, 0, screenProfile),
						new StringBxUnit(0,0,screenProfile, "月"),
						new DayBxUnit(0, 0, screenProfile),
						new StringBxUnit(0,0,screenProfile, "日"),
						});
			}
			// Day-first order with a four-digit year last. DD_MM_YYYY_2 below is identical except
			// that it uses a slash separator.
			case DD_MM_YYYY_1: {				
				return new CompositeBxUnit(DateStyle.DD_MM_YYYY_1.name, new BxUnit[] { 
						new DayBxUnit(0, 0, screenProfile),
						new StringBxUnit(0,0,screenProfile, "-"),
						new MonthBxUnit(0, 0, screenProfile),
						new StringBxUnit(0,0,screenProfile, "-"),
						new YearBxUnit(0, 0, screenProfile, YearBxUnitMode.Y4),
						});
			}
			case DD_MM_YYYY_2: {
				return new CompositeBxUnit(DateStyle.DD_MM_YYYY_2.name, new BxUnit[] { 
						new DayBxUnit(0, 0, screenProfile),
						new StringBxUnit(0,0,screenProfile, "/"),
						new MonthBxUnit(0, 0, screenProfile),
						new StringBxUnit(0,0,screenProfile, "/"),
						new YearBxUnit(0, 0, screenProfile, YearBxUnitMode.Y4),
						});	
			}
			
			// The MM_DD and DD_MM styles leave out the year unit entirely, giving three units
			// each, or four for MM_DD_3.
			case MM_DD_1: {
				return new CompositeBxUnit(DateStyle.MM_DD_1.name, new BxUnit[] { 
						new MonthBxUnit(0, 0, screenProfile),
						new StringBxUnit(0,0,screenProfile, "-"),
						new DayBxUnit(0, 0, screenProfile),
						 
						});
			}
			case MM_DD_2: {
				return new CompositeBxUnit(DateStyle.MM_DD_2.name, new BxUnit[] { 
							new MonthBxUnit(0, 0, screenProfile),
							new StringBxUnit(0,0,screenProfile, "/"),
							new DayBxUnit(0, 0, screenProfile),
						});
			}
			case MM_DD_3: {
				return new CompositeBxUnit(DateStyle.MM_DD_3.name, new BxUnit[] { 
						new MonthBxUnit(0, 0, screenProfile),
						new StringBxUnit(0,0,screenProfile, "月"),
						new DayBxUnit(0, 0, screenProfile),
						new StringBxUnit(0,0,screenProfile, "日"),
						});
			}
			
			case DD_MM_1: {
				return new CompositeBxUnit(DateStyle.DD_MM_1.name, new BxUnit[] { 
						new DayBxUnit(0, 0, screenProfile),
						new StringBxUnit(0,0,screenProfile, "-"),
						new MonthBxUnit(0, 0, screenProfile),
						});
			}
			// Has no separator units. Each field instead gets a non-default mode: CHINESE_ERA for
			// the year and LUNAR for the month and day.
			case LUNAR: {
				return new CompositeBxUnit(DateStyle.LUNAR.name, new BxUnit[] { 
						new YearBxUnit(0, 0, screenProfile, YearBxUnitMode.CHINESE_ERA),
						new MonthBxUnit(0,0,screenProfile, MonthBxUnitMode.LUNAR),
						new DayBxUnit(0,0,screenProfile,DayBxUnitMode.LUNAR)
						});
			}
			// This case also catches any DateStyle constant that has no case above. Such a style
			// is labelled with YYYY_MM_DD_1's name, not its own.
			default:
				// YYYY_MM_DD_1 and any other style
				return new CompositeBxUnit(DateStyle.YYYY_MM_DD_1.name, new BxUnit[] { 
						new YearBxUnit(0, 0, screenProfile, YearBxUnitMode.Y4),
						new StringBxUnit(0,0,screenProfile, "-"),
						new MonthBxUnit(0, 0, screenProfile),
						new StringBxUnit(0,0,screenProfile, "-"),
						new DayBxUnit(0, 0, screenProfile),
						});
		 
		}
	}

	/**
	 * The private constructor blocks instantiation, so the class is used only through its static
	 * method.
	 */
	private DateStyleFactory() {
	}
}
