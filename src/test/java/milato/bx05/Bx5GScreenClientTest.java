/*
 * Exercises the screen client's connection handling and each command against a StandIn controller
 * reached over a local socket. Each test uses the inherited screen and controller. It either edits
 * controller.state and checks what the next reply reports, or it sends a command and checks how
 * the state changed. Failures come in two forms, a Result carrying an ErrorType or a thrown
 * Bx5GException, and the tests pin down which operations use which. The static settings
 * Bx5GEnv.CONFIG_READY and Bx5GController.TIMEOUT are changed only inside try blocks that restore
 * them, since static values outlive a test.
 */
package milato.bx05;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.net.ServerSocket;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.junit.Test;

import milato.bx05.cmd.led.GetBrightnessValueCmd;
import milato.bx05.cmd.led.ReadCopyrightInfoCmd;
import milato.bx05.cmd.led.ScreenTimingOnOffCmd;
import milato.bx05.cmd.ofs.GetTransStatusCmd;
import milato.bx05.cmd.tcp.SetupMACCmd;
import milato.bx05.message.common.ErrorType;
import milato.bx05.message.common.FileType;
import milato.bx05.message.led.ReturnBrightnessValue;
import milato.bx05.message.led.ReturnControllerStatus;
import milato.bx05.message.led.ReturnPingStatus;
import milato.bx05.message.ofs.ReturnMemVolume;
import milato.bx05.message.ofs.ReturnTransStatus;
import milato.bx05.message.tcp.EthernetSetIP;
import milato.bx05.series.Bx5Q;
import standin.ControllerState;
import standin.StandIn;

/**
 * The connection and command jobs through Bx5GScreenClient and
 * Bx5GControllerClient, against the controller stand-in on 127.0.0.1: each reply holds what the
 * stand-in's state holds, and each command changes that state.
 */
public class Bx5GScreenClientTest extends StandInScreen {

	@Test
	public void connectPingAndDisconnect() throws Exception {
		// The inherited screen starts configured from the controller's 128-pixel-wide parameters,
		// and address bytes 1, 0 are shown as "01-00".
		assertTrue(this.screen.isConfigured());
		assertEquals(128, this.screen.getProfile().getWidth());
		assertEquals("BX5Q", this.screen.getControllerType());
		assertEquals("01-00", this.screen.getControllerAddress());
		assertEquals(Arrays.asList("client", "127.0.0.1", this.controller.port(), Bx5GController.RunMode.CLIENT),
				Arrays.asList(this.screen.getNetId(), this.screen.getAddress(), this.screen.getPort(), this.screen.getRunMode()));

		// The client sees changes made straight to the controller's state only after a ping
		// refreshes its profile, as the width check below shows.
		this.controller.state.width = 64;
		this.controller.state.on = false;
		Bx5GScreen.Result<ReturnPingStatus> ping = this.screen.ping();
		assertTrue(ping.isOK());
		assertEquals(0, ping.reply.getCurrentOnOffStatus());
		assertEquals(64, this.screen.getProfile().getWidth());

		// After disconnect, a command is refused locally: turnOn returns a CONN_BROKEN result
		// instead of throwing, and the controller stays off.
		this.screen.disconnect();
		assertFalse(this.screen.isConnected());
		assertEquals(ErrorType.CONN_BROKEN, this.screen.turnOn().getError());
		assertFalse(this.controller.state.on);
	}

	@Test
	public void aPassedStatusIsTrustedWithoutPing() throws Exception {
		// Opening a ServerSocket on port 0 and then closing it gives a port nothing listens on, so
		// the connect below must fail.
		int closed;
		try (ServerSocket free = new ServerSocket(0)) {
			closed = free.getLocalPort();
		}
		Bx5GScreenClient other = new Bx5GScreenClient("other", "127.0.0.1", 5005);
		// A failed connect returns false and leaves the port given to the constructor in place.
		assertFalse(other.connect("127.0.0.1", closed));
		assertEquals(5005, other.getPort());

		// Only the address is set on the passed status. connect relies on it instead of pinging,
		// and it marks the status as holding screen parameters.
		ReturnPingStatus status = new ReturnPingStatus();
		status.setAddress(new byte[] { 1, 0 });
		assertTrue(other.connect("127.0.0.1", this.controller.port(), status));
		assertEquals(1, status.getScreenParaStatus());
		// the passed screen, not the stand-in's 128 x 32
		assertEquals(192, other.getProfile().getWidth());
		// The command still reaches the shared controller, whose state shows it off.
		assertTrue(other.turnOff().isOK());
		assertFalse(this.controller.state.on);
		other.disconnect();
	}

