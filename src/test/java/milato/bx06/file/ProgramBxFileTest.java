/*
 * Builds files with ProgramBxFile and the other BxFile types, generates their binaries and reads
 * them back through the BXG6FAU definitions with DataExFactory. Every record must serialize back
 * to exactly the bytes it was read from. In the program test, the pointers of all pages, sensors,
 * clocks and glyph units are collected by offset. The test then shows these pointers tile the
 * paired data file with no gap. The profile's message context goes into every program, area and
 * unit call, while the data file and the other files are read without it.
 */
package milato.bx06.file;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.awt.image.BufferedImage;
import java.util.Arrays;
import java.util.Date;
import java.util.Map;
import java.util.TreeMap;

import org.junit.BeforeClass;
import org.junit.Test;

import milato.bx06.Bx6GScreenProfile;
import milato.bx06.area.BackgroundBxArea;
import milato.bx06.area.BxArea;
import milato.bx06.area.ClockBxArea;
import milato.bx06.area.CounterBxArea;
import milato.bx06.area.DateTimeBxArea;
import milato.bx06.area.DynamicBxArea;
import milato.bx06.area.FestivalBxArea;
import milato.bx06.area.GradientBackgroundBxArea;
import milato.bx06.area.HumidityBxArea;
import milato.bx06.area.NoiseBxArea;
import milato.bx06.area.TemperatureBxArea;
import milato.bx06.area.TextCaptionBxArea;
import milato.bx06.area.TimerBxArea;
import milato.bx06.area.page.ImageBxPage;
import milato.bx06.area.page.TextBxPage;
import milato.bx06.message.Bx06MessageEnv;
import milato.bx06.message.area.AbstractArea;
import milato.bx06.message.area.AbstractTextCaptionArea;
import milato.bx06.message.area.AreaPage;
import milato.bx06.message.area.DynamicArea;
import milato.bx06.message.area.SensorArea;
import milato.bx06.message.area.TimeClockArea;
import milato.bx06.message.area.unit.AbstractUnit;
import milato.bx06.message.area.unit.GlyphUnit;
import milato.bx06.message.common.UnitType;
import milato.bx06.message.file.AreaInfo;
import milato.bx06.message.file.ProgramDataFile;
import milato.bx06.message.file.ProgramFile;
import milato.bx06.series.Bx6M;
import milato.bx06.utils.WordBinary;
import uia.message.DataExFactory;

/**
 * A program with an area of each kind against the BXG6FAU definitions: the program file reads back
 * with the same areas and units, and the data file holds exactly what they point at.
 */
public class ProgramBxFileTest {

	@BeforeClass
	public static void initial() throws Exception {
		// Must run before any DataExFactory call in this class, since those calls look up the
		// definitions by domain name.
		Bx06MessageEnv.initial();
	}

	@Test
	public void programOfEveryAreaKindReadsBackWithItsDataFile() throws Exception {
		// Full colour: four colour bytes in each unit.
		Bx6GScreenProfile profile = new Bx6GScreenProfile(256, 128, new Bx6M());
		Map<String, Object> ctx = profile.createMessageContext();
		ProgramBxFile program = new ProgramBxFile(7, profile);
		program.setFrameShow(true);
		// The fifth argument, 30, comes back as the end minute of the first play period.
		program.addPlayPeriodSetting(8, 0, 0, 18, 30, 0);

		TextCaptionBxArea text = new TextCaptionBxArea(8, 8, 64, 16, profile);
		text.addPage(new TextBxPage("P7"));
		text.setFrameShow(true);
		// One image page is shared by the background and gradient areas.
		ImageBxPage picture = new ImageBxPage();
		picture.addImage(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB));
		BackgroundBxArea background = new BackgroundBxArea(0, 0, 32, 16, profile);
		background.addPage(picture);
		GradientBackgroundBxArea gradient = new GradientBackgroundBxArea(32, 0, 32, 16, profile);
		gradient.addPage(picture);
		DynamicBxArea dynamic = new DynamicBxArea(64, 0, 32, 16, profile);
		dynamic.addPage(new TextBxPage("D"));
		dynamic.setVoiceFlag(true);
		// One area of each kind. Their order matters, because record i of the program file is
		// compared with areas[i].
		BxArea[] areas = { text, background, gradient, dynamic,
				new DateTimeBxArea(0, 32, 128, 48, profile), new ClockBxArea(128, 32, 64, 64, profile),
				new CounterBxArea(0, 80, 96, 16, new Date(), profile), new TimerBxArea(96, 80, 64, 16, 90, profile),
				new FestivalBxArea(160, 80, 64, 16, profile), new TemperatureBxArea(0, 96, 64, 16, profile),
				new HumidityBxArea(64, 96, 64, 16, profile), new NoiseBxArea(128, 96, 64, 16, profile) };
		for (BxArea area : areas) {
			program.addArea(area);
		}
		// bin.full is the program file, and bin.pair.full is the data file its offsets point into.
		BxFile.Binary bin = program.generate();

		ProgramFile pf = (ProgramFile) DataExFactory.deserialize("BXG6FAU", "file.ProgramFile", bin.full, ctx);
		// size() must account for every byte of the file.
		assertEquals(bin.full.length, pf.size());
		// No start date was set on the program, and it reads back as year -1.
		assertEquals(-1, pf.getStartYear());
		assertEquals(30, pf.getPlayPeriodSettings().get(0).getEndMinute());
		// Serializing the read record must give identical bytes, so no field is dropped or
		// rewritten.
		assertArrayEquals(bin.full, DataExFactory.serialize("BXG6FAU", "file.ProgramFile", pf, ctx));
		assertEquals(areas.length, pf.getAreas().size());

