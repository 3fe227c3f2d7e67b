/*
 * Checks that Bx6GScreenRS connects over a serial line only to a controller that answers and is
 * configured. socat links two ptys: the controller listens on one end and the screen opens the
 * other. The test turns the screen off, reconnects, then makes the controller unconfigured and
 * finally silent, checking the port state each time.
 */
package milato.bx06;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;

import milato.bx06.series.Bx6E;
import standin.StandIn;

/**
 * A serial line to the controller stand-in, through a pty pair that socat links.
 */
public class Bx6GScreenRSTest {

	@BeforeClass
	public static void initial() throws Exception {
		Bx6GEnv.initial();
	}

	@Test
	public void onlyAConfiguredControllerIsReachedOverSerial() throws Exception {
		File dir = Files.createTempDirectory("bx6-serial").toFile();
		File controllerEnd = new File(dir, "controller");
		File sdkEnd = new File(dir, "sdk");
		Process socat = new ProcessBuilder("socat", "pty,raw,echo=0,link=" + controllerEnd,
				"pty,raw,echo=0,link=" + sdkEnd).inheritIO().start();
		StandIn controller = new StandIn(6, "Bx6E");
		int timeout = Bx6GController.TIMEOUT;
		try {
			// Waits up to 100 × 50 ms, about 5 seconds, for socat to create both links, then
			// carries on whether or not they exist.
			for (int i = 0; i < 100 && !(controllerEnd.exists() && sdkEnd.exists()); i++) {
				Thread.sleep(50);
			}
			controller.serial(controllerEnd.getPath());
			Bx6GScreenRS screen = new Bx6GScreenRS("serial", new Bx6E());
			assertTrue(screen.connect(sdkEnd.getPath()));
			assertEquals(Bx6GScreenRS.BaudRate.RATE_57600, screen.getBaudrate());
			assertTrue(screen.turnOff().isOK());
			assertFalse(controller.state.on);
			screen.disconnect();
			// at once again, and at the first speed: nothing of the old link reads on
			assertTrue(screen.connect(sdkEnd.getPath()));
			assertEquals(Bx6GScreenRS.BaudRate.RATE_57600, screen.getBaudrate());
			screen.disconnect();

			controller.state.configured = false;
			assertFalse(screen.connect(sdkEnd.getPath()));
			assertNull(screen.getComPort());
			screen.disconnect();

			// unanswered at both speeds: the port is left closed
			Bx6GController.TIMEOUT = 500;
			controller.state.unanswered = 2;
			assertFalse(screen.connect(sdkEnd.getPath()));
			assertFalse(screen.isConnected());
		} finally {
			Bx6GController.TIMEOUT = timeout;
			controller.close();
			socat.destroy();
		}
	}
}