	@Test
	public void unconfiguredOrSilentControllers() throws Exception {
		// A second controller that reports no screen parameters; listen(0) takes a free port.
		try (StandIn unconfigured = new StandIn(5, "Bx5G")) {
			unconfigured.state.configured = false;
			unconfigured.listen(0);
			Bx5GScreenClient other = new Bx5GScreenClient("other", "127.0.0.1", unconfigured.port());
			// By default, connecting without parameters succeeds but leaves the client
			// unconfigured.
			assertTrue(other.connect("127.0.0.1", unconfigured.port()));
			assertFalse(other.isConfigured());
			// no screen parameters: refused here, nothing sent
			assertEquals(ErrorType.CONN_BROKEN, other.turnOff().getError());
			assertTrue(unconfigured.state.on);

			// With CONFIG_READY set, the same connect throws instead and leaves the client
			// disconnected; the flag is static, so the finally block resets it.
			Bx5GEnv.CONFIG_READY = true;
			try {
				other.connect("127.0.0.1", unconfigured.port());
				fail();
			} catch (Bx5GException ex) {
				assertTrue(ex.getMessage().startsWith("scrrenParaStatus = 0"));
				assertFalse(other.isConnected());
			} finally {
				Bx5GEnv.CONFIG_READY = false;
			}
		}

		int timeout = Bx5GController.TIMEOUT;
		// Shortened so the wait on the muted controller ends quickly; the finally block restores
		// it.
		Bx5GController.TIMEOUT = 300;
		try {
			this.controller.state.mute = true;
			Bx5GScreen.Result<?> result = this.screen.turnOff();
			// A command that gets no reply returns a NACK result with TIMEOUT instead of throwing,
			// while connect throws a Bx5GCommException carrying TIMEOUT.
			assertTrue(result.isNACK());
			assertEquals(ErrorType.TIMEOUT, result.getError());
			try {
				this.screen.connect("127.0.0.1", this.controller.port());
				fail();
			} catch (Bx5GCommException ex) {
				assertEquals(ErrorType.TIMEOUT, ex.error);
				assertFalse(this.screen.isConnected());
			}
		} finally {
			Bx5GController.TIMEOUT = timeout;
		}
	}

	@Test
	public void switchAndLock() {
		ControllerState state = this.controller.state;
		assertTrue(this.screen.turnOff().isOK());
		assertTrue(this.screen.lock().isOK());
		// Program 3 is locked under the name "P003", and the duration 5 is stored as 500.
		assertTrue(this.screen.lockProgram(3, 5).isOK());
		assertEquals(0, this.screen.ping().reply.getCurrentOnOffStatus());
		assertTrue(state.screenLocked);
		assertEquals("P003", state.lockedProgram);
		assertEquals(500, state.programLockDuration);
		ReturnControllerStatus status = this.screen.checkControllerStatus().reply;
		// The status reply carries the controller's real-time clock, so its year is the current
		// one.
		assertEquals(Arrays.asList(0, 1, 1, "P003", Calendar.getInstance().get(Calendar.YEAR)),
				Arrays.asList(status.getCurrentOnOffStatus(), status.getScreenLockStatus(), status.getProgramLockStatus(),
						status.getCurrentProgram(), status.getRtcYear()));

		// The locks are lifted in reverse order and the screen is turned on, and the state shows
		// each step undone.
		assertTrue(this.screen.unlockProgram(3).isOK());
		assertTrue(this.screen.unlock().isOK());
		assertTrue(this.screen.turnOn().isOK());
		assertNull(state.lockedProgram);
		assertFalse(state.screenLocked);
		assertTrue(state.on);
	}

