/*
 * Generates, without a controller, a program holding one area of each kind for every
 * ScreenColorType, decodes it with DataExFactory and serialises the result again. This checks the
 * encoding byte for byte in both directions at file, area and unit level. The decoded file is then
 * turned back into a ProgramBxFile to check what survives the rebuild. A second test makes the
 * same round trip for logo, controller-config, scan-config and prayer-time-config files and for
 * font, neon and dynamic areas, then shows that a program rebuilt from areas of those kinds keeps
 * none. The message definitions are loaded once before all tests.
 */
package milato.bx05.file;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

import milato.bx05.Bx5GScreenProfile;
import milato.bx05.Bx5GScreenProfile.ScreenColorType;
import milato.bx05.area.BxArea;
import milato.bx05.area.ClockBxArea;
import milato.bx05.area.CounterBxArea;
import milato.bx05.area.DateTimeBxArea;
import milato.bx05.area.DefaultTimeClockBxArea;
import milato.bx05.area.FestivalBxArea;
import milato.bx05.area.HumidityBxArea;
import milato.bx05.area.NoiseBxArea;
import milato.bx05.area.PrayerBxArea;
import milato.bx05.area.TemperatureBxArea;
import milato.bx05.area.TextCaptionBxArea;
import milato.bx05.area.TimeStyle;
import milato.bx05.area.TimerBxArea;
import milato.bx05.area.WeekStyle;
import milato.bx05.area.page.ImageBxPage;
import milato.bx05.area.page.TextBxPage;
import milato.bx05.area.unit.AmPmBxUnit;
import milato.bx05.area.unit.AnalogClockBxUnit;
import milato.bx05.area.unit.CommonBxUnit.LangType;
import milato.bx05.area.unit.CounterBxUnit;
import milato.bx05.area.unit.DayBxUnit;
import milato.bx05.area.unit.FestivalBxUnit;
import milato.bx05.area.unit.HourBxUnit;
import milato.bx05.area.unit.MinuteBxUnit;
import milato.bx05.area.unit.MonthBxUnit;
import milato.bx05.area.unit.SecondBxUnit;
import milato.bx05.area.unit.TimerBxUnit;
import milato.bx05.area.unit.WeekBxUnit;
import milato.bx05.area.unit.YearBxUnit;
import milato.bx05.message.Bx05MessageEnv;
import milato.bx05.message.area.AbstractArea;
import milato.bx05.message.area.AreaPage;
import milato.bx05.message.area.DynamicArea;
import milato.bx05.message.area.DynamicArea7;
import milato.bx05.message.area.FontArea;
import milato.bx05.message.area.NeonArea;
import milato.bx05.message.area.TimeClockArea;
import milato.bx05.message.common.AreaType;
import milato.bx05.message.common.UnitType;
import milato.bx05.message.file.AreaInfo;
import milato.bx05.message.file.LogoFile;
import milato.bx05.message.file.ProgramFile;
import milato.bx05.series.Bx5G;

import uia.message.DataExFactory;

/**
 * A program with an area of each kind, written for each colour type and read back.
 */
public class ProgramBxFileTest {

	@BeforeClass
	public static void definitions() throws Exception {
		// Loads the message definitions that every DataExFactory call below depends on.
		Bx05MessageEnv.initial();
	}

