package milato.bx06;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;

import milato.FileEvents;
import milato.bx06.area.CounterBxArea;
import milato.bx06.area.DateTimeBxArea;
import milato.bx06.area.DynamicBxArea;
import milato.bx06.area.TextCaptionBxArea;
import milato.bx06.area.TimerBxArea;
import milato.bx06.area.page.TextBxPage;
import milato.bx06.cmd.dyn.DynamicBxAreaRule;
import milato.bx06.file.BxFile;
import milato.bx06.file.BxFileWriter;
import milato.bx06.file.ControllerConfigBxFile;
import milato.bx06.file.LogoBxFile;
import milato.bx06.file.ProgramBxFile;
import milato.bx06.file.VoiceBxFile;
import milato.bx06.file.nd.BxAreaND;
import milato.bx06.file.nd.ProgramBxFileND;
import milato.bx06.file.nd.TextCaptionBxAreaND;
import milato.bx06.file.nd.TimeClockBxAreaND;
import milato.bx06.message.area.DynamicArea;
import milato.bx06.message.common.ErrorType;
import milato.bx06.message.common.FileType;
import milato.bx06.message.dyn.DynamicAreaInfo;
import milato.bx06.message.file.ControllerConfigFile;
import milato.bx06.message.file.LogoFile;
import milato.bx06.message.file.VoiceFile;
import milato.bx06.series.Bx6Q;
import standin.ControllerState;
import uia.message.DataExFactory;

/**
 * The file jobs through Bx6GScreenClient against the controller stand-in
 * on 127.0.0.1: what is written is what the stand-in stores, and what it stores reads back.
 */
public class Bx6GScreenFileTest extends StandInScreen {

	private ControllerState state;

	@Before
	public void state() {
		this.state = this.controller.state;
	}

	/** A program of a text and a date-time area. */
	private ProgramBxFile program(int id) {
		// Area order matters to readProgramBack, which indexes the areas as text first and clock
		// second. The clock sits at x 64, just right of the 64-wide text area, and its time
		// difference of 60 is checked after a write-back.
		Bx6GScreenProfile profile = this.screen.getProfile();
		ProgramBxFile pf = new ProgramBxFile(id, profile);
		TextCaptionBxArea text = new TextCaptionBxArea(0, 0, 64, 32, profile);
		text.addPage(new TextBxPage("P" + id));
		pf.addArea(text);
		DateTimeBxArea clock = new DateTimeBxArea(64, 0, 64, 32, profile);
		clock.setTimeDifferent(60);
		pf.addArea(clock);
		return pf;
	}

	@Test
	public void listFiles() throws Exception {
		// Writing program 1 stores its data file D001 as well as P001, and D001 is listed first in
		// the null listing.
		assertTrue(this.screen.writeProgram(program(1)));
		this.state.files.put("A002", new ControllerState.StoredFile(FileType.CUSTOMIZE.value, new byte[8], new byte[2]));
		assertEquals(Arrays.asList("P001"), this.screen.readProgramList());
		assertEquals(Arrays.asList("A002"), this.screen.readFileList(FileType.CUSTOMIZE));
		assertEquals(Arrays.asList("D001", "P001", "A002"), this.screen.readFileList(null));

		// Once disconnected, a read throws CONN_BROKEN instead of returning an empty list.
		this.screen.disconnect();
		try {
			this.screen.readProgramList();
			fail();
		} catch (Bx6GCommException ex) {
			assertEquals(ErrorType.CONN_BROKEN, ex.error);
		}
	}

	@Test
	public void configureAndReadConfig() throws Exception {
		this.state.configured = false;
		this.screen.ping();
		assertFalse(this.screen.isConfigured());

		ControllerConfigBxFile config = new ControllerConfigBxFile();
		config.setScreenWidth(96);
		config.setScreenHeight(16);
		// The asserts below expect colour value 3 to give a DOUBLE colour type and the address
		// bytes {2, 0} to read as "02-00", each byte as two digits joined by a dash.
		config.setColor(3);
		config.setAddress(new byte[] { 2, 0 });
		assertTrue(this.screen.writeConfig(config));
		// No ping is needed: writing the config makes the client configured and updates its
		// profile width to 96.
		assertTrue(this.screen.isConfigured());
		assertEquals(96, this.screen.getProfile().getWidth());
		assertEquals(Bx6GScreenProfile.ScreenColorType.DOUBLE, this.screen.getProfile().getColorType());
		assertEquals("02-00", this.screen.getControllerAddress());

		ControllerConfigFile read = this.screen.readConfig();
		assertEquals(Arrays.asList(96, 16, "LED00776"), Arrays.asList(read.getScreenWidth(), read.getScreenHeight(),
				read.getControllerName()));
	}

