package milato.bx06;

import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;

import milato.bx06.series.Bx6Q;
import standin.StandIn;

/**
 * For each test, a controller stand-in on 127.0.0.1 and a free port, and a Bx6GScreenClient
 * connected to it.
 */
public abstract class StandInScreen {

	protected StandIn controller;

	protected Bx6GScreenClient screen;

	@BeforeClass
	public static void initial() throws Exception {
		Bx6GEnv.initial();
	}

	@Before
	public void connect() throws Exception {
		// Port 0 lets the system pick a free port; port() reports the one in use.
		this.controller = new StandIn(6, "Bx6Q").listen(0);
		this.screen = new Bx6GScreenClient("client", new Bx6Q(), "127.0.0.1", this.controller.port());
		assertTrue(this.screen.connect("127.0.0.1", this.controller.port()));
	}

	@After
	public void close() {
		// The client disconnects before the controller closes.
		this.screen.disconnect();
		this.controller.close();
	}

	/** The bytes of a file the stand-in holds. */
	protected byte[] stored(String name) {
		// Fails with NullPointerException if no file of that name was written.
		return this.controller.state.files.get(name).data;
	}
}
