package milato.bx06;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.junit.Test;

import milato.bx06.cmd.led.GetBrightnessValueCmd;
import milato.bx06.cmd.led.QuicklySetNameCmd;
import milato.bx06.cmd.led.ReadBarcodeCmd;
import milato.bx06.cmd.led.ScreenTimingOnOffCmd;
import milato.bx06.cmd.led.SetBarcodeCmd;
import milato.bx06.cmd.led.SetIOPinCmd;
import milato.bx06.cmd.ofs.GetTransStatusCmd;
import milato.bx06.cmd.tcp.SetupMACCmd;
import milato.bx06.message.common.ErrorType;
import milato.bx06.message.common.FileType;
import milato.bx06.message.led.ReturnBrightnessValue;
import milato.bx06.message.led.ReturnControllerStatus;
import milato.bx06.message.led.ReturnControllerWorking;
import milato.bx06.message.led.ReturnPingStatus;
import milato.bx06.message.ofs.ReturnTransStatus;
import milato.bx06.message.tcp.EthernetSetIP;
import milato.bx06.message.tcp.ReturnNetwork;
import milato.bx06.series.Bx6Q;
import standin.ControllerState;
import standin.StandIn;

/**
 * The connection and command jobs through Bx6GScreenClient and
 * Bx6GControllerClient, against the controller stand-in on 127.0.0.1: each reply holds what the
 * stand-in's state holds, and each command changes that state.
 */
public class Bx6GScreenClientTest extends StandInScreen {

	/**
	 * Reads the working status and fails the test if the reply is not OK, so callers get the reply
	 * object directly.
	 */
	private ReturnControllerWorking working() {
		Bx6GScreen.Result<ReturnControllerWorking> working = this.screen.readControllerWorking();
		assertTrue(working.isOK());
		return working.reply;
	}

	@Test
	public void connectPingAndDisconnect() throws Exception {
		assertTrue(this.screen.isConfigured());
		assertEquals(128, this.screen.getProfile().getWidth());
		assertEquals("BX6Q", this.screen.getControllerType());
		assertEquals("01-00", this.screen.getControllerAddress());

		// The width is changed only on the controller side; after the ping the profile reports 64,
		// so ping refreshes the screen's profile from the reply.
		this.controller.state.width = 64;
		this.controller.state.on = false;
		Bx6GScreen.Result<ReturnPingStatus> ping = this.screen.ping();
		assertTrue(ping.isOK());
		assertEquals(0, ping.reply.getCurrentOnOffStatus());
		assertEquals(64, this.screen.getProfile().getWidth());

		this.screen.disconnect();
		assertFalse(this.screen.isConnected());
		// After disconnect a command fails with CONN_BROKEN and the controller stays off, so
		// nothing reached it.
		assertEquals(ErrorType.CONN_BROKEN, this.screen.turnOn().getError());
		assertFalse(this.controller.state.on);
	}

	@Test
	public void unconfiguredOrSilentControllers() throws Exception {
		try (StandIn unconfigured = new StandIn(6, "Bx6Q")) {
			unconfigured.state.configured = false;
			// listen(0) takes a free port, read back through port().
			unconfigured.listen(0);
			Bx6GScreenClient other = new Bx6GScreenClient("other", new Bx6Q(), "127.0.0.1", unconfigured.port());
			assertTrue(other.connect("127.0.0.1", unconfigured.port()));
			assertFalse(other.isConfigured());
			// The controller is still on afterwards, so the refused command had no effect.
			assertEquals(ErrorType.SCREEN_NOCONFIG, other.turnOff().getError());
			assertTrue(unconfigured.state.on);
			other.disconnect();
		}

		// TIMEOUT is static, so it is shortened to 300 ms only inside try and restored in finally.
		int timeout = Bx6GController.TIMEOUT;
		Bx6GController.TIMEOUT = 300;
		try {
			// A mute controller never answers, so the command ends as a NACK with TIMEOUT once the
			// 300 ms pass.
			this.controller.state.mute = true;
			Bx6GScreen.Result<?> result = this.screen.turnOff();
			assertTrue(result.isNACK());
			assertEquals(ErrorType.TIMEOUT, result.getError());
		} finally {
			Bx6GController.TIMEOUT = timeout;
		}
	}

