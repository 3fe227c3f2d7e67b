package milato.bx06;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

import milato.bx05.message.CRC;
import milato.bx06.area.BackgroundBxArea;
import milato.bx06.area.BxArea;
import milato.bx06.area.ClockBxArea;
import milato.bx06.area.CounterBxArea;
import milato.bx06.area.DateTimeBxArea;
import milato.bx06.area.DefaultTimeClockBxArea;
import milato.bx06.area.FestivalBxArea;
import milato.bx06.area.GradientBackgroundBxArea;
import milato.bx06.area.HumidityBxArea;
import milato.bx06.area.NoiseBxArea;
import milato.bx06.area.SensorBxArea;
import milato.bx06.area.TemperatureBxArea;
import milato.bx06.area.TextCaptionBxArea;
import milato.bx06.area.TimerBxArea;
import milato.bx06.area.WeekStyle;
import milato.bx06.area.page.ImageBxPage;
import milato.bx06.area.page.TextFileBxPage;
import milato.bx06.area.unit.SecondBxUnit;
import milato.bx06.area.unit.YearBxUnit;
import milato.bx06.file.ProgramBxFile;
import milato.bx06.message.area.AbstractArea;
import milato.bx06.message.area.AreaPage;
import milato.bx06.message.area.BackgroundArea;
import milato.bx06.message.area.GradientBackgroundArea;
import milato.bx06.message.area.SensorArea;
import milato.bx06.message.area.TextCaptionArea;
import milato.bx06.message.area.TimeClockArea;
import milato.bx06.message.area.unit.AbstractUnit;
import milato.bx06.message.area.unit.AnalogClockUnit;
import milato.bx06.message.area.unit.CounterUnit;
import milato.bx06.message.area.unit.GlyphUnit;
import milato.bx06.message.area.unit.TimerUnit;
import milato.bx06.message.common.UnitType;
import milato.bx06.message.file.AreaInfo;
import milato.bx06.message.file.ProgramFile;
import milato.bx06.message.file.ScreenFrame;
import milato.bx06.res.Resources;
import milato.bx06.utils.DisplayStyleFactory;
import milato.bx06.utils.ImageBinary;
import milato.bx06.utils.TextBinary;
import milato.bx06.utils.WordBinary;
import uia.message.DataExFactory;

/**
 * The composed programs: each is uploaded to the controller stand-in, read back
 * from it, and holds the areas, pages, units, colours and data the program was given.
 */
public class Bx6GScreenProgramTest extends StandInScreen {

	/**
	 * A fresh folder per test, for saved program files and for text and image input files.
	 */
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	private Bx6GScreenProfile profile;

	/**
	 * Built from the profile; program, area and unit parsers all need it.
	 */
	private Map<String, Object> ctx;

	/** The program last uploaded, and its data file, as the stand-in holds them. */
	private ProgramFile program;

	/**
	 * Raw bytes of the last uploaded data file; page, area and unit offsets index into it.
	 */
	private byte[] data;

	@Before
	public void fullColour() {
		this.controller.state.color = 0xFF;
		// The ping lets the client pick up the changed colour before the profile and context are
		// taken from it.
		this.screen.ping();
		this.profile = this.screen.getProfile();
		this.ctx = this.profile.createMessageContext();
	}

