/*
 * Uploads programs built from each kind of area through this.screen, decodes the bytes the
 * controller stored, and checks that positions, pages, units, colours, fonts, borders and schedule
 * fields came through. Decoding uses DataExFactory with the profile's message constants. Before
 * each test the controller's colour is set and a ping refreshes the profile, so profile and ctx
 * match what the controller reports. upload(ProgramBxFile) writes a program and decodes every
 * area, keeping the decoded file in program; upload(BxArea) wraps one area in program 1 and also
 * checks its bounds. units and types decode time-clock units by their type byte, and refused
 * returns an upload failure's message without its cause.
 */
package milato.bx05;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Color;
import java.awt.Font;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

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
import milato.bx05.area.TimerBxArea;
import milato.bx05.area.WeekStyle;
import milato.bx05.area.page.ImageBxPage;
import milato.bx05.area.page.ImageFileBxPage;
import milato.bx05.area.page.TextBxPage;
import milato.bx05.area.page.TextFileBxPage;
import milato.bx05.area.unit.SecondBxUnit;
import milato.bx05.area.unit.YearBxUnit;
import milato.bx05.file.ProgramBxFile;
import milato.bx05.message.CRC;
import milato.bx05.message.area.AbstractArea;
import milato.bx05.message.area.AreaPage;
import milato.bx05.message.area.HumidityArea;
import milato.bx05.message.area.NoiseArea;
import milato.bx05.message.area.PrayerArea;
import milato.bx05.message.area.TemperatureArea;
import milato.bx05.message.area.TextCaptionArea;
import milato.bx05.message.area.TimeClockArea;
import milato.bx05.message.area.unit.AbstractUnit;
import milato.bx05.message.area.unit.AnalogClockUnit;
import milato.bx05.message.area.unit.CommonUnit;
import milato.bx05.message.area.unit.CounterUnit;
import milato.bx05.message.area.unit.TimerUnit;
import milato.bx05.message.common.UnitType;
import milato.bx05.message.file.AreaInfo;
import milato.bx05.message.file.FontData;
import milato.bx05.message.file.ProgramFile;
import milato.bx05.message.file.ScreenFrame;
import milato.bx05.res.Resources;
import milato.bx05.utils.DisplayStyleFactory;
import milato.bx05.utils.ImageBinary;
import milato.bx05.utils.TextBinary;
import milato.bx05.utils.WordBinary;
import uia.message.DataExFactory;

/**
 * The composed programs: each is uploaded to the controller stand-in, read back
 * from it, and holds the areas, pages, units and colours the program was given.
 */
public class Bx5GScreenProgramTest extends StandInScreen {

	/**
	 * Each test gets a fresh directory for saved programs and the text and image files it writes;
	 * it is removed afterwards.
	 */
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	private Bx5GScreenProfile profile;

	/**
	 * The profile's message constants, which every decode below passes to DataExFactory.
	 */
	private Map<String, Object> ctx;

	/** The program last uploaded, as the stand-in holds it. */
	private ProgramFile program;

	@Before
	public void fullColour() {
		// The ping makes the client read the controller again, so the profile taken next reflects
		// this colour; profile and ctx must be taken after it.
		this.controller.state.color = 0xFF;
		this.screen.ping();
		this.profile = this.screen.getProfile();
		this.ctx = this.profile.createMessageConst();
	}

	/** Uploads the program and reads its areas back from the stand-in. */
	private List<AbstractArea> upload(ProgramBxFile pf) throws Exception {
		assertTrue(this.screen.writeProgram(pf));
		// Kept in the program field for tests that check header fields such as dates, priority or
		// the border.
		this.program = (ProgramFile) DataExFactory.deserialize("BXG5FAU", ProgramFile.ID, stored(pf.getFileName()), this.ctx);
		List<AbstractArea> areas = new ArrayList<AbstractArea>();
		for (AreaInfo ai : this.program.getAreas()) {
			// Each AreaInfo's own type decodes its data, so areas of any kind come back as their
			// message classes.
			areas.add(ai.getType().deserialize(ai.getData(), this.ctx));
		}
		return areas;
	}

	/** Uploads a program of this one area and reads the area back. */
	@SuppressWarnings("unchecked")
	private <T extends AbstractArea> T upload(BxArea area) throws Exception {
		ProgramBxFile pf = new ProgramBxFile(1, this.profile);
		pf.addArea(area);
		AbstractArea read = upload(pf).get(0);
		// Every single-area upload also checks that x, y, width and height survive.
		assertEquals(Arrays.asList(area.getX(), area.getY(), area.getWidth(), area.getHeight()),
				Arrays.asList(read.getX(), read.getY(), read.getWidth(), read.getHeight()));
		// The cast is unchecked: a wrong expected type shows up as a ClassCastException at the
		// caller.
		return (T) read;
	}