	@Test
	public void switchAndLock() {
		ControllerState state = this.controller.state;
		assertTrue(this.screen.turnOff().isOK());
		assertTrue(this.screen.lock().isOK());
		// lockProgram(3, 5) leaves a lock duration of 500 in the state, so the second argument is
		// scaled by 100; program 3 shows as P003 in the replies.
		assertTrue(this.screen.lockProgram(3, 5).isOK());
		assertFalse(state.on);
		assertEquals(500, state.programLockDuration);
		ReturnControllerWorking working = working();
		assertEquals(0, working.getCurrentOnOffStatus());
		assertEquals(1, working.getScreenLockStatus());
		assertEquals(1, working.getProgramLockStatus());
		assertEquals("P003", working.getCurrentProgram());
		ReturnControllerStatus status = this.screen.checkControllerStatus().reply;
		// The status read carries the same values as the working read, and its RTC year equals the
		// current year.
		assertEquals(Arrays.asList(0, 1, 1, "P003", Calendar.getInstance().get(Calendar.YEAR)),
				Arrays.asList(status.getCurrentOnOffStatus(), status.getScreenLockStatus(), status.getProgramLockStatus(),
						status.getCurrentProgram(), status.getRtcYear()));

		assertTrue(this.screen.unlockProgram(3).isOK());
		assertTrue(this.screen.unlock().isOK());
		assertTrue(this.screen.turnOn().isOK());
		// Unlocking clears the locked program to null and clears the screen lock flag.
		assertNull(state.lockedProgram);
		assertFalse(state.screenLocked);
		assertTrue(state.on);
	}

	@Test
	public void brightness() {
		assertTrue(this.screen.manualBrightness((byte) 8).isOK());
		assertEquals(7, this.screen.ping().reply.getCurrentBrigtness());
		// levels are 1..16, sent as 0..15
		this.screen.manualBrightness((byte) 20);
		assertEquals(15, this.screen.ping().reply.getCurrentBrigtness());
		this.screen.manualBrightness((byte) 0);
		assertEquals(0, this.screen.ping().reply.getCurrentBrigtness());

		Bx6GBrightnessClockEnv clock = new Bx6GBrightnessClockEnv();
		// i runs 0 to 47, setting every half-hour slot of the clock table to level 5.
		for (int i = 0; i < 48; i++) {
			clock.setup(i, 5);
		}
		assertTrue(this.screen.clockBrightness(clock).isOK());
		assertEquals(1, working().getBrightnessMode());
		// Clock mode reads back as brightness mode 1, and level 5 arrives as 4, the same one-down
		// shift as manual levels.
		assertEquals(4, working().getCurrentBrigtness());

		Bx6GBrightnessSensorEnv sensor = new Bx6GBrightnessSensorEnv();
		sensor.setup(0, 100, 9);
		assertTrue(this.screen.sensorBrightness(sensor).isOK());
		// A sensor table reads back as mode 3 with its level 9 stored as 8; the no-argument
		// sensorBrightness() below gives mode 2.
		assertEquals(3, this.controller.state.brightnessMode);
		assertEquals(8, this.controller.state.brightness[32]);
		assertTrue(this.screen.sensorBrightness().isOK());
		assertEquals(2, this.controller.state.brightnessMode);
	}