		// Every data part the records point at, by offset.
		TreeMap<Integer, Integer> parts = new TreeMap<>();
		// Counts only the YEAR and TEXT glyph units checked below.
		int glyphUnits = 0;
		// Read without the context, unlike the program file.
		ProgramDataFile data = (ProgramDataFile) DataExFactory.deserialize("BXG6FAU", "file.ProgramDataFile", bin.pair.full);
		for (int i = 0; i < areas.length; i++) {
			AreaInfo ai = pf.getAreas().get(i);
			// The message names the area by toString, so a failure shows which area it was.
			assertEquals(areas[i].toString(), areas[i].getX() + "," + areas[i].getY() + "," + areas[i].getWidth()
					+ "," + areas[i].getHeight(), ai.getX() + "," + ai.getY() + "," + ai.getWidth() + "," + ai.getHeight());
			// The type recorded in AreaInfo picks the record class that parses the area's bytes.
			AbstractArea area = ai.getType().deserialize(ai.getData(), ctx);
			assertArrayEquals(areas[i].toString(), ai.getData(), reserialize(area, ctx));
			if (area instanceof AbstractTextCaptionArea) {
				if (!(area instanceof DynamicArea)) {
					assertEquals(ai.getDataLen(), ((AbstractTextCaptionArea) area).size());
				}
				// Each page points at its own part of the data file.
				for (AreaPage page : ((AbstractTextCaptionArea) area).getPages()) {
					parts.put(page.getDataOffset(), page.getDataLen());
				}
			} else if (area instanceof SensorArea) {
				parts.put(((SensorArea) area).getDataOffset(), ((SensorArea) area).getDataLen());
			} else {
				// An area that is neither text nor sensor is taken as a time or clock area; any
				// other kind would fail this cast.
				TimeClockArea clock = (TimeClockArea) area;
				parts.put(clock.getDataOffset(), clock.getDataLen());
				for (byte[] u : clock.getUnits()) {
					// Byte 4 of a unit record holds its unit type code, which picks the record
					// class.
					AbstractUnit read = UnitType.typeOf(u[4]).deserialize(u, ctx);
					assertArrayEquals(u, reserialize(read, ctx));
					// Only glyph units point into the data file.
					if (!(read instanceof GlyphUnit)) {
						continue;
					}
					GlyphUnit unit = (GlyphUnit) read;
					int offset = unit.getDataOffset();
					int len = unit.getDataLen();
					// Keyed by offset, the map holds the parts sorted by where they start,
					// whatever order the areas were visited in.
					parts.put(offset, len);
					// A year shows one of ten digits, a fixed text one glyph.
					byte[] glyphs = Arrays.copyOfRange(data.getData(), offset - 14, offset - 14 + len);
					if (unit.getUnitType() == UnitType.YEAR || unit.getUnitType() == UnitType.TEXT) {
						// WordBinary.decode returns one entry per stored glyph: all ten digits for
						// a year, one character for a fixed text.
						assertEquals(unit.getUnitType() == UnitType.YEAR ? 10 : 1, WordBinary.decode(glyphs).size());
						glyphUnits++;
					}
				}
			}
		}
		// DateTimeBxArea's default date: year, "-", month, "-", day; its time: hour, ":", minute.
		assertEquals(4, glyphUnits);
		// Walks the parts in offset order: each must start where the previous one ended, beginning
		// at 14.
		int at = 14;
		for (Map.Entry<Integer, Integer> part : parts.entrySet()) {
			assertEquals(at, (int) part.getKey());
			at += part.getValue();
		}
		// The last part must end at the end of the data, so no byte of the data file goes
		// unreferenced.
		assertEquals(14 + data.getData().length, at);
	}

	@Test
	public void configLogoAndVoiceFilesReadBack() throws Exception {
		Bx6GScreenProfile profile = new Bx6GScreenProfile(64, 32, new Bx6M());
		LogoBxFile logo = new LogoBxFile(profile);
		logo.addArea(new TextCaptionBxArea(0, 0, 64, 32, profile));
		VoiceBxFile voice = new VoiceBxFile(1);
		voice.setExtraInfo(true);
		// A replay count of -1 must survive the round trip.
		voice.setReplayTimes(-1);
		voice.setContent("hello");
		String[] ids = { "file.ControllerConfigFile", "file.ScanConfigFile", "file.LogoFile", "file.VoiceFile" };
		BxFile[] files = { new ControllerConfigBxFile(), new ScanConfigBxFile(), logo, voice };
		for (int i = 0; i < ids.length; i++) {
			byte[] full = files[i].generate().full;
			// These files are read and written without the message context.
			Object read = DataExFactory.deserialize("BXG6FAU", ids[i], full);
			assertArrayEquals(ids[i], full, DataExFactory.serialize("BXG6FAU", ids[i], read));
		}
	}

	private static byte[] reserialize(Object record, Map<String, Object> ctx) throws Exception {
		// Uses the record class's public static ID field as the definition id; a class without one
		// throws NoSuchFieldException.
		return DataExFactory.serialize("BXG6FAU", (String) record.getClass().getField("ID").get(null), record, ctx);
	}
}
