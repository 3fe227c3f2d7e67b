/*
 * Drives Bx5GScreenRS over a real serial line: socat joins two pseudo-terminals, the StandIn
 * controller opens one end and the screen connects on the other. The screen first answers at
 * 57600. With one unanswered ping it falls back to 9600. With both pings unanswered the port is
 * left closed.
 */
package milato.bx05;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;

import standin.StandIn;

/**
 * A serial line to the controller stand-in, through a pty pair that socat links.
 */
public class Bx5GScreenRSTest {

	@BeforeClass
	public static void initial() throws Exception {
		Bx5GEnv.initial();
	}

	@Test
	public void aControllerUnheardAt57600IsReachedAt9600() throws Exception {
		// socat creates the pty links on its own schedule, so the loop below polls for both link
		// files for up to 100 × 50 ms = 5 s before the controller opens its end.
		File dir = Files.createTempDirectory("bx5-serial").toFile();
		File controllerEnd = new File(dir, "controller");
		File sdkEnd = new File(dir, "sdk");
		Process socat = new ProcessBuilder("socat", "pty,raw,echo=0,link=" + controllerEnd,
				"pty,raw,echo=0,link=" + sdkEnd).inheritIO().start();
		StandIn controller = new StandIn(5, "Bx5G");
		// TIMEOUT is a static field, so the old value is kept here and restored in finally;
		// otherwise later tests would run with 500 ms.
		int timeout = Bx5GController.TIMEOUT;
		try {
			for (int i = 0; i < 100 && !(controllerEnd.exists() && sdkEnd.exists()); i++) {
				Thread.sleep(50);
			}
			controller.serial(controllerEnd.getPath());
			Bx5GScreenRS screen = new Bx5GScreenRS("serial");
			// A path with no device behind it fails to connect and leaves no port recorded.
			assertFalse(screen.connect(new File(dir, "none").getPath()));
			assertNull(screen.getComPort());

			assertTrue(screen.connect(sdkEnd.getPath()));
			assertEquals(Bx5GScreenRS.BaudRate.RATE_57600, screen.getBaudrate());
			assertEquals("BX5G", screen.getControllerType());
			screen.disconnect();

			// the ping at 57600 goes unanswered; the port is closed and 9600 is tried
			Bx5GController.TIMEOUT = 500;
			controller.state.unanswered = 1;
			assertTrue(screen.connect(sdkEnd.getPath()));
			assertEquals(Bx5GScreenRS.BaudRate.RATE_9600, screen.getBaudrate());
			assertEquals(sdkEnd.getPath(), screen.getComPort());
			assertTrue(screen.turnOff().isOK());
			assertFalse(controller.state.on);
			screen.disconnect();

			// unanswered at both speeds: the port is left closed
			controller.state.unanswered = 2;
			assertFalse(screen.connect(sdkEnd.getPath()));
			assertFalse(screen.isConnected());
		} finally {
			Bx5GController.TIMEOUT = timeout;
			controller.close();
			socat.destroy();
		}
	}
}
