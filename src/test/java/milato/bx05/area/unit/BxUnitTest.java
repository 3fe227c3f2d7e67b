/*
 * Tests 5th-generation units on a 64x32 full-colour profile by serializing each with generate()
 * and reading it back through UnitType.deserialize, decoding stored glyphs with WordBinary. It
 * checks stored place, colour and mode, and the size of the rendered texts. It also checks that a
 * preview paints exactly the stored bitmap, what counter and timer units store, and how a
 * composite lays out and draws its units. The definitions must be loaded once before any
 * deserialize call.
 */
package milato.bx05.area.unit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

import milato.bx05.Bx5GScreenProfile;
import milato.bx05.Bx5GScreenProfile.ScreenColorType;
import milato.bx05.message.Bx05MessageEnv;
import milato.bx05.message.area.unit.CommonUnit;
import milato.bx05.message.area.unit.CounterUnit;
import milato.bx05.message.area.unit.TimerUnit;
import milato.bx05.message.common.UnitType;
import milato.bx05.series.Bx5G;
import milato.bx05.utils.WordBinary;
import milato.bx05.utils.WordBinary.WordInfo;

/**
 * What units store on a full-colour screen, how a composite lays them out, and what it draws.
 */
public class BxUnitTest {

	private static final Bx5GScreenProfile FULL = new Bx5GScreenProfile(64, 32, new Bx5G(), ScreenColorType.COLOR);
	/**
	 * Passed with the bytes of every unit built on FULL to deserialize.
	 */
	private static final Map<String, Object> IVS = FULL.createMessageConst();

	@BeforeClass
	public static void definitions() throws Exception {
		// Loads the message definitions that UnitType.deserialize reads; it throws when a
		// definition file is missing or malformed.
		Bx05MessageEnv.initial();
	}

	/**
	 * Turns the unit's stored font data into one WordInfo per rendered text.
	 */
	private static List<WordInfo> glyphs(CommonUnit unit) {
		return WordBinary.decode(unit.getFontData().getData());
	}