	@Test
	public void timedOnOffAndClock() {
		ScreenTimingOnOffCmd timing = this.screen.createTimingOnOff();
		timing.addTime(8, 0, 20, 30);
		assertTrue(this.screen.setupTimingOnOff(timing).isOK());
		// The first timing entry holds the four numbers exactly as given: 8, 0, 20, 30.
		assertArrayEquals(new int[] { 8, 0, 20, 30 }, this.controller.state.timing.get(0));
		assertEquals(1, working().getTimingOnOff());
		assertTrue(this.screen.cancelTimingOnOff().isOK());
		assertEquals(0, working().getTimingOnOff());

		Date date = new GregorianCalendar(2020, Calendar.FEBRUARY, 29, 13, 14, 15).getTime();
		assertTrue(this.screen.syncTime(date).isOK());
		ReturnControllerWorking working = working();
		// Calendar.FEBRUARY is 1 in Java, yet the RTC month reads 2, so months are sent counting
		// from 1; the weekday for this date reads back as 6.
		assertEquals(Arrays.asList(2020, 2, 29, 13, 14, 6), Arrays.asList(working.getRtcYear(), working.getRtcMonth(),
				working.getRtcDate(), working.getRtcHour(), working.getRtcMinute(), working.getRtcWeek()));
		assertTrue(this.screen.syncTime().isOK());
		// With no argument syncTime sends the current time, so the RTC year matches the current
		// year.
		assertEquals(Calendar.getInstance().get(Calendar.YEAR), working().getRtcYear());
	}

	@Test
	public void statusReads() {
		ControllerState state = this.controller.state;
		// Each reply field is compared with the matching ControllerState field, so the mapping of
		// every reader is checked on its own.
		assertArrayEquals(state.barcode, this.screen.checkHealth().reply.getBarcode());
		ReturnNetwork network = this.screen.searchNetwork().reply;
		assertEquals(this.controller.port(), network.getPort());
		assertArrayEquals(state.mac, network.getMac());
		assertEquals(128, working().getScreenWidth());
		assertArrayEquals(state.controllerId, this.screen.readControllerId().reply.getControllerId());
		assertEquals(state.copyright, this.screen.readCopyrightInfo().reply.toString());
		assertArrayEquals(state.fpgaVersion, this.screen.checkFPGAStatus().reply.getVer());
		assertEquals(state.free(), this.screen.checkMemVolumes().reply.getAvailableMemVolumeLong());
		assertEquals(state.firmwareVersion, this.screen.checkFirmware().reply.getFirmwareVersion());
		state.modbusMode1 = 1;
		assertEquals(1, this.screen.readModbusInfo().reply.getModbusMode1());

		// Activation fails with FILE_NOT_EXIST until a FIRMWARE-type file named F001 is put in
		// state.files; after that, checkFirmware names it.
		assertEquals(ErrorType.FILE_NOT_EXIST, this.screen.activateFirmware("F001").getError());
		state.files.put("F001", new ControllerState.StoredFile(FileType.FIRMWARE.value, new byte[16], new byte[4]));
		assertTrue(this.screen.activateFirmware("F001").isOK());
		assertEquals("F001", this.screen.checkFirmware().reply.getFirmwareName());
	}

	@Test
	public void resetAddressAndNetworkMode() throws Exception {
		ControllerState state = this.controller.state;
		this.screen.lock();
		// A factory reset clears the screen lock set just before.
		assertTrue(this.screen.reset2Factory().isOK());
		assertFalse(state.screenLocked);

		// the stand-in answers only its own address, so this also shows the new one is used
		assertTrue(this.screen.writeControllerAddress(new byte[] { 2, 0 }).isOK());
		assertEquals("02-00", this.screen.getControllerAddress());
		assertTrue(this.screen.turnOff().isOK());
		assertFalse(state.on);

		EthernetSetIP.StaticSetting ip = new EthernetSetIP.StaticSetting();
		ip.setIp(new byte[] { 10, 0, 0, 9 });
		EthernetSetIP.ServerSetting server = new EthernetSetIP.ServerSetting();
		server.setPort(7000);
		// Switching to server mode drops the connection; the state shows IP mode 3, server mode 1
		// and port 7000, and the static IP is stored.
		assertTrue(this.screen.switch2ServerMode(ip, server).isOK());
		assertFalse(this.screen.isConnected());
		assertEquals(Arrays.asList(3, 1, 7000), Arrays.asList(state.ipMode, state.serverMode, state.serverPort));
		assertArrayEquals(ip.getIp(), state.ip);

		// The screen must reconnect first, because the switch above left it disconnected.
		assertTrue(this.screen.connect("127.0.0.1", this.controller.port()));
		assertTrue(this.screen.switch2ClientMode(ip).isOK());
		assertFalse(this.screen.isConnected());
		// Client mode leaves IP mode 2 and server mode 0, and again drops the connection.
		assertEquals(Arrays.asList(2, 0), Arrays.asList(state.ipMode, state.serverMode));
	}