	private List<AbstractUnit> units(TimeClockArea area) throws Exception {
		List<AbstractUnit> units = new ArrayList<AbstractUnit>();
		for (byte[] u : area.getUnits()) {
			// Byte 4 of each unit's bytes holds its type code, which picks the decoder.
			units.add(UnitType.typeOf(u[4]).deserialize(u, this.ctx));
		}
		return units;
	}

	private static List<UnitType> types(TimeClockArea area) {
		List<UnitType> types = new ArrayList<UnitType>();
		for (byte[] u : area.getUnits()) {
			types.add(UnitType.typeOf(u[4]));
		}
		return types;
	}

	/** How many glyphs a font table holds. */
	private static int glyphs(FontData font) {
		// Counts the words WordBinary decodes from the font bytes; the English week unit's font,
		// for instance, gives 7.
		return WordBinary.decode(font.getData()).size();
	}

	private static BufferedImage picture(Color color) {
		// A 32 by 16 black image with one pixel set per column, on a diagonal that wraps every 16
		// rows: column 20 sets row 4.
		BufferedImage image = new BufferedImage(32, 16, BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < 32; x++) {
			image.setRGB(x, x % 16, color.getRGB());
		}
		return image;
	}

	/** The message a program of this area fails to upload with, less its cause. */
	private String refused(BxArea area) throws Exception {
		try {
			upload(area);
		} catch (Bx5GException ex) {
			// Removes the dash and the cause's text, leaving for instance the bare TextCaptionArea
			// serialize failed; the exception must carry a cause.
			return ex.getMessage().replace(" - " + ex.getCause().getMessage(), "");
		}
		// Reached only when the upload succeeded where the caller expected it to fail.
		throw new AssertionError("uploaded");
	}

	@Test
	public void composeAndSchedule() throws Exception {
		ProgramBxFile pf = new ProgramBxFile("P012", this.profile);
		// Calendar months count from 0, so month 11 is read back as end month 12.
		pf.setupStartEndDate(new GregorianCalendar(2024, 0, 1).getTime(), new GregorianCalendar(2024, 11, 31).getTime());
		pf.getProgramWeek().sunday = false;
		// One play period, 8:00:00 to 18:30:00, counted as one period group.
		pf.addPlayPeriodSetting(8, 0, 0, 18, 30, 0);
		pf.setPriority(5);
		// A negative time span is read back as 0.
		pf.setProgramTimeSpan(-3);
		pf.addArea(new TextCaptionBxArea(0, 0, 64, 16, this.profile));
		// Starts at x 100 and is 64 wide; validate returns it as the offending area, yet the
		// program is still saved and uploaded below.
		BxArea outside = new TextCaptionBxArea(100, 0, 64, 16, this.profile);
		pf.addArea(outside);
		assertSame(outside, pf.validate());
		// The path ends in a separator; the file is written there as P012.bx5.
		pf.save(this.dir.getRoot().getPath() + File.separator);
		upload(pf);
		// Besides the dates, the header shows time span 0, priority 1 though 5 was set, one period
		// group and both areas.
		assertEquals(Arrays.asList(2024, 12, 31, 0, 1, 1, 2), Arrays.asList(this.program.getStartYear(),
				this.program.getEndMonth(), this.program.getEndDay(), this.program.getProgramTimeSpan(),
				this.program.getProgramPriority(), this.program.getPlayPeriodGrpNum(), this.program.getAreaNum()));
		// The stored week value, wrapped again in the inner ProgramWeek, still has Sunday off.
		assertFalse(pf.new ProgramWeek(this.program.getProgramWeek()).sunday);
		byte[] stored = stored("P012");
		assertArrayEquals(stored, Files.readAllBytes(new File(this.dir.getRoot(), "P012.bx5").toPath()));
		// the program ends in the CRC32 of what comes before
		assertArrayEquals(CRC.crc32(Arrays.copyOf(stored, stored.length - 4)),
				Arrays.copyOfRange(stored, stored.length - 4, stored.length));
		try {
			// P12 has only two digits and is refused.
			new ProgramBxFile("P12", this.profile);
			fail();
		} catch (IllegalArgumentException ex) {
			// the name is P and three digits
		}
	}