	/** Every unit, at its own place, in a unit-built clock area. */
	private static DefaultTimeClockBxArea unitClock(Bx5GScreenProfile p) {
		// A 96 by 32 area at y 32: time units every 10 pixels along row 0 from x 0 to 70, with the
		// counter, timer and festival on row 16.
		DefaultTimeClockBxArea area = new DefaultTimeClockBxArea(0, 32, 96, 32, p);
		area.setTimeDifferent(30);
		area.setYear(new YearBxUnit(0, 0, p, YearBxUnit.YearBxUnitMode.CHINESE_ERA));
		area.setMonth(new MonthBxUnit(10, 0, p, MonthBxUnit.MonthBxUnitMode.LUNAR));
		area.setDay(new DayBxUnit(20, 0, p));
		area.setWeek(new WeekBxUnit(30, 0, p, false));
		area.setHour(new HourBxUnit(40, 0, p, HourBxUnit.HourBxUnitMode.HR12));
		area.setMinute(new MinuteBxUnit(50, 0, p));
		area.setSecond(new SecondBxUnit(60, 0, p));
		area.setAmPm(new AmPmBxUnit(70, 0, p, LangType.ENGLISH));
		area.getAmPm().setUnitColor(Color.green);
		AnalogClockBxUnit analog = new AnalogClockBxUnit(0, 0, p);
		// The analog clock is centred at 16,16 with its own minute hand.
		analog.setCenter(16, 16);
		analog.setMinuteHand(new AnalogClockBxUnit.TimeHandInfo(1, 12, Color.yellow));
		area.setAnalogClock(analog);
		CounterBxUnit counter = new CounterBxUnit(0, 16, p);
		counter.setDestTime(new Date(4102444799000L));
		counter.setFormat(new CounterBxUnit.CounterBxUnitFormat(true, false, true, false));
		area.setCounter(counter);
		TimerBxUnit timer = new TimerBxUnit(40, 16, p);
		timer.setCounter(90);
		area.setTimer(timer);
		area.setFestival(new FestivalBxUnit(70, 16, p));
		return area;
	}

	private static List<BxArea> everyKind(Bx5GScreenProfile p) {
		List<BxArea> areas = new ArrayList<BxArea>();
		TextCaptionBxArea text = new TextCaptionBxArea(8, 0, 60, 16, p);
		text.setFrameShow(true);
		text.addPage(new TextBxPage("Hello"));
		ImageBxPage pictures = new ImageBxPage();
		pictures.addImage(new BufferedImage(30, 10, BufferedImage.TYPE_INT_RGB));
		text.addPage(pictures);
		areas.add(text);
		// Built without a size, at x 68.
		DateTimeBxArea dateTime = new DateTimeBxArea(68, 0, p);
		dateTime.setWeekStyle(WeekStyle.ENG);
		dateTime.setTimeStyle(TimeStyle.HH_MM_AMPM);
		areas.add(dateTime);
		areas.add(unitClock(p));
		// The remaining areas fill rows at y 32, 64, 80, 96 and 112 of the 128 by 128 screen.
		areas.add(new ClockBxArea(96, 32, 32, 32, p));
		areas.add(new CounterBxArea(0, 64, 64, 16, new Date(4102444799000L), p));
		areas.add(new TimerBxArea(64, 64, 64, 16, 300, p));
		areas.add(new FestivalBxArea(0, 80, 64, 16, p));
		areas.add(new TemperatureBxArea(64, 80, 64, 16, p));
		areas.add(new HumidityBxArea(0, 96, 64, 16, p));
		NoiseBxArea noise = new NoiseBxArea(64, 96, 64, 16, p);
		noise.setStaticText("dB");
		noise.setDisplayType(NoiseBxArea.DisplayType.INT_UNIT);
		areas.add(noise);
		PrayerBxArea prayer = new PrayerBxArea(0, 112, 128, 16, p);
		// All prayer times, a border, and a nested counter area in place of a date-time one.
		prayer.addAllTimes();
		prayer.setFrameShow(true);
		prayer.setTimeClockArea(new CounterBxArea(0, 112, 128, 16, new Date(), p));
		areas.add(prayer);
		return areas;
	}

