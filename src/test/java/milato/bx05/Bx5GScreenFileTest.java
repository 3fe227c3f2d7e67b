/*
 * Drives the screen client's file operations against the controller that StandInScreen runs, and
 * checks each result in two ways: through the controller's ControllerState, whose files and
 * dynamicAreas maps show what arrived, and through the client's own read calls. Tests also change
 * that state (configured, flashSize, injected files) to make the controller refuse or report. They
 * then check how each call form surfaces the outcome: plain calls return false, throw
 * Bx5GException or Bx5GCommException, or return a NACK response. Asynchronous calls return a code
 * and report through a FileEvents listener, whose next(name) gives the text of that event.
 */
package milato.bx05;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;

import milato.FileEvents;
import milato.bx05.area.DateTimeBxArea;
import milato.bx05.area.DefaultTimeClockBxArea;
import milato.bx05.area.PrayerBxArea;
import milato.bx05.area.TextCaptionBxArea;
import milato.bx05.area.page.TextBxPage;
import milato.bx05.cmd.dyn7.DynamicBxAreaRule;
import milato.bx05.file.BxFileWriter;
import milato.bx05.file.ControllerConfigBxFile;
import milato.bx05.file.LogoBxFile;
import milato.bx05.file.PrayerTimeConfigBxFile;
import milato.bx05.file.ProgramBxFile;
import milato.bx05.message.area.DynamicArea7;
import milato.bx05.message.area.TextCaptionArea;
import milato.bx05.message.common.AreaType;
import milato.bx05.message.common.ErrorType;
import milato.bx05.message.common.FileType;
import milato.bx05.message.file.ControllerConfigFile;
import milato.bx05.message.file.LogoFile;
import milato.bx05.message.file.PrayerTimeConfigFile;
import milato.bx05.series.Bx5Q;
import milato.bx05.utils.DisplayStyleFactory;
import standin.ControllerState;
import uia.message.DataExFactory;

/**
 * The file jobs through Bx5GScreenClient against the controller stand-in
 * on 127.0.0.1: what is written is what the stand-in stores, and what it stores reads back.
 */
public class Bx5GScreenFileTest extends StandInScreen {

	/**
	 * The controller's state object; tests write to it to steer the controller and read it to see
	 * what was stored.
	 */
	private ControllerState state;

	@Before
	public void state() {
		// Refreshed before every test from the controller that StandInScreen provides.
		this.state = this.controller.state;
	}

	/** A program of a text and a date-time area. */
	private ProgramBxFile program(int id) {
		// Both areas are built with the profile of the connected screen, the same one the program
		// takes.
		Bx5GScreenProfile profile = this.screen.getProfile();
		// The id becomes the file name, P and three digits: program(4) is stored and listed as
		// P004.
		ProgramBxFile pf = new ProgramBxFile(id, profile);
		// The two 64 by 32 areas sit side by side, the date-time one starting at x 64 where the
		// text ends.
		TextCaptionBxArea text = new TextCaptionBxArea(0, 0, 64, 32, profile);
		// Page text P plus the id, so programs with different ids generate different text bytes.
		text.addPage(new TextBxPage("P" + id));
		pf.addArea(text);
		pf.addArea(new DateTimeBxArea(64, 0, 64, 32, profile));
		return pf;
	}

	@Test
	public void listPrograms() throws Exception {
		assertTrue(this.screen.writeProgram(program(1)));
		// A non-program file of type CUSTOMIZE placed straight into the store; the list below
		// leaves it out and keeps only P001 and P003.
		this.state.files.put("A002", new ControllerState.StoredFile(FileType.CUSTOMIZE.value, new byte[8], new byte[2]));
		assertTrue(this.screen.writeProgram(program(3)));
		assertEquals(Arrays.asList("P001", "P003"), this.screen.readProgramList());

		// Once disconnected, listing fails with a Bx5GCommException of CONN_BROKEN instead of
		// returning an empty list.
		this.screen.disconnect();
		try {
			this.screen.readProgramList();
			fail();
		} catch (Bx5GCommException ex) {
			assertEquals(ErrorType.CONN_BROKEN, ex.error);
		}
	}

