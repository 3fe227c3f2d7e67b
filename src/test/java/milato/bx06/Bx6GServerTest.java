/*
 * Checks that Bx6GServer accepts controllers dialling in and reports each through its listener
 * under the barcode it sent. The test can then look a controller up by that barcode, send it
 * commands and see it dropped when its connection closes. Events pass from the listener to the
 * test through a blocking queue.
 */
package milato.bx06;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.net.ServerSocket;
import java.util.Arrays;
import java.util.HashSet;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;

import milato.bx06.series.Bx6Q;
import standin.StandIn;

/**
 * Controllers dial a Bx6GServer, announce themselves with their heartbeat (A4-82
 * from a BX6Q, A4-83 from a BX6M), come online under their barcode and take commands.
 */
public class Bx6GServerTest {

	@BeforeClass
	public static void initial() throws Exception {
		Bx6GEnv.initial();
	}

	@Test
	public void controllersDiallingInComeOnlineByTheirBarcode() throws Exception {
		int port;
		// Port 0 asks the OS for a free port, and the socket is closed at once so that the server
		// can bind that number.
		try (ServerSocket free = new ServerSocket(0)) {
			port = free.getLocalPort();
		}
		Bx6GServer server = new Bx6GServer("server", port, new Bx6Q());
		// poll on this queue waits at most 10 seconds and returns null on timeout, so a missing
		// event fails an assertion instead of hanging the test.
		final BlockingQueue<String> events = new LinkedBlockingQueue<String>();
		server.addListener(new Bx6GServerListener() {
			@Override
			public void connected(String socketId, String netId, Bx6GScreen screen) {
				events.add("+" + netId);
			}

			@Override
			public void disconnected(String socketId, String netId, Bx6GScreen screen) {
				events.add("-" + netId);
			}
		});
		assertTrue(server.start());
		StandIn q = new StandIn(6, "Bx6Q");
		StandIn m = new StandIn(6, "Bx6M");
		try {
			q.state.barcode = "NETQ000000000001".getBytes("US-ASCII");
			m.state.barcode = "NETM000000000002".getBytes("US-ASCII");
			q.dial("127.0.0.1", port);
			m.dial("127.0.0.1", port);
			// The two controllers dial in concurrently, so their events are compared as a set, in
			// either order.
			assertEquals(new HashSet<String>(Arrays.asList("+NETQ000000000001", "+NETM000000000002")),
					new HashSet<String>(Arrays.asList(events.poll(10, TimeUnit.SECONDS), events.poll(10, TimeUnit.SECONDS))));
			assertEquals(2, server.getOnlineScreens().size());
			assertEquals(new HashSet<String>(Arrays.asList("NETQ000000000001", "NETM000000000002")), server.getReadyNetIds());

			Bx6GScreen screen = server.getOnlineScreenByNetId("NETQ000000000001");
			assertTrue(screen.turnOff().isOK());
			assertFalse(q.state.on);
			// The M controller stays on, which shows that turnOff reached only the Q controller's
			// connection.
			assertTrue(m.state.on);
			assertNull(screen.checkHealth());

			q.close();
			// Closing the Q controller fires disconnected with its barcode, and the server drops
			// it from the online screens.
			assertEquals("-NETQ000000000001", events.poll(10, TimeUnit.SECONDS));
			assertNull(server.getOnlineScreenByNetId("NETQ000000000001"));
			assertEquals(1, server.getOnlineScreens().size());
		} finally {
			server.stop();
			q.close();
			m.close();
		}
	}
}