	@Test
	public void brightness() {
		assertTrue(this.screen.manualBrightness((byte) 8).isOK());
		// Level 8 reads back as 7, and the next two calls show out-of-range levels clamped, 20 to
		// 15 and 0 to 0.
		assertEquals(7, this.screen.ping().reply.getCurrentBrigtness());
		// levels are 1..16, sent as 0..15
		this.screen.manualBrightness((byte) 20);
		assertEquals(15, this.screen.ping().reply.getCurrentBrigtness());
		this.screen.manualBrightness((byte) 0);
		assertEquals(0, this.screen.ping().reply.getCurrentBrigtness());

		// Sets all 48 half-hour slots to level 5; clock control is brightness mode 1 and the
		// current level then reads 4.
		Bx5GBrightnessClockEnv clock = new Bx5GBrightnessClockEnv();
		for (int i = 0; i < 48; i++) {
			clock.setup(i, 5);
		}
		assertTrue(this.screen.clockBrightness(clock).isOK());
		assertEquals(1, this.controller.state.brightnessMode);
		assertEquals(4, this.screen.ping().reply.getCurrentBrigtness());

		Bx5GBrightnessSensorEnv sensor = new Bx5GBrightnessSensorEnv();
		// Sensor control with settings is mode 3, and level 9 lands as 8 at index 32 of the
		// controller's brightness table; without settings, sensorBrightness selects mode 2.
		sensor.setup(0, 100, 9);
		assertTrue(this.screen.sensorBrightness(sensor).isOK());
		assertEquals(3, this.controller.state.brightnessMode);
		assertEquals(8, this.controller.state.brightness[32]);
		assertTrue(this.screen.sensorBrightness().isOK());
		assertEquals(2, this.controller.state.brightnessMode);
	}

	@Test
	public void timedOnOffAndClock() {
		ScreenTimingOnOffCmd timing = this.screen.createTimingOnOff();
		// One on/off window, 8:00 to 20:30, is stored as four numbers in the order given;
		// cancelling empties the list.
		timing.addTime(8, 0, 20, 30);
		assertTrue(this.screen.setupTimingOnOff(timing).isOK());
		assertArrayEquals(new int[] { 8, 0, 20, 30 }, this.controller.state.timing.get(0));
		assertTrue(this.screen.cancelTimingOnOff().isOK());
		assertTrue(this.controller.state.timing.isEmpty());

		// A leap-day time is sent, and the controller clock must match it within 5 seconds, which
		// covers the time between send and check; the no-argument form sends the current time.
		Date date = new GregorianCalendar(2020, Calendar.FEBRUARY, 29, 13, 14, 15).getTime();
		assertTrue(this.screen.syncTime(date).isOK());
		assertEquals(date.getTime(), this.controller.state.clock().getTime(), 5000);
		assertTrue(this.screen.syncTime().isOK());
		assertEquals(System.currentTimeMillis(), this.controller.state.clock().getTime(), 5000);
	}

	@Test
	public void statusReads() {
		ControllerState state = this.controller.state;
		// Each read returns a field held in the controller state: health reports the barcode as
		// its net id, and the memory read reports flash size and free space.
		assertArrayEquals(state.barcode, this.screen.checkHealth().reply.getNetId());
		assertArrayEquals(state.controllerId, this.screen.readControllerId().reply.getControllerId());
		ReturnMemVolume volume = this.screen.checkMemVolumes().reply;
		assertEquals(Arrays.asList(state.flashSize, state.free()),
				Arrays.asList(volume.getTotalMemVolume(), volume.getAvailableMemVolume()));
		assertEquals(state.firmwareVersion, this.screen.checkFirmware().reply.getFirmwareVersion());

		// Activation needs the firmware file to exist; once a FIRMWARE file named F001 is stored,
		// activation succeeds and checkFirmware reports that name.
		assertEquals(ErrorType.FILE_NOT_EXIST, this.screen.activateFirmware("F001").getError());
		state.files.put("F001", new ControllerState.StoredFile(FileType.FIRMWARE.value, new byte[16], new byte[4]));
		assertTrue(this.screen.activateFirmware("F001").isOK());
		assertEquals("F001", this.screen.checkFirmware().reply.getFirmwareName());
	}