	@Test
	public void configureAndReadConfig() throws Exception {
		// Marking the controller unconfigured reaches the client only when the ping reads it, as
		// isConfigured then shows.
		this.state.configured = false;
		this.screen.ping();
		assertFalse(this.screen.isConfigured());

		// A 96 by 16 screen of colour value 1 at address bytes 2 and 0.
		ControllerConfigBxFile config = new ControllerConfigBxFile();
		config.setScreenWidth(96);
		config.setScreenHeight(16);
		config.setColor(1);
		config.setAddress(new byte[] { 2, 0 });
		// Writing the config also updates the client: the profile takes width 96 and colour type
		// SINGLE for colour 1, and the address reads as 02-00, each byte as two digits joined by a
		// dash.
		assertTrue(this.screen.writeConfig(config));
		assertTrue(this.screen.isConfigured());
		assertEquals(96, this.screen.getProfile().getWidth());
		assertEquals(Bx5GScreenProfile.ScreenColorType.SINGLE, this.screen.getProfile().getColorType());
		assertEquals("02-00", this.screen.getControllerAddress());

		// Width and height come back as written; no name was set here, so LED00776 is the name the
		// controller keeps.
		ControllerConfigFile read = this.screen.readConfig();
		assertEquals(Arrays.asList(96, 16, "LED00776"), Arrays.asList(read.getScreenWidth(), read.getScreenHeight(),
				read.getControllerName()));
	}

	@Test
	public void readProgramBack() throws Exception {
		assertTrue(this.screen.writeProgram(program(4)));
		ProgramBxFile read = this.screen.readProgram(4);
		assertEquals(Arrays.asList("P004", 2), Arrays.asList(read.getFileName(), read.getAreaCount()));
		// the text area rebuilt from what was read comes out as it was written; the date-time
		// area comes back as one of units
		assertArrayEquals(program(4).getAreas()[0].generate(), read.getAreas()[0].generate());
		assertTrue(read.getAreas()[1] instanceof DefaultTimeClockBxArea);

		// Receives the downloaded copy and is deleted when the JVM exits.
		File saved = File.createTempFile("P004", ".bx5");
		saved.deleteOnExit();
		FileEvents events = new FileEvents("milato.bx05.file");
		// The listener form saves the program to the path and reports saved with the file name,
		// the path and null.
		this.screen.readProgram(4, saved.getPath(), events.listener());
		assertEquals("saved P004 " + saved.getPath() + " null", events.next("saved"));
		assertArrayEquals(stored("P004"), Files.readAllBytes(saved.toPath()));

		// Program 9 was never written: the listener form reports cancel with the refusal text, and
		// the plain form throws a Bx5GException carrying the same text.
		this.screen.readProgram(9, saved.getPath(), events.listener());
		String refused = "StartReadFile P009 failed - " + ErrorType.FILE_NOT_EXIST;
		assertEquals("cancel P009 " + refused, events.next("cancel"));
		try {
			this.screen.readProgram(9);
			fail();
		} catch (Bx5GException ex) {
			assertEquals(refused, ex.getMessage());
		}
	}

	@Test
	public void writeFiles() throws Exception {
		byte[] data = new byte[1000];
		Arrays.fill(data, (byte) 7);
		// The CRC bytes passed in are stored as given, beside the data.
		assertTrue(this.screen.writeFile("A003", FileType.CUSTOMIZE, data, new byte[] { 1, 2, 3, 4 }));
		assertArrayEquals(data, stored("A003"));
		assertArrayEquals(new byte[] { 1, 2, 3, 4 }, this.state.files.get("A003").crc);

		FileEvents events = new FileEvents("milato.bx05.file");
		// The asynchronous write reports, in turn, writing with the total of 1000, progress at 400
		// of 1000, and finish with 1000.
		this.screen.writeFileAsync("A004", FileType.CUSTOMIZE, data, new byte[4], events.listener());
		assertEquals("fileWriting A004 1000", events.next("fileWriting"));
		assertEquals("progressChanged A004 400 1000", events.next("progressChanged"));
		assertEquals("fileFinish A004 1000", events.next("fileFinish"));
		assertEquals(FileType.CUSTOMIZE.value, this.state.files.get("A004").type);

		// a refusal: no room left
		this.state.flashSize = 2500;
		this.screen.writeFileAsync("A005", FileType.CUSTOMIZE, data, new byte[4], events.listener());
		// The listener form cancels with MEMORY_VOLUME, while the plain form returns false rather
		// than throwing.
		assertEquals("cancel A005 MEMORY_VOLUME", events.next("cancel"));
		assertFalse(this.screen.writeFile("A005", FileType.CUSTOMIZE, data, new byte[4]));
	}