	@Test
	public void borders() throws Exception {
		ProgramBxFile pf = new ProgramBxFile(1, this.profile);
		pf.setFrameShow(true);
		// With the border on, loading style 30 returns 2, the frame unit width read back below.
		assertEquals(2, pf.loadFrameImage(30));
		TextCaptionBxArea text = new TextCaptionBxArea(8, 8, 64, 16, this.profile);
		// The area's own border, shown at speed 4.
		text.setFrameShow(true);
		text.setFrameSpeed(4);
		pf.addArea(text);
		TextCaptionArea area = (TextCaptionArea) upload(pf).get(0);
		ScreenFrame frame = this.program.getScreenFrame();
		// Display flag 1 for the shown border.
		assertEquals(Arrays.asList(1, 2), Arrays.asList((int) frame.getDisplayFlag(), frame.getUnitWidth()));
		// style 30 is past the 17 full-colour borders
		assertArrayEquals(ImageBinary.encodeFrame(Resources.fullColor(17), this.profile.getColorType(),
				this.profile.getMatrixType()), frame.getUnitData());
		// an area's border: style 13 by default
		assertEquals(4, area.getFrameSetting().getDisplaySpeed());
		assertArrayEquals(ImageBinary.encodeFrame(Resources.fullColor(13), this.profile.getColorType(),
				this.profile.getMatrixType()), area.getFrameSetting().getUnitData());
	}

	@Test
	public void text() throws Exception {
		TextCaptionBxArea text = new TextCaptionBxArea(0, 0, 64, 16, this.profile);
		Font font = new Font(Font.MONOSPACED, Font.PLAIN, 12);
		TextBxPage typed = new TextBxPage("AB", font, Color.RED, Color.BLACK);
		typed.setDisplayStyle(DisplayStyleFactory.getStyle(0x99));
		typed.setStayTime(7);
		text.addPage(typed);
		File file = this.dir.newFile("text.txt");
		// The text file holds CD, read as UTF-8 as the page is told.
		Files.write(file.toPath(), "CD".getBytes(StandardCharsets.UTF_8));
		TextFileBxPage read = new TextFileBxPage(file.getPath(), font, Color.GREEN, Color.BLACK);
		read.setEncoding("UTF-8");
		text.addPage(read);
		List<AreaPage> pages = ((TextCaptionArea) upload(text)).getPages();
		// an unknown style is style 2
		assertEquals(Arrays.asList(3, 2, 7), Arrays.asList(pages.size(), (int) pages.get(0).getDisplayMode(),
				pages.get(0).getStayTime()));
		// the text file's page is followed by a blank one, whatever its style
		byte[] blank = ImageBinary.encode(new BufferedImage(64, 16, BufferedImage.TYPE_INT_RGB), 0,
				this.profile.getColorType(), this.profile.getMatrixType());
		// Only the third page is blank, so both text pages hold drawn text.
		assertEquals(Arrays.asList(false, false, true), Arrays.asList(Arrays.equals(blank, pages.get(0).getPageData()),
				Arrays.equals(blank, pages.get(1).getPageData()), Arrays.equals(blank, pages.get(2).getPageData())));

		// a blank line between parts skips only that part: two parts, each a page and a blank one
		text.clearPages();
		// Two parts separated by an empty line.
		Files.write(file.toPath(), "CD\n\nEF".getBytes(StandardCharsets.UTF_8));
		read.setBreakType(TextBinary.BreakType.NEW_PAGE);
		text.addPage(read);
		assertEquals(4, ((TextCaptionArea) upload(text)).getPages().size());

		// no text to move
		text.clearPages();
		// Empty text with style 0x04 yields no page at all, not a blank one.
		TextBxPage empty = new TextBxPage("");
		empty.setDisplayStyle(DisplayStyleFactory.getStyle(0x04));
		text.addPage(empty);
		assertEquals(0, ((TextCaptionArea) upload(text)).getPages().size());

		// a text file that is missing fails the upload
		text.addPage(new TextFileBxPage(new File(this.dir.getRoot(), "missing.txt").getPath(), font, Color.GREEN, Color.BLACK));
		assertEquals("TextCaptionArea serialize failed", refused(text));
	}