	@Test
	public void readProgramBack() throws Exception {
		// Program 4 ends with four areas in order: text with pages "P4" and a sound-flagged page,
		// date-time, timer of 300, and a counter.
		ProgramBxFile pf = program(4);
		pf.setPriority(1);
		TextBxPage page = new TextBxPage("P4");
		page.setSoundFlag((byte) 1);
		((TextCaptionBxArea) pf.getAreas()[0]).addPage(page);
		pf.addArea(new TimerBxArea(0, 32, 64, 16, 300, this.screen.getProfile()));
		pf.addArea(new CounterBxArea(64, 32, 64, 16, new Date(4102444799000L), this.screen.getProfile()));
		assertTrue(this.screen.writeProgram(pf));
		// readProgram parses the stored P004 into the ND model, which the asserts index in the
		// same area order.
		ProgramBxFileND nd = this.screen.readProgram(4);
		assertEquals("P004", nd.getFileName());
		BxAreaND[] areas = nd.getAreas();
		assertEquals(2, ((TextCaptionBxAreaND) areas[0]).getPages().size());
		// The year colour was never set in program(), so red is the value the date-time area is
		// read back with.
		assertEquals(java.awt.Color.RED, ((TimeClockBxAreaND) areas[1]).getYear().getUnitColor());
		// edited and written back as it is, without its data file: what was not edited stays
		nd.setProgramTimeSpan(9);
		// generate gives the name, type, full bytes and CRC that writeFile needs, so the edited
		// program replaces P004 directly.
		BxFile.Binary bin = nd.generate();
		assertTrue(this.screen.writeFile(bin.fileName, bin.fileType, bin.full, bin.crc));
		assertEquals(9, this.screen.readProgram(4).getProgramTimeSpan());
		// A fresh read shows that the untouched values survived the write-back: time difference
		// 60, timer 300, counter target, priority 1 and the sound flag of page two.
		ProgramBxFileND back = this.screen.readProgram(4);
		assertEquals(60, ((TimeClockBxAreaND) back.getAreas()[1]).getTimeDifferent());
		assertEquals(Arrays.asList(300, new Date(4102444799000L)), Arrays.asList(
				((TimeClockBxAreaND) back.getAreas()[2]).getTimer().getCounter(),
				((TimeClockBxAreaND) back.getAreas()[3]).getCounter().getDestTime()));
		assertEquals(Arrays.asList(1, (byte) 1), Arrays.asList(back.getPriority(),
				((TextCaptionBxAreaND) back.getAreas()[0]).getPages().get(1).getSoundFlag()));

		File saved = File.createTempFile("P004", ".bx6");
		saved.deleteOnExit();
		FileEvents events = new FileEvents("milato.bx06.file");
		// Given a path, readProgram saves the stored bytes there and fires a "saved" event with
		// the name, the path and, here, null.
		this.screen.readProgram(4, saved.getPath(), events.listener());
		assertEquals("saved P004 " + saved.getPath() + " null", events.next("saved"));
		assertArrayEquals(stored("P004"), Files.readAllBytes(saved.toPath()));
	}

	@Test
	public void writeFiles() throws Exception {
		// Threads alive before any asynchronous writer starts; later, only threads not in this set
		// are counted.
		Set<Thread> before = Thread.getAllStackTraces().keySet();
		byte[] data = new byte[1000];
		Arrays.fill(data, (byte) 7);
		// Synchronous write of 1000 bytes of 7, stored exactly as sent.
		assertTrue(this.screen.writeFile("A003", FileType.CUSTOMIZE, data, new byte[] { 1, 2 }));
		assertArrayEquals(data, stored("A003"));

		FileEvents events = new FileEvents("milato.bx06.file");
		this.screen.writeFileAsync("A004", FileType.CUSTOMIZE, data, new byte[2], events.listener());
		// The events are the start with the total size, a progress step of 400 of 1000 bytes, and
		// then the finish.
		assertEquals("fileWriting A004 1000", events.next("fileWriting"));
		assertEquals("progressChanged A004 400 1000", events.next("progressChanged"));
		assertEquals("fileFinish A004 1000", events.next("fileFinish"));
		assertEquals(FileType.CUSTOMIZE.value, this.state.files.get("A004").type);

		// a refusal: no room left
		this.state.flashSize = 2500;
		this.screen.writeFileAsync("A005", FileType.CUSTOMIZE, data, new byte[2], events.listener());
		assertEquals("cancel A005 MEMORY_VOLUME", events.next("cancel"));
		// a file with no data
		this.screen.writeFileAsync("A006", FileType.CUSTOMIZE, null, new byte[2], events.listener());
		// With null data the cancel reason is Unknown, not a memory error.
		assertEquals("cancel A006 Unknown", events.next("cancel"));
		try {
			// The same refusal through the synchronous call throws, carrying MEMORY_VOLUME.
			this.screen.writeFile("A005", FileType.CUSTOMIZE, data, new byte[2]);
			fail();
		} catch (Bx6GCommException ex) {
			assertEquals(ErrorType.MEMORY_VOLUME, ex.error);
		}

		// once idle, the writers leave no thread behind
		List<String> left = Arrays.asList("");
		for (int i = 0; i < 50 && !left.isEmpty(); i++) {
			Thread.sleep(100);
			left = new ArrayList<String>();
			for (Thread thread : Thread.getAllStackTraces().keySet()) {
				if (!before.contains(thread) && thread.getName().startsWith("pool-")) {
					left.add(thread.getName());
				}
			}
		}
		assertEquals(new ArrayList<String>(), left);
	}