	@Test
	public void downloadSettingsAndOutputBuffer() {
		assertTrue(this.screen.setupCleanScreen(true).isOK());
		assertTrue(this.screen.setupSaveProgramSch(false).isOK());
		assertTrue(this.screen.enableIrRemote().isOK());
		assertTrue(this.controller.state.cleanScreen);
		assertFalse(this.controller.state.saveProgramSch);
		assertTrue(this.controller.state.irRemote);

		// The output buffer is clamped: 100 becomes 512 and 100000 becomes 65536.
		this.screen.changeOutputBuffer(100);
		assertEquals(512, this.screen.getController().getOutputBuffer());
		this.screen.changeOutputBuffer(100000);
		assertEquals(65536, this.screen.getController().getOutputBuffer());
	}

	@Test
	public void commandsOnlyAControllerSends() throws Exception {
		ControllerState state = this.controller.state;
		// A second client on the same StandIn port; it is disconnected in finally.
		Bx6GControllerClient client = new Bx6GControllerClient("controller", new Bx6Q());
		assertTrue(client.connect("127.0.0.1", this.controller.port()));
		try {
			this.screen.manualBrightness((byte) 8);
			ReturnBrightnessValue brightness = client.execute(new GetBrightnessValueCmd()).reply;
			byte[] levels = new byte[48];
			// Manual level 8 sets brightness mode 0 and fills all 48 half-hour values with 7.
			Arrays.fill(levels, (byte) 7);
			assertEquals(0, brightness.getBrightnessMode());
			assertArrayEquals(levels, brightness.getHalfHourValues());
			assertArrayEquals(state.barcode, client.execute(new ReadBarcodeCmd()).reply.getBarcode());

			assertTrue(client.execute(new QuicklySetNameCmd("Hall")).isOK());
			// The name comes back as GB2312 bytes, so it is decoded and trimmed before comparing.
			assertEquals("Hall", new String(client.ping().reply.getWebControllerName(), "GB2312").trim());
			byte[] barcode = "NET0000000000042".getBytes("US-ASCII");
			assertTrue(client.execute(new SetBarcodeCmd(barcode)).isOK());
			assertArrayEquals(barcode, client.ping().reply.getBarcode());

			SetIOPinCmd pins = new SetIOPinCmd();
			pins.setIr((byte) 3);
			assertTrue(client.execute(pins).isOK());
			// setIr writes its value to ioPins[1].
			assertEquals(3, state.ioPins[1]);
			byte[] mac = { 0x02, 0x11, 0x22, 0x33, 0x44, 0x55 };
			assertTrue(client.execute(new SetupMACCmd(mac)).isOK());
			assertArrayEquals(mac, state.mac);

			// A 1500-byte CUSTOMIZE file is stored and read whole through the file reader. The
			// transfer status then shows a read ('R') of A001 at offset 1500, the end of the file.
			state.files.put("A001", new ControllerState.StoredFile(FileType.CUSTOMIZE.value, new byte[1500], new byte[] { 1, 2, 3, 4 }));
			assertEquals(1500, client.createFileReader().read("A001", false).length);
			ReturnTransStatus status = client.execute(new GetTransStatusCmd()).reply;
			assertEquals(Arrays.asList((byte) 'R', "A001", 1500), Arrays.asList(status.getRw(), status.getFileName(),
					status.getFileOffset()));
		} finally {
			client.disconnect();
		}
	}
}