	@Test
	public void pictures() throws Exception {
		// The same red diagonal goes in twice: once from a PNG file and once as an image.
		BufferedImage image = picture(Color.RED);
		File png = this.dir.newFile("red.png");
		ImageIO.write(image, "png", png);
		// An area of exactly the picture's 32 by 16 size, at x 32.
		TextCaptionBxArea area = new TextCaptionBxArea(32, 0, 32, 16, this.profile);
		area.addPage(new ImageFileBxPage(png.getPath()));
		ImageBxPage page = new ImageBxPage();
		page.addImage(image);
		area.addPage(page);
		List<AreaPage> pages = ((TextCaptionArea) upload(area)).getPages();
		assertEquals(2, pages.size());
		// The expected bytes: the picture scaled to 32 by 16 and encoded with the screen's colour
		// and matrix types; both pages must equal them.
		byte[] encoded = ImageBinary.encode(ImageBinary.scale(image, 32, 16), 32, this.profile.getColorType(),
				this.profile.getMatrixType());
		for (AreaPage read : pages) {
			assertArrayEquals(encoded, read.getPageData());
		}

		// a file that is not an image fails the upload
		area.addPage(new ImageFileBxPage(this.dir.newFile("garbage.png").getPath()));
		assertEquals("TextCaptionArea serialize failed", refused(area));
	}

	@Test
	public void dateWeekAndTime() throws Exception {
		DateTimeBxArea clock = new DateTimeBxArea(0, 0, 128, 32, this.profile);
		clock.setWeekStyle(WeekStyle.ENG);
		// With no colour set, every unit comes back in the profile's encoding of white.
		clock.setColor(null);
		TimeClockArea area = upload(clock);
		assertEquals(Arrays.asList(UnitType.YEAR, UnitType.MONTH, UnitType.DAY, UnitType.WEEK, UnitType.HOUR,
				UnitType.MINUTE), types(area));
		for (AbstractUnit unit : units(area)) {
			assertEquals(this.profile.encodeColor(Color.WHITE), ((CommonUnit) unit).getUnitColor());
		}
		// The week unit, fourth in order, carries a font of seven glyphs.
		assertEquals(7, glyphs(((CommonUnit) units(area).get(3)).getFontData()));

		// units in their own order, whatever the order they were set in
		DefaultTimeClockBxArea units = new DefaultTimeClockBxArea(0, 0, 64, 16, this.profile);
		// The second is set before the year, yet the units come back year first.
		units.setSecond(new SecondBxUnit(32, 0, this.profile));
		units.setYear(new YearBxUnit(0, 0, this.profile, YearBxUnit.YearBxUnitMode.Y4));
		units.setTimeDifferent(-60);
		area = upload(units);
		assertEquals(Arrays.asList(UnitType.YEAR, UnitType.SECOND), types(area));
		// the time difference in two bytes, read back unsigned
		assertEquals(Arrays.asList(-60, 32), Arrays.asList((int) (short) area.getTimeDifferent(), units(area).get(1).getUnitX()));
	}

	@Test
	public void analogClock() throws Exception {
		ClockBxArea clock = new ClockBxArea(0, 0, 64, 32, this.profile);
		clock.loadBackground(9);
		TimeClockArea area = upload(clock);
		AnalogClockUnit unit = (AnalogClockUnit) units(area).get(0);
		// The hands centre on 32,16, half the area's width and height, with an hour hand 8 long in
		// red.
		assertEquals(Arrays.asList(32, 16, 8, this.profile.encodeColor(Color.RED)),
				Arrays.asList(unit.getCentralX(), unit.getCentralY(), unit.getHourHandLen(), unit.getHourHandColor()));
		// The clock area holds that one analog unit and nothing else.
		assertEquals(Arrays.asList(UnitType.ANALOG), types(area));
	}

	@Test
	public void countdown() throws Exception {
		CounterBxArea counter = new CounterBxArea(0, 0, 96, 16,
				new GregorianCalendar(2030, 0, 2, 3, 4, 5).getTime(), this.profile);
		counter.setUnitColor(Color.GREEN);
		CounterUnit unit = (CounterUnit) units(upload(counter)).get(0);
		// Calendar month 0 is read back as destination month 1; the other fields pass through as
		// given.
		assertEquals(Arrays.asList(2030, 1, 2, 3, 4, 5, this.profile.encodeColor(Color.GREEN)), Arrays.asList(
				unit.getDestYear(), unit.getDestMonth(), unit.getDestDay(), unit.getDestHour(), unit.getDestMinute(),
				unit.getDestSecond(), unit.getUnitColor()));
	}

	@Test
	public void timer() throws Exception {
		// A timer of 90 is stored as a destination counter of 90000, 1000 times the value, in
		// white by default.
		TimerUnit unit = (TimerUnit) units(upload(new TimerBxArea(0, 0, 64, 16, 90, this.profile))).get(0);
		assertEquals(Arrays.asList(90000, this.profile.encodeColor(Color.WHITE)),
				Arrays.asList(unit.getDestCounter(), unit.getUnitColor()));
	}

