/*
 * Starts a Bx5GServer on a free local port and lets StandIn controllers dial into it. The
 * listener's connected and disconnected callbacks go into blocking queues, so each test can wait
 * for them. The first test brings up one TCP and one GPRS controller, sends a command to one of
 * them, and checks that closing the other removes only that one. The second test dials the same
 * net id twice and checks that the newer connection replaces the older.
 */
package milato.bx05;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;

import standin.StandIn;

/**
 * Controllers dial a Bx5GServer and announce themselves, one over TCP with its
 * heartbeat (A4-82), one through a GPRS modem ("tel" and its net id); both come online under their
 * net id and take commands.
 */
public class Bx5GServerTest {

	@BeforeClass
	public static void initial() throws Exception {
		Bx5GEnv.initial();
	}

	@Test
	public void controllersDiallingInComeOnlineByTheirNetId() throws Exception {
		int port;
		// Binding port 0 lets the OS pick a free port. The socket is closed right away so the
		// server can bind the same number, though another process could take it in between.
		try (ServerSocket free = new ServerSocket(0)) {
			port = free.getLocalPort();
		}
		Bx5GServer server = new Bx5GServer("server", port);
		// A blocking queue lets the test wait up to 10 s for each callback, whichever thread
		// delivers it.
		final BlockingQueue<String> events = new LinkedBlockingQueue<String>();
		server.addListener(new Bx5GServerListener() {
			@Override
			public void connected(String socketId, String netId, Bx5GScreen screen) {
				events.add("+" + netId);
			}

			@Override
			public void disconnected(String socketId, String netId, Bx5GScreen screen) {
				events.add("-" + netId);
			}
		});
		assertTrue(server.start());
		StandIn tcp = new StandIn(5, "Bx5Q");
		StandIn gprs = new StandIn(5, "Bx5G");
		try {
			tcp.state.barcode = "NET5Q000001".getBytes("US-ASCII");
			gprs.state.barcode = "13800000002".getBytes("US-ASCII");
			gprs.state.gprs = true;
			tcp.dial("127.0.0.1", port);
			gprs.dial("127.0.0.1", port);
			// The two controllers announce in no fixed order, so both events are compared as a
			// set.
			assertEquals(new HashSet<String>(Arrays.asList("+NET5Q000001", "+13800000002")),
					new HashSet<String>(Arrays.asList(events.poll(10, TimeUnit.SECONDS), events.poll(10, TimeUnit.SECONDS))));
			assertEquals(2, server.getOnlineScreens().size());
			assertEquals(new HashSet<String>(Arrays.asList("NET5Q000001", "13800000002")), server.getReadyNetIds());

			Bx5GScreen screen = server.getOnlineScreenByNetId("13800000002");
			assertEquals("BX5G", screen.getControllerType());
			assertTrue(screen.turnOff().isOK());
			// Turning off the GPRS screen leaves the TCP controller on, which shows the command
			// reached only the controller under that net id.
			assertFalse(gprs.state.on);
			assertTrue(tcp.state.on);
			assertNull(screen.checkHealth());
			Bx5GScreenServer q = (Bx5GScreenServer) server.getOnlineScreenByNetId("NET5Q000001");
			// A socket id is the screen's address and port joined by a colon.
			assertEquals(q, server.getOnlineScreenBySocketId(q.getAddress() + ":" + q.getPort()));
			assertEquals(tcp.state.port, q.getPort());

			tcp.close();
			assertEquals("-NET5Q000001", events.poll(10, TimeUnit.SECONDS));
			assertNull(server.getOnlineScreenByNetId("NET5Q000001"));
			assertEquals(1, server.getOnlineScreens().size());
		} finally {
			server.stop();
			tcp.close();
			gprs.close();
		}
	}

	@Test
	public void aControllerDiallingInAgainIsFoundByItsNetId() throws Exception {
		int port;
		try (ServerSocket free = new ServerSocket(0)) {
			port = free.getLocalPort();
		}
		Bx5GServer server = new Bx5GServer("server", port);
		final BlockingQueue<Bx5GScreen> online = new LinkedBlockingQueue<Bx5GScreen>();
		final BlockingQueue<Bx5GScreen> offline = new LinkedBlockingQueue<Bx5GScreen>();
		server.addListener(new Bx5GServerListener() {
			@Override
			public void connected(String socketId, String netId, Bx5GScreen screen) {
				online.add(screen);
			}

			@Override
			public void disconnected(String socketId, String netId, Bx5GScreen screen) {
				offline.add(screen);
			}
		});
		assertTrue(server.start());
		StandIn first = new StandIn(5, "Bx5G");
		StandIn again = new StandIn(5, "Bx5G");
		try {
			first.state.barcode = "NET5G000003".getBytes("US-ASCII");
			// Both StandIns share one barcode, so the second dial announces the same net id as the
			// first.
			again.state.barcode = first.state.barcode;
			first.dial("127.0.0.1", port);
			Bx5GScreen old = online.poll(10, TimeUnit.SECONDS);
			again.dial("127.0.0.1", port);
			Bx5GScreen screen = online.poll(10, TimeUnit.SECONDS);
			// The earlier screen is reported offline and a different screen object takes its
			// place, leaving one entry under the net id.
			assertEquals(old, offline.poll(10, TimeUnit.SECONDS));
			assertTrue(screen != old);
			assertEquals(screen, server.getOnlineScreenByNetId("NET5G000003"));
			assertEquals(Arrays.asList("NET5G000003"), new ArrayList<String>(server.getOnlineNetIds()));
		} finally {
			server.stop();
			first.close();
			again.close();
		}
	}
}
