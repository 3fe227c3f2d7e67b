/*
 * Builds, for a TimeStyle, a CompositeBxUnit that strings together hour, minute, second, AM/PM and
 * literal separator units in display order, named by the style's label. Every call creates fresh
 * units, all placed at (0, 0) with the given screen profile, so callers never share unit instances
 * between composites.
 */
package milato.bx06.area;

import milato.bx06.Bx6GScreenProfile;
import milato.bx06.area.unit.AmPmBxUnit;
import milato.bx06.area.unit.BxUnit;
import milato.bx06.area.unit.CommonBxUnit;
import milato.bx06.area.unit.CompositeBxUnit;
import milato.bx06.area.unit.HourBxUnit;
import milato.bx06.area.unit.MinuteBxUnit;
import milato.bx06.area.unit.SecondBxUnit;
import milato.bx06.area.unit.StringBxUnit;

/**
 * A simple factory for generating TimeStyle
 */
class TimeStyleFactory {
	/**
	 * Static and synchronized on the class, so concurrent calls run one at a time. A null style
	 * returns null rather than a default layout.
	 */
	static synchronized  CompositeBxUnit getBxUnit(final TimeStyle style,
			final Bx6GScreenProfile screenProfile) {

		if (style == null)
			return null;

		// Each of the ten constants has its own case. The _1 styles use ':' separators and the _2
		// styles use the 时/分 characters, with a trailing 秒 only on the seconds variants.
		switch (style) {

		// HH:MM:SS
		case HH_MM_SS_1: {
			// toString returns the constructor label, so this composite is named "HH:MM:SS".
			String name = TimeStyle.HH_MM_SS_1.toString();
			BxUnit[] units = new BxUnit[] {
					new HourBxUnit(0, 0, screenProfile),
					new StringBxUnit(0, 0, screenProfile, ":"),
					new MinuteBxUnit(0, 0, screenProfile),
					new StringBxUnit(0, 0, screenProfile, ":"),
					new SecondBxUnit(0, 0, screenProfile) };

			return new CompositeBxUnit(name, units);
		}

		// HH时MM分SS秒
		case HH_MM_SS_2: {
			String name = TimeStyle.HH_MM_SS_2.toString();
			BxUnit[] units = new BxUnit[] {
					new HourBxUnit(0, 0, screenProfile),
					new StringBxUnit(0, 0, screenProfile, "时"),
					new MinuteBxUnit(0, 0, screenProfile),
					new StringBxUnit(0, 0, screenProfile, "分"),
					new SecondBxUnit(0, 0, screenProfile),
					new StringBxUnit(0, 0, screenProfile, "秒") };
			return new CompositeBxUnit(name, units);
		}

		// "HH12:MM:SS"
		case HH12_MM_SS_1: {
			String name = TimeStyle.HH12_MM_SS_1.toString();
			// HR12 mode on the hour unit is the only difference from HH_MM_SS_1; the composite
			// gets the same "HH:MM:SS" name.
			BxUnit[] units = new BxUnit[] {
					new HourBxUnit(0, 0, screenProfile, HourBxUnit.HourBxUnitMode.HR12),
					new StringBxUnit(0, 0, screenProfile, ":"),
					new MinuteBxUnit(0, 0, screenProfile),
					new StringBxUnit(0, 0, screenProfile, ":"),
					new SecondBxUnit(0, 0, screenProfile) };

			return new CompositeBxUnit(name, units);
		}

		// "HH12时MM分SS秒"
		case HH12_MM_SS_2: {
			String name = TimeStyle.HH12_MM_SS_2.toString();
			BxUnit[] units = new BxUnit[] {
					new HourBxUnit(0, 0, screenProfile, HourBxUnit.HourBxUnitMode.HR12),
					new StringBxUnit(0, 0, screenProfile, "时"),
					new MinuteBxUnit(0, 0, screenProfile),
					new StringBxUnit(0, 0, screenProfile, "分"),
					new SecondBxUnit(0, 0, screenProfile),
					new StringBxUnit(0, 0, screenProfile, "秒") };

			return new CompositeBxUnit(name, units);
		}

		// "HH:MM"
		case HH_MM_1: {
			String name = TimeStyle.HH_MM_1.toString();
			BxUnit[] units = new BxUnit[] {
					new HourBxUnit(0, 0, screenProfile),
					new StringBxUnit(0, 0, screenProfile, ":"),
					new MinuteBxUnit(0, 0, screenProfile) };

			return new CompositeBxUnit(name, units);
		}

		// "HH时MM分"
		case HH_MM_2: {
			String name = TimeStyle.HH_MM_2.toString();
			// Both hour and minute are followed by a literal, so this composite has four units
			// ending in 分, where HH_MM_1 has three.
			BxUnit[] units = new BxUnit[] {
					new HourBxUnit(0, 0, screenProfile),
					new StringBxUnit(0, 0, screenProfile, "时"),
					new MinuteBxUnit(0, 0, screenProfile),
					new StringBxUnit(0, 0, screenProfile, "分") };

			return new CompositeBxUnit(name, units);
		}

		// "HH12:MM"
		case HH12_MM_1: {
			String name = TimeStyle.HH12_MM_1.toString();
			BxUnit[] units = new BxUnit[] {
					new HourBxUnit(0, 0, screenProfile, HourBxUnit.HourBxUnitMode.HR12),
					new StringBxUnit(0, 0, screenProfile, ":"),
					new MinuteBxUnit(0, 0, screenProfile) };

			return new CompositeBxUnit(name, units);
		}

		// "HH12时MM分"
		case HH12_MM_2: {
			String name = TimeStyle.HH12_MM_2.toString();
			BxUnit[] units = new BxUnit[] {
					new HourBxUnit(0, 0, screenProfile, HourBxUnit.HourBxUnitMode.HR12),
					new StringBxUnit(0, 0, screenProfile, "时"),
					new MinuteBxUnit(0, 0, screenProfile),
					new StringBxUnit(0, 0, screenProfile, "分") };

			return new CompositeBxUnit(name, units);
		}

		// "AMPM HH:MM"
		case AMPM_HH_MM: {
			String name = TimeStyle.AMPM_HH_MM.toString();
			// The AM/PM unit comes first and uses English text, followed directly by a 12-hour
			// hour unit.
			BxUnit[] units = new BxUnit[] {
					new AmPmBxUnit(0, 0, screenProfile, CommonBxUnit.LangType.ENGLISH),
					new HourBxUnit(0, 0, screenProfile, HourBxUnit.HourBxUnitMode.HR12),
					new StringBxUnit(0, 0, screenProfile, ":"),
					new MinuteBxUnit(0, 0, screenProfile) };

			return new CompositeBxUnit(name, units);
		}

		// "HH:MM AMPM "
		case HH_MM_AMPM: {
			String name = TimeStyle.HH_MM_AMPM.toString();
			// Same units as HH12_MM_1, with an English AM/PM unit appended at the end.
			BxUnit[] units = new BxUnit[] {
					new HourBxUnit(0, 0, screenProfile, HourBxUnit.HourBxUnitMode.HR12),
					new StringBxUnit(0, 0, screenProfile, ":"),
					new MinuteBxUnit(0, 0, screenProfile),
					new AmPmBxUnit(0, 0, screenProfile, CommonBxUnit.LangType.ENGLISH) };

			return new CompositeBxUnit(name, units);
		}

		// Reached only by a constant without a case of its own. It falls back to the HH_MM_SS_1
		// layout: 24-hour with seconds.
		default: {
			String name = TimeStyle.HH_MM_SS_1.toString();
			BxUnit[] units = new BxUnit[] {
					new HourBxUnit(0, 0, screenProfile),
					new StringBxUnit(0, 0, screenProfile, ":"),
					new MinuteBxUnit(0, 0, screenProfile),
					new StringBxUnit(0, 0, screenProfile, ":"),
					new SecondBxUnit(0, 0, screenProfile) };

			return new CompositeBxUnit(name, units);
		}
		}
	}

	/**
	 * The private constructor stops instantiation, so the class is used only through the static
	 * getBxUnit.
	 */
	private TimeStyleFactory() {
	}
}