	@Test
	public void aUnitStoresItsPlaceColourModeAndItsTextsRenderedInItsFont() throws Exception {
		AmPmBxUnit amPm = new AmPmBxUnit(5, 3, FULL, CommonBxUnit.LangType.ENGLISH);
		amPm.setUnitColor(Color.green);
		amPm.setFont(new Font("Dialog", Font.BOLD, 20));
		CommonUnit unit = (CommonUnit) UnitType.AMPM.deserialize(amPm.generate(), IVS);

		assertEquals(5, unit.getUnitX());
		assertEquals(3, unit.getUnitY());
		assertEquals(1, unit.getUnitMode());
		assertEquals(FULL.encodeColor(Color.green), unit.getUnitColor());
		FontMetrics fm = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).createGraphics().getFontMetrics(amPm.getFont());
		// "AM" comes first, as wide as the font measures it; each glyph is as high as the font's
		// line height.
		assertEquals(2, glyphs(unit).size());
		assertEquals(fm.stringWidth("AM"), glyphs(unit).get(0).pixelWidth);
		assertEquals(fm.getHeight(), glyphs(unit).get(1).pixelHeight);
		// The lunar day unit stores 30 glyphs.
		assertEquals(30, glyphs((CommonUnit) UnitType.DAY
				.deserialize(new DayBxUnit(0, 0, FULL, DayBxUnit.DayBxUnitMode.LUNAR).generate(), IVS)).size());
	}

	@Test
	public void previewDrawsTheGlyphTheUnitStores() throws Exception {
		FestivalBxUnit festival = new FestivalBxUnit(0, 0, FULL);
		WordInfo first = glyphs((CommonUnit) UnitType.FESTIVAL.deserialize(festival.generate(), IVS)).get(0);
		// WordInfo.width counts bytes per row, so the image is 8 pixels per byte wide.
		BufferedImage img = new BufferedImage(first.width * 8, first.pixelHeight, BufferedImage.TYPE_INT_RGB);
		festival.preview(img.createGraphics(), 0, 0);
		int ink = 0;
		for (int y = 0; y < first.pixelHeight; y++) {
			for (int x = 0; x < first.width * 8; x++) {
				// Row y starts at byte y*width, and pixel x lies in byte x/8, most significant bit
				// first. A cleared bit is ink. For example, x=10 is byte 1 with mask 0x80>>2 =
				// 0x20.
				boolean stored = (first.data[y * first.width + x / 8] & (0x80 >> (x % 8))) == 0;
				assertEquals(x + "," + y, stored, (img.getRGB(x, y) & 0xFFFFFF) != 0);
				ink += stored ? 1 : 0;
			}
		}
		// Guards against a blank glyph, against which the pixel comparison would pass trivially.
		assertTrue(ink > 0);
	}

	@Test
	public void counterAndTimerStoreTheirTargetAndTheFieldsTheyShow() throws Exception {
		CounterBxUnit counter = new CounterBxUnit(0, 0, FULL);
		Calendar cal = Calendar.getInstance();
		// clear() zeroes the milliseconds too, so the target is exactly 05:06:07 on that day.
		cal.clear();
		cal.set(2030, Calendar.MARCH, 4, 5, 6, 7);
		counter.setDestTime(cal.getTime());
		counter.setFormat(new CounterBxUnit.CounterBxUnitFormat(true, false, true, false));
		CounterUnit c = (CounterUnit) UnitType.COUNTER.deserialize(counter.generate(), IVS);
		// The month is stored 1-based (MARCH gives 3). The flags true,false,true,false give 0x05,
		// so the first flag is bit 0 and the third is bit 2.
		assertArrayEquals(new int[] { 2030, 3, 4, 5, 6, 7, 0x05 }, new int[] { c.getDestYear(), c.getDestMonth(),
				c.getDestDay(), c.getDestHour(), c.getDestMinute(), c.getDestSecond(), c.getTimerFormat() });

		TimerBxUnit timer = new TimerBxUnit(0, 0, FULL);
		timer.setCounter(90);
		TimerUnit t = (TimerUnit) UnitType.TIMER.deserialize(timer.generate(), IVS);
		// The counter is stored as 1000 times the value set. The default format is 0x07.
		assertEquals(90000, t.getDestCounter());
		assertEquals(0x07, t.getTimerFormat());
	}

	@Test
	public void aCompositeLinesItsUnitsUpAndDrawsOnlyItsFixedTextIntoTheBackground() {
		StringBxUnit colon = new StringBxUnit(0, 0, FULL, ":");
		CompositeBxUnit time = new CompositeBxUnit("t", new HourBxUnit(0, 0, FULL), colon, new MinuteBxUnit(0, 0, FULL));
		time.setForeground(Color.white);
		// Units run left to right from x 4 with one pixel between neighbours. If "00" measures 14
		// and ":" measures 4, the colon sits at 19, the minute at 24, and the bounds are 38 wide
		// and 2 plus the font height high.
		Rectangle all = time.arrange(new Rectangle(), 4, 2, false);

		Graphics2D g2d = new BufferedImage(all.width, all.height, BufferedImage.TYPE_INT_RGB).createGraphics();
		FontMetrics fm = g2d.getFontMetrics(time.getFont());
		int minuteX = 4 + fm.stringWidth("00") + 1 + fm.stringWidth(":") + 1;
		assertEquals(4 + fm.stringWidth("00") + 1, colon.getUnitX());
		assertEquals(minuteX, time.getUnits()[2].getUnitX());
		assertEquals(new Rectangle(0, 0, minuteX + fm.stringWidth("00"), 2 + fm.getHeight()), all);

		BufferedImage background = new BufferedImage(all.width, all.height, BufferedImage.TYPE_INT_RGB);
		time.draw(background.createGraphics());
		int ink = 0;
		for (int x = 0; x < all.width; x++) {
			for (int y = 0; y < all.height; y++) {
				if ((background.getRGB(x, y) & 0xFFFFFF) != 0) {
					// Only the colon's span below y 2 may carry ink, because the hour and minute
					// are not drawn into the background.
					assertTrue(x + "," + y, x >= colon.getUnitX() && x < minuteX && y >= 2);
					ink++;
				}
			}
		}
		assertTrue(ink > 0);
		// The fixed text lives only in the drawn background, so its unit generates no bytes.
		assertEquals(0, colon.generate().length);
	}
}
