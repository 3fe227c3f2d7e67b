/*
 * Maps each TimeStyle value to a newly built CompositeBxUnit whose child units, in sequence, form
 * the clock text. Each layout is an HourBxUnit, a MinuteBxUnit and sometimes a SecondBxUnit,
 * separated by ":" StringBxUnits or followed by "时", "分", "秒". Two styles add an English
 * AmPmBxUnit. Every unit is placed at (0,0) with the caller's screen profile, and the composite
 * takes its name from the style's name field. Nothing is cached: each call returns fresh objects.
 */
package milato.bx05.area;

import milato.bx05.Bx5GScreenProfile;
import milato.bx05.area.unit.AmPmBxUnit;
import milato.bx05.area.unit.CommonBxUnit;
import milato.bx05.area.unit.CompositeBxUnit;
import milato.bx05.area.unit.HourBxUnit;
import milato.bx05.area.unit.MinuteBxUnit;
import milato.bx05.area.unit.SecondBxUnit;
import milato.bx05.area.unit.StringBxUnit;

/** 提供TimeStyle包含的Unit序列.
 * 
 */
class TimeStyleFactory {
		
	
	/**
	 * Being static synchronized, calls lock on TimeStyleFactory.class, so concurrent callers build
	 * their composites one at a time.
	 */
	static synchronized CompositeBxUnit getBxUnit(TimeStyle style,Bx5GScreenProfile screenProfile) {
		// A null style returns null instead of falling to the default layout, because switching on
		// a null enum would throw NullPointerException; callers must handle the null.
		if(style==null) {
			return null;
		}
		
		switch (style) {
		// Styles without HH12 build HourBxUnit with no mode argument, while every HH12 and AM/PM
		// case passes HourBxUnitMode.HR12.
		case HH_MM_SS_2:return new CompositeBxUnit(
				TimeStyle.HH_MM_SS_2.name, 
					  new HourBxUnit(0,0,screenProfile),
					  new StringBxUnit(0,0,screenProfile,"时"),
					  new MinuteBxUnit(0,0,screenProfile),
					  new StringBxUnit(0,0,screenProfile,"分"),
					  new SecondBxUnit(0,0,screenProfile),
					  new StringBxUnit(0,0,screenProfile,"秒"));
		case HH12_MM_SS_1:return new CompositeBxUnit(
				TimeStyle.HH12_MM_SS_1.name, 
					  new HourBxUnit(0,0,screenProfile,HourBxUnit.HourBxUnitMode.HR12),
					  new StringBxUnit(0,0,screenProfile,":"),
					  new MinuteBxUnit(0,0,screenProfile),
					  new StringBxUnit(0,0,screenProfile,":"),
					  new SecondBxUnit(0,0,screenProfile));
		case HH12_MM_SS_2:return new CompositeBxUnit(
				TimeStyle.HH12_MM_SS_2.name, 
					  new HourBxUnit(0,0,screenProfile,HourBxUnit.HourBxUnitMode.HR12),
					  new StringBxUnit(0,0,screenProfile,"时"),
					  new MinuteBxUnit(0,0,screenProfile),
					  new StringBxUnit(0,0,screenProfile,"分"),
					  new SecondBxUnit(0,0,screenProfile),
					  new StringBxUnit(0,0,screenProfile,"秒"));
		// The HH_MM styles drop the SecondBxUnit; the "_2" variant also ends with a "分" unit,
		// where "_1" ends on the minute unit.
		case HH_MM_1:return new CompositeBxUnit(
				TimeStyle.HH_MM_1.name, 
				  new HourBxUnit(0,0,screenProfile),
				  new StringBxUnit(0,0,screenProfile,":"),
				  new MinuteBxUnit(0,0,screenProfile));
		case HH_MM_2:return new CompositeBxUnit(
				TimeStyle.HH_MM_2.name, 
				  new HourBxUnit(0,0,screenProfile),
				  new StringBxUnit(0,0,screenProfile,"时"),
				  new MinuteBxUnit(0,0,screenProfile),
				  new StringBxUnit(0,0,screenProfile,"分"));
		case HH12_MM_1:return new CompositeBxUnit(
				TimeStyle.HH12_MM_1.name, 
				  new HourBxUnit(0,0,screenProfile,HourBxUnit.HourBxUnitMode.HR12),
				  new StringBxUnit(0,0,screenProfile,":"),
				  new MinuteBxUnit(0,0,screenProfile));
		case HH12_MM_2:return new CompositeBxUnit(
				TimeStyle.HH12_MM_2.name, 
				  new HourBxUnit(0,0,screenProfile,HourBxUnit.HourBxUnitMode.HR12),
				  new StringBxUnit(0,0,screenProfile,"时"),
				  new MinuteBxUnit(0,0,screenProfile),
				  new StringBxUnit(0,0,screenProfile,"分"));
		// AMPM_HH_MM and HH_MM_AMPM hold the same four units and differ only in whether AmPmBxUnit
		// comes first or last in the sequence.
		case AMPM_HH_MM:return new CompositeBxUnit(
				TimeStyle.AMPM_HH_MM.name, 
					  new AmPmBxUnit(0,0,screenProfile,CommonBxUnit.LangType.ENGLISH),
					  new HourBxUnit(0,0,screenProfile,HourBxUnit.HourBxUnitMode.HR12),
					  new StringBxUnit(0,0,screenProfile,":"),
					  new MinuteBxUnit(0,0,screenProfile));
		case HH_MM_AMPM:return new CompositeBxUnit(
				TimeStyle.HH_MM_AMPM.name, 
				  new HourBxUnit(0,0,screenProfile,HourBxUnit.HourBxUnitMode.HR12),
				  new StringBxUnit(0,0,screenProfile,":"),
				  new MinuteBxUnit(0,0,screenProfile),
				  new AmPmBxUnit(0,0,screenProfile,CommonBxUnit.LangType.ENGLISH));
		// HH_MM_SS_1 shares the default branch, and the composite name is fixed to
		// HH_MM_SS_1.name, so any unmatched style value also gets that name.
		case HH_MM_SS_1:
		default:return new CompositeBxUnit(
				TimeStyle.HH_MM_SS_1.name, 
				  new HourBxUnit(0,0,screenProfile),
				  new StringBxUnit(0,0,screenProfile,":"),
				  new MinuteBxUnit(0,0,screenProfile),
				  new StringBxUnit(0,0,screenProfile,":"),
				  new SecondBxUnit(0,0,screenProfile));
		}
	}
	
	
	/**
	 * The private constructor blocks instantiation; the class is only used through its static
	 * method.
	 */
	private TimeStyleFactory(){
		
	}

}