	@Test
	public void aProgramOfEveryAreaKindReadsBackAreaForAreaAndUnitForUnit() throws Exception {
		// The whole round trip runs once per colour type, each on a 128 by 128 Bx5G profile.
		for (ScreenColorType colour : ScreenColorType.values()) {
			Bx5GScreenProfile p = new Bx5GScreenProfile(128, 128, new Bx5G(), colour);
			Map<String, Object> ivs = p.createMessageConst();
			ProgramBxFile program = new ProgramBxFile(7, p);
			program.addPlayPeriodSetting(8, 0, 0, 18, 30, 0);
			program.setFrameShow(true);
			program.setPriority(1);
			for (BxArea area : everyKind(p)) {
				program.addArea(area);
			}
			byte[] full = program.generate().full;

			ProgramFile read = (ProgramFile) DataExFactory.deserialize("BXG5FAU", "file.ProgramFile", full, ivs);
			// Serialising what was decoded must give back the same bytes; the colour name labels a
			// failure.
			assertArrayEquals(colour.name(), full, DataExFactory.serialize("BXG5FAU", "file.ProgramFile", read, ivs));
			// The decoded file is 4 bytes shorter than the full bytes, the length of the CRC32
			// that ends a program.
			assertEquals(full.length, read.size() + 4);
			assertEquals("P007", read.getProgramName());
			assertEquals(1, read.getPlayPeriodGrpNum());
			// The border is on with no style loaded, and its unit width still reads as 2.
			assertEquals(2, read.getScreenFrame().getUnitWidth());

			List<String> kinds = new ArrayList<String>();
			List<UnitType> units = new ArrayList<UnitType>();
			for (AreaInfo ai : read.getAreas()) {
				AbstractArea area = ai.getType().deserialize(ai.getData(), ivs);
				String id = "area." + area.getClass().getSimpleName();
				// Each area, too, must serialise back to its own bytes under its class name.
				assertArrayEquals(id, ai.getData(), DataExFactory.serialize("BXG5FAU", id, area, ivs));
				kinds.add(area.getAreaType().name());
				if (area instanceof TimeClockArea) {
					for (byte[] unit : ((TimeClockArea) area).getUnits()) {
						// Byte 4 is the unit's type code; decoding each unit only checks that it
						// parses.
						UnitType type = UnitType.typeOf(unit[4]);
						units.add(type);
						type.deserialize(unit, ivs);
					}
				}
			}
			// Six areas decode as TIME_CLOCK: date-time, unit-built clock, analog clock, counter,
			// timer and festival.
			assertEquals("[TEXT_CAPTION, TIME_CLOCK, TIME_CLOCK, TIME_CLOCK, TIME_CLOCK, TIME_CLOCK, TIME_CLOCK, "
					+ "TEMPERATURE, HUMIDITY, NOISE, PRAYER]", kinds.toString());
			// The first seven are the date-time area's, with AM/PM for HH_MM_AMPM and no second;
			// the unit-built clock lists TIMER before COUNTER although the counter was set first;
			// the prayer's nested counter is not walked.
			assertEquals("[YEAR, MONTH, DAY, WEEK, HOUR, MINUTE, AMPM, "
					+ "YEAR, MONTH, DAY, WEEK, HOUR, MINUTE, SECOND, AMPM, ANALOG, TIMER, COUNTER, FESTIVAL, "
					+ "ANALOG, COUNTER, TIMER, FESTIVAL]", units.toString());

			// rebuilt from what was read, the unit-built clock area comes out byte for byte
			ProgramBxFile rebuilt = new ProgramBxFile(read, p);
			// Ten of the eleven areas come back; index 9 is still the noise area, so the one left
			// out is the last, the prayer area.
			assertEquals(10, rebuilt.getAreaCount());
			assertArrayEquals(colour.name(), read.getAreas().get(2).getData(), rebuilt.getAreas()[2].generate());
			// the frame still keeps the text area at its top edge out, and the priority stays
			assertSame(rebuilt.getAreas()[0], rebuilt.validate());
			assertEquals(1, rebuilt.getPriority());
			// The noise display type survives the rebuild.
			assertEquals(NoiseBxArea.DisplayType.INT_UNIT, ((NoiseBxArea) rebuilt.getAreas()[9]).getDisplayType());
		}
	}