	@Test
	public void writePrograms() throws Exception {
		assertTrue(this.screen.writeProgram(program(1)));
		FileEvents events = new FileEvents("milato.bx06.file");
		assertTrue(this.screen.writePrograms(Arrays.asList(program(3), program(2)), events.listener()));
		assertEquals("done", events.next("done"));
		assertTrue(this.screen.writeProgramQuickly(program(4)));
		// The asynchronous write returns 0 once queued; completion comes later as a "done" event.
		assertEquals(0, this.screen.writeProgramAsync(program(5), events.listener()));
		assertEquals("done", events.next("done"));
		// each data file just before its program, several programs in name order
		assertEquals(Arrays.asList("D001", "P001", "D002", "P002", "D003", "P003", "D004", "P004", "D005", "P005"),
				new ArrayList<String>(this.state.files.keySet()));
		assertEquals(FileType.PROGRAM_DATA.value, this.state.files.get("D005").type);
		// P005 matches a freshly generated program(5), so generating the same program twice yields
		// the same bytes.
		assertArrayEquals(program(5).generate().full, stored("P005"));

		// An empty list returns false instead of throwing.
		assertFalse(this.screen.writePrograms(new ArrayList<ProgramBxFile>()));
		// Shrinks the flash size by the free space minus 100, so program 6 does not fit.
		this.state.flashSize = this.state.flashSize - this.state.free() + 100;
		try {
			this.screen.writeProgram(program(6));
			fail();
		} catch (Bx6GException ex) {
			assertEquals("MEM not enough", ex.getMessage());
		}
		// The asynchronous call still returns 0. The refusal arrives as a cancel event with the
		// same message the synchronous call throws.
		assertEquals(0, this.screen.writeProgramAsync(program(6), events.listener()));
		assertEquals("cancel Unknown MEM not enough", events.next("cancel"));
		this.state.configured = false;
		this.screen.ping();
		try {
			this.screen.writeProgram(program(6));
			fail();
		} catch (Bx6GException ex) {
			assertEquals("client no screen parameters", ex.getMessage());
		}
	}

	@Test
	public void writeVoice() throws Exception {
		// Voice number 2 is stored as V002 with the VOICE type.
		VoiceBxFile voice = new VoiceBxFile(2);
		voice.setContent("hello");
		voice.setVolume(20);
		assertTrue(this.screen.writeVoice(voice));
		assertEquals(FileType.VOICE.value, this.state.files.get("V002").type);
		VoiceFile read = (VoiceFile) DataExFactory.deserialize("BXG6FAU", "file.VoiceFile", stored("V002"));
		// The volume of 20 set above is expected back as 10, and the content is stored as GB2312
		// bytes.
		assertEquals(10, read.getSoundInfo().getVolume());
		assertEquals("hello", new String(read.getSoundInfo().getData(), "GB2312"));
	}

	@Test
	public void deletePrograms() throws Exception {
		assertTrue(this.screen.writeProgramsQuickly(Arrays.asList(program(1), program(2), program(3), program(4))));
		this.state.files.put("A002", new ControllerState.StoredFile(FileType.CUSTOMIZE.value, new byte[8], new byte[2]));
		// Deleting program 1 removes both P001 and its data file D001.
		assertTrue(this.screen.deleteProgram(1).isOK());
		// The two ids 2 and 3 remove P002, P003, D002 and D003; A002 is left alone.
		assertTrue(this.screen.deletePrograms(2, 3).isOK());
		assertEquals(Arrays.asList("D004", "P004", "A002"), new ArrayList<String>(this.state.files.keySet()));

		// "P01" is not P plus three digits, so the deletion is refused with FILE_NAME.
		assertEquals(ErrorType.FILE_NAME, this.screen.deleteProgram("P01").getError());
		// A list holding a non-program name is refused as a whole: P004 is still stored
		// afterwards.
		assertEquals(ErrorType.FILE_NAME, this.screen.deletePrograms(Arrays.asList("P004", "A002")).getError());
		assertTrue(this.state.files.containsKey("P004"));
		// With no arguments every program and data file goes, while the custom file A002 stays.
		assertTrue(this.screen.deletePrograms().isOK());
		assertEquals(Arrays.asList("A002"), new ArrayList<String>(this.state.files.keySet()));
	}