	/** Uploads the program and reads its areas back from the stand-in. */
	private List<AbstractArea> upload(ProgramBxFile pf) throws Exception {
		assertTrue(this.screen.writeProgram(pf));
		this.program = (ProgramFile) DataExFactory.deserialize("BXG6FAU", ProgramFile.ID, stored(pf.getFileName()), this.ctx);
		// The data file's name swaps P for D, e.g. P012 to D012. String.replace changes every P,
		// which is enough for these names.
		this.data = stored(pf.getFileName().replace("P", "D"));
		List<AbstractArea> areas = new ArrayList<AbstractArea>();
		for (AreaInfo ai : this.program.getAreas()) {
			// Each area record names its own type, and that type parses the record's bytes.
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
		// Checks that position and size come back as given for every single-area upload.
		assertEquals(Arrays.asList(area.getX(), area.getY(), area.getWidth(), area.getHeight()),
				Arrays.asList(read.getX(), read.getY(), read.getWidth(), read.getHeight()));
		// The cast is unchecked: asking for the wrong area type fails with ClassCastException at
		// the caller.
		return (T) read;
	}

	/** The bytes of the data file at an offset a record holds. */
	private byte[] part(int offset, int len) {
		// Arrays.copyOfRange pads with zeros past the end of the data and throws if the offset is
		// beyond it.
		return Arrays.copyOfRange(this.data, offset, offset + len);
	}

	private List<AbstractUnit> units(TimeClockArea area) throws Exception {
		List<AbstractUnit> units = new ArrayList<AbstractUnit>();
		for (byte[] u : area.getUnits()) {
			// Byte 4 of each unit record holds its unit type, which picks the parser.
			units.add(UnitType.typeOf(u[4]).deserialize(u, this.ctx));
		}
		return units;
	}

	/** How many glyphs a unit's data holds. */
	private int glyphs(GlyphUnit unit) {
		return WordBinary.decode(part(unit.getDataOffset(), unit.getDataLen())).size();
	}

	private BufferedImage picture(Color color) {
		// Draws y = x % 16, so the two halves of the width each get a diagonal; x 17, for example,
		// lands in row 1.
		BufferedImage image = new BufferedImage(32, 16, BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < 32; x++) {
			image.setRGB(x, x % 16, color.getRGB());
		}
		return image;
	}

	@Test
	public void composeAndSchedule() throws Exception {
		ProgramBxFile pf = new ProgramBxFile("P012", this.profile);
		// GregorianCalendar months count from zero, so month 11 reads back as end month 12.
		pf.setupStartEndDate(new GregorianCalendar(2024, 0, 1).getTime(), new GregorianCalendar(2024, 11, 31).getTime());
		pf.getProgramWeek().sunday = false;
		pf.addPlayPeriodSetting(8, 0, 0, 18, 30, 0);
		pf.setPriority(5);
		pf.addArea(new TextCaptionBxArea(0, 0, 64, 16, this.profile));
		// Writes P012.bx6 and D012.bx6 into the folder; the trailing separator makes the path a
		// directory prefix.
		pf.save(this.dir.getRoot().getPath() + File.separator);
		upload(pf);
		assertEquals(Arrays.asList(2024, 12, 31, 5, 1), Arrays.asList(this.program.getStartYear(),
				this.program.getEndMonth(), this.program.getEndDay(), this.program.getProgramTimeSpan(),
				this.program.getProgramPriority()));
		// The stored week value is turned back into a ProgramWeek to check that Sunday stayed off.
		assertFalse(new ProgramBxFile.ProgramWeek(this.program.getProgramWeek()).sunday);
		assertEquals(18, this.program.getPlayPeriodSettings().get(0).getEndHour());
		assertArrayEquals(stored("P012"), Files.readAllBytes(new File(this.dir.getRoot(), "P012.bx6").toPath()));
		assertArrayEquals(this.data, Files.readAllBytes(new File(this.dir.getRoot(), "D012.bx6").toPath()));
		// the data file ends in the CRC32 of what comes before
		assertArrayEquals(CRC.crc32(part(0, this.data.length - 4)), part(this.data.length - 4, 4));
		try {
			// The name check happens in the constructor, before anything is built.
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
		// The returned 2 is the same value stored as the frame's unit width below.
		assertEquals(2, pf.loadFrameImage(3));
		TextCaptionBxArea text = new TextCaptionBxArea(8, 8, 64, 16, this.profile);
		text.setFrameShow(true);
		pf.addArea(text);
		TextCaptionArea area = (TextCaptionArea) upload(pf).get(0);
		ScreenFrame frame = this.program.getScreenFrame();
		assertEquals(Arrays.asList(1, 2), Arrays.asList((int) frame.getDisplayFlag(), frame.getUnitWidth()));
		assertArrayEquals(ImageBinary.encodeFrame(Resources.getStyleFullImage(3), this.profile.getColorType(),
				this.profile.getMatrixType()), frame.getUnitData());
		// an area's border: style 1 by default
		assertArrayEquals(ImageBinary.encodeFrame(Resources.getStyleFullImage(1), this.profile.getColorType(),
				this.profile.getMatrixType()), area.getFrameSetting().getUnitData());
	}

	@Test
	public void text() throws Exception {
		TextCaptionBxArea text = new TextCaptionBxArea(0, 0, 64, 16, this.profile);
		Font font = new Font(Font.MONOSPACED, Font.PLAIN, 12);
		// Two pages in order: "AB" in red, then the file's "CD" in green.
		text.addText("AB", font, Color.RED, Color.BLACK, DisplayStyleFactory.getStyle(1));
		File file = this.dir.newFile("text.txt");
		Files.write(file.toPath(), "CD".getBytes(StandardCharsets.UTF_8));
		text.addTextFile(file.getPath(), font, Color.GREEN, Color.BLACK, DisplayStyleFactory.getStyle(1));
		text.setTransparency(50);
		text.setVoiceFlag(true);
		text.setVoiceContent("hi");
		text.setVoiceVolume(30);
		TextCaptionArea area = upload(text);
		assertEquals(Arrays.asList(2, 50, 10), Arrays.asList(area.getPages().size(), area.getTransparency(),
				area.getSoundInfo().getVolume()));
		assertEquals("hi", new String(area.getSoundInfo().getData(), "GB2312"));
		// An all-blank image of the area's 64 by 16 size; both pages must differ from it, so each
		// drew something.
		byte[] blank = ImageBinary.blank(64, 16, 0, this.profile.getColorType(), this.profile.getMatrixType());
		for (AreaPage page : area.getPages()) {
			assertFalse(Arrays.equals(blank, part(page.getDataOffset(), page.getDataLen())));
		}
		// a blank line between parts skips only that part
		text.clearPages();
		Files.write(file.toPath(), "CD\n\nEF".getBytes(StandardCharsets.UTF_8));
		((TextFileBxPage) text.addTextFile(file.getPath(), font, Color.GREEN, Color.BLACK, DisplayStyleFactory.getStyle(1)))
				.setBreakType(TextBinary.BreakType.NEW_PAGE);
		assertEquals(2, ((TextCaptionArea) upload(text)).getPages().size());
		// no text to move adds no page
		text.addText("", font, Color.RED, Color.BLACK, DisplayStyleFactory.getStyle(4));
		text.addText("", font, Color.RED, Color.BLACK, DisplayStyleFactory.getStyle(6));
		// Styles 4 and 6 with empty text add no page, so the count stays 2.
		assertEquals(2, ((TextCaptionArea) upload(text)).getPages().size());
		// a text file that is missing fails the upload
		text.addTextFile(new File(this.dir.getRoot(), "missing.txt").getPath(), font, Color.GREEN, Color.BLACK,
				DisplayStyleFactory.getStyle(1));
		try {
			upload(text);
			fail();
		} catch (Bx6GException ex) {
			// The missing file is found only at upload, and the reason is in the exception's
			// cause.
			assertEquals("TextFile page failed", ex.getCause().getMessage());
		}
		try {
			// A null style is rejected when the page is added, not at upload.
			text.addText("AB", font, Color.RED, Color.BLACK, null);
			fail();
		} catch (NullPointerException ex) {
			// a page needs a display style
		}
	}

	@Test
	public void pictures() throws Exception {
		BufferedImage image = picture(Color.RED);
		File png = this.dir.newFile("red.png");
		ImageIO.write(image, "png", png);
		TextCaptionBxArea area = new TextCaptionBxArea(32, 0, 32, 16, this.profile);
		area.addImageFile(png.getPath());
		ImageBxPage page = new ImageBxPage();
		page.addImage(image);
		area.addPage(page);
		List<AreaPage> pages = ((TextCaptionArea) upload(area)).getPages();
		assertEquals(2, pages.size());
		// The image from a PNG file and the in-memory image encode to the same bytes at width 32.
		byte[] encoded = ImageBinary.encode(image, 32, this.profile.getColorType(), this.profile.getMatrixType());
		for (AreaPage read : pages) {
			assertArrayEquals(encoded, part(read.getDataOffset(), read.getDataLen()));
		}

		// a file that is not an image fails the upload
		area.addImageFile(this.dir.newFile("garbage.png").getPath());
		try {
			upload(area);
			fail();
		} catch (Bx6GException ex) {
			assertEquals("ImageFile page failed", ex.getCause().getMessage());
		}
	}

	@Test
	public void backgrounds() throws Exception {
		// The same page object is added to both background areas.
		ImageBxPage page = new ImageBxPage();
		page.addImage(picture(Color.BLUE));
		BackgroundBxArea background = new BackgroundBxArea(0, 0, 32, 16, this.profile);
		background.addPage(page);
		GradientBackgroundBxArea gradient = new GradientBackgroundBxArea(32, 0, 32, 16, this.profile);
		gradient.addPage(page);
		ProgramBxFile pf = new ProgramBxFile(1, this.profile);
		pf.addArea(background);
		pf.addArea(gradient);
		List<AbstractArea> areas = upload(pf);
		BackgroundArea b = (BackgroundArea) areas.get(0);
		GradientBackgroundArea g = (GradientBackgroundArea) areas.get(1);
		// Neither area sets a transparency, so both are expected at 100.
		assertEquals(Arrays.asList(100, 100, 1, 32), Arrays.asList(b.getTransparency(), g.getTransparency(),
				g.getPages().size(), g.getX()));
	}

	@Test
	public void dateWeekAndTime() throws Exception {
		DateTimeBxArea clock = new DateTimeBxArea(0, 0, 128, 32, this.profile);
		clock.setWeekStyle(WeekStyle.ENGLISH);
		// With a null foreground the units are expected in red.
		clock.setForeground(null);
		clock.setTimeDifferent(-60);
		TimeClockArea area = upload(clock);
		// The time difference is stored signed, so -60 comes back unchanged.
		assertEquals(Arrays.asList(101, -60), Arrays.asList(area.getTransparency(), area.getTimeDifferent()));
		List<UnitType> types = new ArrayList<UnitType>();
		for (AbstractUnit unit : units(area)) {
			types.add(unit.getUnitType());
			assertEquals(this.profile.encodeColor(Color.RED), ((GlyphUnit) unit).getUnitColor());
		}
		// Nine units: year, month and day joined by text, then week, then hour and minute with
		// text between; there is no second.
		assertEquals(Arrays.asList(UnitType.YEAR, UnitType.TEXT, UnitType.MONTH, UnitType.TEXT, UnitType.DAY,
				UnitType.WEEK, UnitType.HOUR, UnitType.TEXT, UnitType.MINUTE), types);
		// Index 5 is the WEEK unit, whose data holds 7 glyphs.
		assertEquals(7, glyphs((GlyphUnit) units(area).get(5)));

		// units in their own order, whatever the order they were set in
		DefaultTimeClockBxArea units = new DefaultTimeClockBxArea(0, 0, 64, 16, this.profile);
		units.setSecond(new SecondBxUnit(32, 0, this.profile));
		units.setYear(new YearBxUnit(0, 0, this.profile, YearBxUnit.YearBxUnitMode.Y4));
		List<AbstractUnit> read = units((TimeClockArea) upload(units));
		// The second was set first but is read after the year, and it keeps its x of 32.
		assertEquals(Arrays.asList(UnitType.YEAR, UnitType.SECOND, 32), Arrays.asList(read.get(0).getUnitType(),
				read.get(1).getUnitType(), read.get(1).getUnitX()));
	}

	@Test
	public void analogClock() throws Exception {
		ClockBxArea clock = new ClockBxArea(0, 0, 64, 32, this.profile);
		clock.loadBackground(9);
		clock.getHourHand().setColor(Color.GREEN);
		TimeClockArea area = upload(clock);
		AnalogClockUnit unit = (AnalogClockUnit) units(area).get(0);
		// The hand centre is half of the 64 by 32 area, at 32 and 16.
		assertEquals(Arrays.asList(32, 16, this.profile.encodeColor(Color.GREEN)),
				Arrays.asList(unit.getCentralX(), unit.getCentralY(), unit.getHourHandColor()));
		// The area's data is one image the size of the area, as long as a blank 64 by 32 image.
		assertEquals(ImageBinary.blank(64, 32, 0, this.profile.getColorType(), this.profile.getMatrixType()).length,
				area.getDataLen());
	}

	@Test
	public void countdown() throws Exception {
		CounterBxArea counter = new CounterBxArea(0, 0, 96, 16,
				new GregorianCalendar(2030, 0, 2, 3, 4, 5).getTime(), this.profile);
		CounterUnit unit = (CounterUnit) units(upload(counter)).get(0);
		// The calendar month 0 is stored as month 1.
		assertEquals(Arrays.asList(2030, 1, 2, 3, 4, 5), Arrays.asList(unit.getDestYear(), unit.getDestMonth(),
				unit.getDestDay(), unit.getDestHour(), unit.getDestMinute(), unit.getDestSecond()));
		// the digits, and day, hour, minute and second
		assertEquals(14, glyphs(unit));
	}

	@Test
	public void timer() throws Exception {
		TimerUnit unit = (TimerUnit) units(upload(new TimerBxArea(0, 0, 64, 16, 90, this.profile))).get(0);
		// The 90 given is held as 90000, 1000 times it.
		assertEquals(Arrays.asList(90000, this.profile.encodeColor(Color.RED)),
				Arrays.asList(unit.getDestCounter(), unit.getUnitColor()));
	}

	@Test
	public void festival() throws Exception {
		GlyphUnit unit = (GlyphUnit) units(upload(new FestivalBxArea(0, 0, 64, 16, this.profile))).get(0);
		// Twelve glyphs are expected in the festival unit's data, in red by default.
		assertEquals(Arrays.asList(UnitType.FESTIVAL, this.profile.encodeColor(Color.RED), 12),
				Arrays.asList(unit.getUnitType(), unit.getUnitColor(), glyphs(unit)));
	}

	/**
	 * The sensor area read back, and the glyphs its data holds: the digits, "." and the unit, "+"
	 * and "-" besides for a temperature, and the static text.
	 */
	private SensorArea sensor(SensorBxArea area, int mode, int glyphs) throws Exception {
		SensorArea read = upload(area);
		assertEquals(mode, read.getSensorMode());
		// Counts the glyphs in the sensor area's own data, not in a unit's.
		assertEquals(glyphs, WordBinary.decode(part(read.getDataOffset(), read.getDataLen())).size());
		return read;
	}

	@Test
	public void temperature() throws Exception {
		TemperatureBxArea area = new TemperatureBxArea(0, 0, 64, 16, this.profile);
		area.setSensorType(TemperatureBxArea.SENSOR_SHT1_SERIES);
		area.setDisplayUnitType(TemperatureBxArea.DisplayUnitType.F);
		area.addThreshold(SensorBxArea.AlarmType.LCL, -5, Color.GREEN, Color.YELLOW);
		area.setStaticText("T");
		// Ten digits, ".", the unit, "+", "-" and the static text "T" make 15 glyphs.
		SensorArea read = sensor(area, 0, 15);
		SensorArea.Threshold th = read.getThresholds().get(0);
		// A lower limit is expected as polar 0, with the alarm colour yellow.
		assertEquals(Arrays.asList(1, 1, 1, 0, -5, this.profile.encodeColor(Color.YELLOW)), Arrays.asList(
				(int) read.getSensorType(), (int) read.getSensorUnit(), (int) read.getStaticTextOption(),
				(int) th.getPolar(), th.getValue(), th.getErrColor()));
	}

	@Test
	public void humidity() throws Exception {
		// Humidity uses sensor mode 1 and 13 glyphs.
		SensorArea read = sensor(new HumidityBxArea(0, 0, 64, 16, this.profile), 1, 13);
		// no threshold given: an upper one of 0, green, red on alarm
		SensorArea.Threshold th = read.getThresholds().get(0);
		assertEquals(Arrays.asList(1, 1, 0, this.profile.encodeColor(Color.GREEN), this.profile.encodeColor(Color.RED)),
				Arrays.asList(read.getThresholdNum(), (int) th.getPolar(), th.getValue(), th.getColor(), th.getErrColor()));
	}

	@Test
	public void noise() throws Exception {
		NoiseBxArea area = new NoiseBxArea(0, 0, 64, 16, this.profile);
		area.setSensorType(NoiseBxArea.SENSOR_AZ8921);
		// SENSOR_AZ8921 is stored as sensor type 2.
		assertEquals(2, sensor(area, 2, 13).getSensorType());
		area.setStaticText("");
		try {
			upload(area);
			fail();
		} catch (Bx6GException ex) {
			// Unlike the text and image failures, the message is on the exception itself, not on
			// its cause.
			assertEquals("SensorBxArea serialize failed", ex.getMessage());
		}
	}
}