	@Test
	public void theFilesAndTheAreasNoProgramHoldsReadBackAsWritten() throws Exception {
		// A 64 by 32 colour profile for the files and for areas that the program test builds none
		// of.
		Bx5GScreenProfile p = new Bx5GScreenProfile(64, 32, new Bx5G(), ScreenColorType.COLOR);
		Map<String, Object> ivs = p.createMessageConst();
		TextCaptionBxArea text = new TextCaptionBxArea(0, 0, 32, 16, p);
		text.addPage(new TextBxPage("Hi"));
		LogoBxFile logo = new LogoBxFile();
		logo.setTimeSpan(5);
		logo.addArea(text);
		PrayerTimeConfigBxFile alarms = new PrayerTimeConfigBxFile();
		alarms.addAllAlarmTimes();
		FontArea font = new FontArea();
		font.getPages().add(new FontArea.FontAreaPage());
		// One font page with three character bytes.
		font.getPages().get(0).setCharData("abc".getBytes());
		NeonArea neon = new NeonArea();
		neon.setWidth(8);
		neon.setHeight(4);
		neon.getPages().add(new AreaPage());
		// An 8 by 4 neon area with one page of 8*4*2 = 64 bytes.
		neon.getPages().get(0).setPageData(new byte[8 * 4 * 2]);
		DynamicArea7 dynamic = new DynamicArea7();
		// The dynamic area carries the generated text area as content and lists program 3.
		dynamic.setContent(text.generate());
		dynamic.getPrograms().add(3);

		// Alternates message id and bytes, so the loop below reads pairs at i and i+1.
		Object[] written = { "file.LogoFile", logo.generate().full,
				"file.ControllerConfigFile", new ControllerConfigBxFile().generate().full,
				"file.ScanConfigFile", new ScanConfigBxFile().generate().full,
				"file.PrayerTimeConfigFile", alarms.generate().full,
				"area.FontArea", DataExFactory.serialize("BXG5FAU", "area.FontArea", font, ivs),
				"area.NeonArea", DataExFactory.serialize("BXG5FAU", "area.NeonArea", neon, ivs),
				"area.DynamaticArea", DataExFactory.serialize("BXG5FAU", "area.DynamaticArea", new DynamicArea(), ivs),
				"area.DynamicArea7", DataExFactory.serialize("BXG5FAU", "area.DynamicArea7", dynamic, ivs) };
		for (int i = 0; i < written.length; i += 2) {
			String id = (String) written[i];
			Object read = DataExFactory.deserialize("BXG5FAU", id, (byte[]) written[i + 1], ivs);
			// Each must serialise back to exactly the bytes it was decoded from.
			assertArrayEquals(id, (byte[]) written[i + 1], DataExFactory.serialize("BXG5FAU", id, read, ivs));
		}
		// The logo also decodes without message constants and keeps play span 5.
		assertEquals(5, ((LogoFile) DataExFactory.deserialize("BXG5FAU", "file.LogoFile", (byte[]) written[1])).getPlaySpan());
		// written[9] and written[11] are the font and neon bytes, whose lengths match what size()
		// reports.
		assertEquals(font.size(), ((byte[]) written[9]).length);
		assertEquals(neon.size(), ((byte[]) written[11]).length);

		// a program that holds the font, neon and dynamic areas reads back without them
		ProgramFile held = (ProgramFile) DataExFactory.deserialize("BXG5FAU", "file.ProgramFile",
				new ProgramBxFile(1, p).generate().full, ivs);
		// Appends indices 9, 11 and 13: the font, neon and DynamaticArea bytes; DynamicArea7 at 15
		// is not added.
		for (int i = 9; i < 15; i += 2) {
			AreaInfo ai = new AreaInfo();
			// Only the data is set on each AreaInfo.
			ai.setData((byte[]) written[i]);
			held.getAreas().add(ai);
		}
		// The rebuild drops all three, leaving no area.
		assertEquals(0, new ProgramBxFile(held, p).getAreaCount());
	}
}
