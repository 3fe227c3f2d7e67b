package milato.bx05;

import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;

import milato.bx05.series.Bx5Q;
import standin.StandIn;

/**
 * For each test, a 5th-generation controller stand-in on 127.0.0.1 and a free port, and a
 * Bx5GScreenClient connected to it.
 */
public abstract class StandInScreen {

	protected StandIn controller;

	protected Bx5GScreenClient screen;

	@BeforeClass
	public static void initial() throws Exception {
		Bx5GEnv.initial();
	}

	@Before
	public void connect() throws Exception {
		// listen(0) takes a free port, which port() reads back.
		this.controller = new StandIn(5, "Bx5Q").listen(0);
		this.screen = new Bx5GScreenClient("client", new Bx5Q(), "127.0.0.1", 5005);
		assertTrue(this.screen.connect("127.0.0.1", this.controller.port()));
	}

	@After
	public void close() {
		this.screen.disconnect();
		this.controller.close();
	}

	/** The bytes of a file the stand-in holds. */
	protected byte[] stored(String name) {
		return this.controller.state.files.get(name).data;
	}
}