	@Test
	public void dynamicAreas() throws Exception {
		DynamicBxArea area = new DynamicBxArea(8, 0, 64, 16, this.screen.getProfile());
		area.addPage(new TextBxPage("live"));
		DynamicBxAreaRule rule = new DynamicBxAreaRule();
		rule.setId(3);
		rule.setTimeout(30);
		rule.setRelativeAllPrograms(false);
		rule.addRelativeProgram(1200);
		assertTrue(this.screen.writeDynamic(rule, area).isOK());
		DynamicAreaInfo info = (DynamicAreaInfo) this.state.dynamicAreas.get(3);
		assertEquals(Arrays.asList(30, 0, 999), Arrays.asList(info.getTimeout(), (int) info.getRelateAllPrograms(),
				info.getPrograms().get(0)));
		DynamicArea content = (DynamicArea) DataExFactory.deserialize("BXG6FAU", DynamicArea.ID, info.getContent(),
				this.screen.getProfile().createMessageContext());
		assertEquals(Arrays.asList(8, 64, 1), Arrays.asList(content.getX(), content.getWidth(), content.getPages().size()));

		// an area that cannot be generated: an exception that tells why
		DynamicBxArea broken = new DynamicBxArea(8, 0, 64, 16, this.screen.getProfile());
		// A page with null text cannot be serialized, so the failure shows up when the area is
		// written.
		broken.addPage(new TextBxPage((String) null));
		try {
			this.screen.writeDynamic(rule, broken);
			fail();
		} catch (RuntimeException ex) {
			// The serializer's reason is carried as the cause of the RuntimeException.
			assertEquals("DynamicArea serialize failed", ex.getCause().getMessage());
		}

		rule.setId(4);
		assertTrue(this.screen.writeDynamic(rule, area).isOK());
		rule.setId(5);
		assertTrue(this.screen.writeDynamic(rule, area).isOK());
		// Ids 3 and 5 are removed but 4 stays, so the two arguments are ids, not a range.
		assertTrue(this.screen.deleteDynamic(3, 5).isOK());
		assertEquals(Arrays.asList(4), new ArrayList<Integer>(this.state.dynamicAreas.keySet()));
		assertTrue(this.screen.deleteAllDynamic().isOK());
		assertTrue(this.state.dynamicAreas.isEmpty());
	}

	@Test
	public void uploadLogo() throws Exception {
		Bx6GControllerClient client = new Bx6GControllerClient("controller", new Bx6Q());
		assertTrue(client.connect("127.0.0.1", this.controller.port()));
		try {
			LogoBxFile logo = new LogoBxFile(client.getScreenProfile());
			TextCaptionBxArea text = new TextCaptionBxArea(0, 0, 128, 32, client.getScreenProfile());
			text.addPage(new TextBxPage("logo"));
			logo.addArea(text);
			logo.setTimeSpan(7);
			// The logo is stored as A001 with the PROGRAM type.
			assertTrue(client.createFileWriter().writeLogo(logo));
			LogoFile read = (LogoFile) DataExFactory.deserialize("BXG6FAU", "file.LogoFile", stored("A001"));
			// The play span is the 7 set by setTimeSpan, and the logo holds one area.
			assertEquals(Arrays.asList(7, 1), Arrays.asList(read.getPlaySpan(), read.getAreas().size()));
			assertEquals(FileType.PROGRAM.value, this.state.files.get("A001").type);

			// a logo that cannot be generated is queued, then cancelled
			FileEvents events = new FileEvents("milato.bx06.file");
			BxFileWriter<Bx6GController> writer = client.createFileWriter();
			writer.addListener(events.listener());
			// The null page goes into the text area the logo already holds, so regenerating this
			// same logo fails.
			text.addPage(new TextBxPage((String) null));
			// The asynchronous write returns 0 once queued; the failure then arrives as a cancel
			// carrying the serializer's message.
			assertEquals(0, writer.writeLogoAsync(logo));
			assertEquals("cancel A001 TextCaptionArea serialize failed", events.next("cancel"));
		} finally {
			client.disconnect();
		}
	}
}