	@Test
	public void festival() throws Exception {
		FestivalBxArea festival = new FestivalBxArea(0, 0, 64, 16, this.profile);
		festival.setUnitColor(Color.YELLOW);
		TimeClockArea area = upload(festival);
		assertEquals(Arrays.asList(UnitType.FESTIVAL), types(area));
		// The single festival unit takes the area's unit colour.
		assertEquals(this.profile.encodeColor(Color.YELLOW), ((CommonUnit) units(area).get(0)).getUnitColor());
	}

	@Test
	public void temperature() throws Exception {
		TemperatureBxArea area = new TemperatureBxArea(0, 0, 64, 16, this.profile);
		// Sensor 1, display type F, threshold 30, ooc colour yellow and static text T.
		area.setSensorType((byte) 1);
		area.setDisplayType(TemperatureBxArea.DisplayType.F);
		area.setThresh((byte) 30);
		area.setOocColor(Color.YELLOW);
		area.setStaticText("T");
		TemperatureArea read = upload(area);
		// Display type F reads as unit 1, the given text as static option 1, and the ooc colour as
		// the error colour; the font holds 15 glyphs.
		assertEquals(Arrays.asList(1, 1, 30, 1, this.profile.encodeColor(Color.YELLOW)), Arrays.asList(
				(int) read.getSensorType(), (int) read.getTemperatureUnit(), (int) read.getThresh(),
				(int) read.getStaticTextOption(), read.getErrColor()));
		assertEquals(15, glyphs(read.getFontData()));
	}

	@Test
	public void humidity() throws Exception {
		HumidityBxArea area = new HumidityBxArea(0, 0, 64, 16, this.profile);
		area.setFractionalPart(true);
		area.setCorrection((byte) 3);
		HumidityArea read = upload(area);
		// Defaults show as sensor 1 and white; the fractional part gives mode 1, and no static
		// text gives option 0.
		assertEquals(Arrays.asList(1, 1, 3, 0, this.profile.encodeColor(Color.WHITE)), Arrays.asList(
				(int) read.getSensorType(), (int) read.getHumidityMode(), (int) read.getCorrection(),
				(int) read.getStaticTextOption(), read.getColor()));
		// An empty static text, unlike none at all, makes the area fail to serialise.
		area.setStaticText("");
		assertEquals("HumidityArea serialize failed", refused(area));
	}

	@Test
	public void noise() throws Exception {
		NoiseBxArea area = new NoiseBxArea(0, 0, 64, 16, this.profile);
		area.setSensorType(NoiseBxArea.SENSOR_HZ_IH);
		area.setDisplayType(NoiseBxArea.DisplayType.INT_ONLY);
		area.setStaticText("dB");
		NoiseArea read = upload(area);
		// INT_ONLY is read back as noise mode 3 and the dB text as static option 1, with a font of
		// 13 glyphs.
		assertEquals(Arrays.asList(1, 3, 1, 13), Arrays.asList((int) read.getSensorType(), (int) read.getNoiseMode(),
				(int) read.getStaticTextOption(), glyphs(read.getFontData())));
		// A null display type fails serialisation.
		area.setDisplayType(null);
		assertEquals("NoiseArea serialize failed", refused(area));
	}

	@Test
	public void prayerTimes() throws Exception {
		PrayerBxArea area = new PrayerBxArea(0, 0, 128, 32, this.profile);
		// Times added MAGHRIB then SUBUH come back SUBUH then MAGHRIB.
		area.addTime(PrayerBxArea.TimeType.MAGHRIB);
		area.addTime(PrayerBxArea.TimeType.SUBUH);
		area.setFontTimeColor(Color.GREEN);
		// A nested date-time area on the lower 16 rows; its presence reads as time page flag 1 and
		// its y as 16.
		area.setTimeClockArea(new DateTimeBxArea(0, 16, 128, 16, this.profile));
		PrayerArea read = upload(area);
		assertEquals(Arrays.asList(PrayerBxArea.TimeType.SUBUH.uiIndex, PrayerBxArea.TimeType.MAGHRIB.uiIndex),
				read.getPrayerTimes());
		// the glyphs of all eight labels, the digits and the colon
		assertEquals(Arrays.asList(19, 1, this.profile.encodeColor(Color.GREEN), 16), Arrays.asList(read.getFonts().size(),
				read.getTimePageFlag(), read.getFontTimeColor(), read.getTimeClockArea().getY()));
	}
}