	@Test
	public void resetAddressNetworkModeAndOutputBuffer() throws Exception {
		ControllerState state = this.controller.state;
		// Output buffer requests are clamped, so 100 becomes 512 and later 100000 becomes 65536.
		this.screen.changeOutputBuffer(100);
		assertEquals(512, this.screen.getController().getOutputBuffer());
		this.screen.lock();
		// the reset pings again, and the block size set stays
		assertTrue(this.screen.reset2Factory().isOK());
		// The factory reset clears the screen lock set just before.
		assertFalse(state.screenLocked);
		assertEquals(512, this.screen.getController().getOutputBuffer());
		this.screen.changeOutputBuffer(100000);
		assertEquals(65536, this.screen.getController().getOutputBuffer());

		// the stand-in answers only its own address, so this also shows the new one is used
		assertTrue(this.screen.writeControllerAddress(new byte[] { 2, 0 }).isOK());
		assertEquals("02-00", this.screen.getControllerAddress());
		assertTrue(this.screen.turnOff().isOK());
		assertFalse(state.on);

		EthernetSetIP.StaticSetting ip = new EthernetSetIP.StaticSetting();
		ip.setIp(new byte[] { 10, 0, 0, 9 });
		EthernetSetIP.ServerSetting server = new EthernetSetIP.ServerSetting();
		server.setPort(7000);
		// Switching to server mode stores IP mode 3, server mode 1, port 7000 and the static IP,
		// then drops the connection.
		assertTrue(this.screen.switch2ServerMode(ip, server).isOK());
		assertFalse(this.screen.isConnected());
		assertEquals(Arrays.asList(3, 1, 7000), Arrays.asList(state.ipMode, state.serverMode, state.serverPort));
		assertArrayEquals(ip.getIp(), state.ip);

		// A reconnect is needed before the next switch; client mode stores IP mode 2 and server
		// mode 0, and it disconnects again.
		assertTrue(this.screen.connect("127.0.0.1", this.controller.port()));
		assertTrue(this.screen.switch2ClientMode(ip).isOK());
		assertFalse(this.screen.isConnected());
		assertEquals(Arrays.asList(2, 0), Arrays.asList(state.ipMode, state.serverMode));
	}

	@Test
	public void commandsOnlyAControllerSends() throws Exception {
		ControllerState state = this.controller.state;
		// A controller client connects with a null status alongside the screen client and sends
		// commands the screen client does not offer.
		Bx5GControllerClient client = new Bx5GControllerClient("controller", new Bx5Q());
		assertTrue(client.connect("127.0.0.1", this.controller.port(), null));
		try {
			// Brightness set through the screen client is read through the controller client:
			// manual mode 0 and all 48 half-hour values 7.
			this.screen.manualBrightness((byte) 8);
			ReturnBrightnessValue brightness = client.execute(new GetBrightnessValueCmd()).reply;
			byte[] levels = new byte[48];
			Arrays.fill(levels, (byte) 7);
			assertEquals(0, brightness.getBrightnessMode());
			assertArrayEquals(levels, brightness.getHalfHourValues());
			assertEquals(state.copyright, client.execute(new ReadCopyrightInfoCmd()).reply.toString());
			byte[] mac = { 0x02, 0x11, 0x22, 0x33, 0x44, 0x55 };
			assertTrue(client.execute(new SetupMACCmd(mac)).isOK());
			assertArrayEquals(mac, state.mac);

			// After a 1500-byte file is written, the transfer status reports a write, the file
			// name, an offset equal to the whole length and the CRC bytes exactly as passed.
			assertTrue(client.createFileWriter().writeFile("A001", FileType.CUSTOMIZE, new byte[1500], new byte[] { 1, 2, 0, 0 }));
			ReturnTransStatus status = client.execute(new GetTransStatusCmd()).reply;
			assertEquals(Arrays.asList((byte) 'W', "A001", 1500), Arrays.asList(status.getRw(), status.getFileName(),
					status.getFileOffset()));
			assertArrayEquals(new byte[] { 1, 2, 0, 0 }, status.getFileCrc());
		} finally {
			// Closes the second connection even when an assertion fails.
			client.disconnect();
		}
	}
}