	@Test
	public void writePrograms() throws Exception {
		assertTrue(this.screen.writeProgram(program(1)));
		FileEvents events = new FileEvents("milato.bx05.file");
		// Returns 0 on success; programs given as 3 then 2 are stored as P002 then P003.
		assertEquals(0, this.screen.writePrograms(Arrays.asList(program(3), program(2))));
		// The quick forms keep list order, which is why P005 sits before P004 in the key order
		// checked below.
		assertTrue(this.screen.writeProgramQuickly(program(5)));
		assertEquals(0, this.screen.writeProgramsQuickly(Arrays.asList(program(4))));
		// Returns 0 at once and signals done through the listener when the write has finished.
		assertEquals(0, this.screen.writeProgramAsync(program(6), events.listener()));
		assertEquals("done", events.next("done"));
		assertEquals(0, this.screen.writeProgramsAsyncQuickly(Arrays.asList(program(7)), events.listener()));
		assertEquals("done", events.next("done"));
		// several programs in name order, quick ones in list order
		assertEquals(Arrays.asList("P001", "P002", "P003", "P005", "P004", "P006", "P007"),
				new ArrayList<String>(this.state.files.keySet()));
		// The stored bytes are the program's full generated form.
		assertArrayEquals(program(6).generate().full, stored("P006"));

		// An empty list is no error: it returns 0.
		assertEquals(0, this.screen.writePrograms(new ArrayList<ProgramBxFile>()));
		// Shrinks the flash so that, with free counted as flash size less what is stored, only 100
		// bytes remain: a flash of 10000 with 7000 free becomes 3100, too little for a program.
		this.state.flashSize = this.state.flashSize - this.state.free() + 100;
		try {
			this.screen.writeProgram(program(8));
			fail();
		} catch (Bx5GException ex) {
			assertEquals("MEM not enough", ex.getMessage());
		}
		// The asynchronous form still returns 0 and reports the shortage as cancel, with Unknown
		// in place of the file name.
		assertEquals(0, this.screen.writeProgramAsync(program(8), events.listener()));
		assertEquals("cancel Unknown MEM not enough", events.next("cancel"));
		// Once the client learns the controller is unconfigured, the asynchronous form refuses at
		// once with -1 and the plain form throws.
		this.state.configured = false;
		this.screen.ping();
		assertEquals(-1, this.screen.writeProgramAsync(program(8), events.listener()));
		try {
			this.screen.writeProgram(program(8));
			fail();
		} catch (Bx5GException ex) {
			assertEquals("client no screen parameters", ex.getMessage());
		}
	}

	@Test
	public void writePrayerTimeConfig() throws Exception {
		PrayerTimeConfigBxFile config = new PrayerTimeConfigBxFile();
		// File number 120, mode 5 and three alarms, ISYA given twice.
		config.setFileNo(120);
		config.setAlarmMode(5);
		config.addAlarmTime(PrayerBxArea.TimeType.ISYA);
		config.addAlarmTime(PrayerBxArea.TimeType.SUBUH);
		config.addAlarmTime(PrayerBxArea.TimeType.ISYA);
		// Stored under the name PC99 with the prayer-time config file type.
		assertTrue(this.screen.writePrayerTimeConfig(config));
		assertEquals(FileType.PRAYER_TIME_CONFIG.value, this.state.files.get("PC99").type);
		PrayerTimeConfigFile read = (PrayerTimeConfigFile) DataExFactory.deserialize("BXG5FAU",
				PrayerTimeConfigFile.ID, stored("PC99"));
		// Read back, the mode is 1 with parameters 600 and 50, and the alarms hold SUBUH then
		// ISYA: the duplicate is gone and SUBUH comes first though it was added second.
		assertEquals(Arrays.asList(1, 600, 50, Arrays.asList(PrayerBxArea.TimeType.SUBUH.uiIndex,
				PrayerBxArea.TimeType.ISYA.uiIndex)), Arrays.asList(read.getAlarmMode(), read.getAlarmParam1(),
						read.getAlarmParam2(), read.getPrayerAlarms()));
	}

	@Test
	public void deletePrograms() throws Exception {
		// Programs 1 to 4 written quickly, so stored in that order.
		assertEquals(0, this.screen.writeProgramsQuickly(Arrays.asList(program(1), program(2), program(3), program(4))));
		// A non-program file; every delete below leaves it in place.
		this.state.files.put("A002", new ControllerState.StoredFile(FileType.CUSTOMIZE.value, new byte[8], new byte[2]));
		assertTrue(this.screen.deleteProgram(1).isOK());
		// Deleting by several ids removes P002 and P003 and keeps P004 and A002 in their order.
		assertTrue(this.screen.deletePrograms(2, 3).isOK());
		assertEquals(Arrays.asList("P004", "A002"), new ArrayList<String>(this.state.files.keySet()));
		// With no ids, every remaining program is removed but A002 is not.
		assertTrue(this.screen.deletePrograms().isOK());
		assertEquals(Arrays.asList("A002"), new ArrayList<String>(this.state.files.keySet()));
	}

