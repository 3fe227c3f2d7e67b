package com.ralmezo.demo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import milato.bx05.Bx5GEnv;
import milato.bx05.Bx5GScreenClient;
import milato.bx05.Bx5GScreenProfile;
import milato.bx05.series.Bx5G;
import milato.bx06.Bx6GEnv;
import milato.bx06.Bx6GScreen;
import milato.bx06.Bx6GScreenClient;
import milato.bx06.Bx6GScreenProfile;
import milato.bx06.message.led.ReturnPingStatus;
import milato.bx06.series.Bx6Card;

/**
 * The app's start: connects to the controller named by the extras {@code card} (Bx5G, Bx5Q, Bx6E,
 * Bx6M, Bx6Q; Bx6Q without it), {@code host} and {@code port} (without them, the client's own
 * defaults), pings it and shows what came back, or the SDK's error message.
 */
public class MainActivity extends Activity {

	private TextView view;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.view = new TextView(this);
		setContentView(this.view);

		final Intent intent = getIntent();
		final String card = intent.hasExtra("card") ? intent.getStringExtra("card") : "Bx6Q";
		// Network calls may not run on Android's main thread, so the connection runs on its own
		// thread and only the result is posted back.
		new Thread(() -> {
			String text;
			try {
				// Any card name starting with "Bx5" goes to the Bx5 client. Every other name goes
				// to the Bx6 client.
				text = card.startsWith("Bx5") ? bx5(card, intent) : bx6(card, intent);
			} catch (Exception ex) {
				text = ex.getMessage();
			}
			// The lambda below needs an effectively final value, and text is assigned in two
			// branches.
			final String shown = text;
			// Views may only be touched on the UI thread. A null message shows as empty text.
			runOnUiThread(() -> this.view.setText(shown));
		}, "connect " + card).start();
	}

	private static String bx6(String card, Intent intent) throws Exception {
		Bx6GEnv.initial();
		// An unknown card name fails here with ClassNotFoundException, and its message is what
		// gets shown.
		Bx6Card type = (Bx6Card) Class.forName("milato.bx06.series." + card).newInstance();
		Bx6GScreenClient screen = new Bx6GScreenClient(card, type);
		try {
			// false when nothing answers there; the ping then reports the broken connection
			screen.connect(host(intent, screen.getAddress()), intent.getIntExtra("port", screen.getPort()));
			Bx6GScreen.Result<ReturnPingStatus> ping = screen.ping();
			if (!ping.isOK()) {
				return ping.getError().toString();
			}
			Bx6GScreenProfile profile = screen.getProfile();
			return shown(screen.getControllerType(), profile.getWidth(), profile.getHeight(), profile.getColorType(),
					screen.isConfigured());
		} finally {
			// Runs on every path, including a failed ping or an exception.
			screen.disconnect();
		}
	}

	private static String bx5(String card, Intent intent) throws Exception {
		Bx5GEnv.initial();
		Bx5GScreenClient screen = new Bx5GScreenClient(card, (Bx5G) Class.forName("milato.bx05.series." + card).newInstance());
		try {
			// connect pings, and throws when the ping fails; false when nothing answers there
			if (!screen.connect(host(intent, screen.getAddress()), intent.getIntExtra("port", screen.getPort()))) {
				// Shown in the same form as a failed Bx6 ping.
				return milato.bx05.message.common.ErrorType.CONN_BROKEN.toString();
			}
			Bx5GScreenProfile profile = screen.getProfile();
			return shown(screen.getControllerType(), profile.getWidth(), profile.getHeight(), profile.getColorType(),
					screen.isConfigured());
		} finally {
			// Runs on every path, including when connect returns false or throws.
			screen.disconnect();
		}
	}

	private static String host(Intent intent, String otherwise) {
		return intent.hasExtra("host") ? intent.getStringExtra("host") : otherwise;
	}

	private static String shown(String type, int width, int height, Object color, boolean configured) {
		return String.format("%s %dx%d %s, configured: %s", type, width, height, color, configured);
	}
}
