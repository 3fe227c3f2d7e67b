package com.ralmezo.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.net.ServerSocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import milato.bx05.Bx5GScreenProfile;
import milato.bx06.message.common.ErrorType;
import standin.ControllerState;
import standin.StandIn;

/**
 * The app's start: the Activity shows the controller's size, or the connection error. With
 * -Ddemo.port=PORT it is pointed at a stand-in already listening there (README), else it starts one.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/** Starts the Activity for a card at 127.0.0.1:port and waits for its view to show the outcome. */
	private static String shown(String card, int port) throws Exception {
		// The Activity reads the card type, host and port from these three extras.
		Intent intent = new Intent().putExtra("card", card).putExtra("host", "127.0.0.1").putExtra("port", port);
		MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
		TextView view = (TextView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		// Up to 200 polls of 50 each, about 10 seconds, idling the main looper each time so
		// results posted to it get run.
		for (int i = 0; i < 200 && view.getText().length() == 0; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		System.out.println("MainActivity shows: " + view.getText());
		return view.getText().toString();
	}

	@Test
	public void showsTheControllerOrTheConnectionError() throws Exception {
		String port = System.getProperty("demo.port");
		try (StandIn controller = port == null ? new StandIn(6, "Bx6Q").listen(0) : null) {
			// a stand-in started from the README holds its defaults
			ControllerState state = controller == null ? new ControllerState() : controller.state;
			String text = shown("Bx6Q", controller == null ? Integer.parseInt(port) : controller.port());
			// The spaces around WxH keep a size such as 128x32 from matching inside a longer
			// number.
			assertTrue(text, text.contains(" " + state.width + "x" + state.height + " "));
		}

		int closed;
		// The port is released on leaving the block, so nothing listens on it when the Activity
		// connects.
		try (ServerSocket free = new ServerSocket(0)) {
			closed = free.getLocalPort();
		}
		assertEquals(ErrorType.CONN_BROKEN.toString(), shown("Bx6Q", closed));
	}

	@Test
	public void showsAFifthGenerationController() throws Exception {
		try (StandIn controller = new StandIn(5, "Bx5Q").listen(0)) {
			controller.state.width = 96;
			assertEquals("BX5Q 96x32 " + Bx5GScreenProfile.ScreenColorType.SINGLE + ", configured: true",
					shown("Bx5Q", controller.port()));
		}
	}
}