	@Test
	public void dynamicAreas() throws Exception {
		TextCaptionBxArea area = new TextCaptionBxArea(8, 0, 64, 16, this.screen.getProfile());
		area.addPage(new TextBxPage("live"));
		DynamicBxAreaRule rule = new DynamicBxAreaRule();
		// Rule id 3 is the key the controller stores the area under.
		rule.setId(3);
		rule.setTimeout(30);
		assertTrue(this.screen.writeDynamic(rule, area).isOK());
		DynamicArea7 dynamic = (DynamicArea7) this.state.dynamicAreas.get(3);
		// The stored dynamic area keeps timeout 30, with immediate play set to 1.
		assertEquals(Arrays.asList(30, 1), Arrays.asList(dynamic.getTimeout(), (int) dynamic.getImmediatePlay()));
		// The content starts with the DYNAMIC area type byte; swapping in TEXT_CAPTION lets it
		// decode as the text area, showing x 8, width 64 and its one page came through.
		assertEquals(AreaType.DYNAMIC.value, dynamic.getContent()[0]);
		dynamic.getContent()[0] = AreaType.TEXT_CAPTION.value;
		TextCaptionArea content = (TextCaptionArea) DataExFactory.deserialize("BXG5FAU", "area.TextCaptionArea",
				dynamic.getContent(), this.screen.getProfile().createMessageConst());
		assertEquals(Arrays.asList(8, 64, 1), Arrays.asList(content.getX(), content.getWidth(), content.getPages().size()));

		// an area that cannot be generated: a NACK, not an exception
		TextBxPage empty = new TextBxPage((String) null);
		empty.setDisplayStyle(DisplayStyleFactory.getStyle(0x04));
		area.addPage(empty);
		// The failure comes back as a response with error UNKNOWN rather than as an exception.
		assertEquals(ErrorType.UNKNOWN, this.screen.writeDynamic(rule, area).getError());
		// The area is reset to one good page so the later writes succeed.
		area.clearPages();
		area.addPage(new TextBxPage("live"));

		// Areas 4 and 5 join 3; deleting 3 and 5 then leaves only 4.
		rule.setId(4);
		assertTrue(this.screen.writeDynamic(rule, area).isOK());
		rule.setId(5);
		assertTrue(this.screen.writeDynamic(rule, area).isOK());
		assertTrue(this.screen.deleteDynamic(3, 5).isOK());
		// no ids: a count of none, not all
		assertTrue(this.screen.deleteDynamic().isOK());
		assertEquals(Arrays.asList(4), new ArrayList<Integer>(this.state.dynamicAreas.keySet()));
		// Empties the store, with no ids needed.
		assertTrue(this.screen.deleteAllDynamic().isOK());
		assertTrue(this.state.dynamicAreas.isEmpty());
	}

	@Test
	public void uploadLogo() throws Exception {
		// A second client, of the Bx5Q series, on the same controller port; the logo goes through
		// its file writer, not through the screen.
		Bx5GControllerClient client = new Bx5GControllerClient("controller", new Bx5Q());
		assertTrue(client.connect("127.0.0.1", this.controller.port(), null));
		try {
			LogoBxFile logo = new LogoBxFile();
			TextCaptionBxArea text = new TextCaptionBxArea(0, 0, 128, 32, client.getScreenProfile());
			text.addPage(new TextBxPage("logo"));
			logo.addArea(text);
			logo.setTimeSpan(7);
			// The logo lands as A001 with the LOG_FILE type and decodes with play span 7 and one
			// area.
			assertTrue(client.createFileWriter().writeLogo(logo));
			LogoFile read = (LogoFile) DataExFactory.deserialize("BXG5FAU", "file.LogoFile", stored("A001"));
			assertEquals(Arrays.asList(7, 1), Arrays.asList(read.getPlaySpan(), read.getAreas().size()));
			assertEquals(FileType.LOG_FILE.value, this.state.files.get("A001").type);

			// a logo that cannot be generated is queued, then cancelled
			FileEvents events = new FileEvents("milato.bx05.file");
			// A new writer with the listener attached before the write.
			BxFileWriter<Bx5GController> writer = client.createFileWriter();
			writer.addListener(events.listener());
			// A null-text page added to the same area makes the logo fail to generate.
			text.addPage(new TextBxPage((String) null));
			// Returns 0, queuing the job; the failure arrives later as cancel with the area's
			// serialize message.
			assertEquals(0, writer.writeLogoAsync(logo));
			assertTrue(events.next("cancel").startsWith("cancel A001 TextCaptionArea serialize failed"));
		} finally {
			// Runs even when an assertion fails, so the second client is disconnected.
			client.disconnect();
		}
	}
}
