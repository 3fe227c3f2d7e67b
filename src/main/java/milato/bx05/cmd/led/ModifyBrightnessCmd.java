/*
 * Sets the screen's brightness policy by sending a ModifyBrightness message with a mode byte and a
 * table of brightness values, then parses the reply as an ACK. Both constructors start with 48
 * entries, each set to 15. Each setup method picks a mode, and the manual, clock and
 * sensor-environment ones also refill or replace the table. The last setup call before accept
 * decides what is sent.
 */
package milato.bx05.cmd.led;

import java.util.Arrays;

import milato.bx05.Bx5GBrightnessClockEnv;
import milato.bx05.Bx5GBrightnessSensorEnv;
import milato.bx05.Bx5GController;
import milato.bx05.Bx5GRequestCmd;
import milato.bx05.Bx5GResponseCmd;
import milato.bx05.message.global.ACK;
import milato.bx05.message.led.ModifyBrightness;

public final class ModifyBrightnessCmd implements Bx5GRequestCmd<ACK>  {

	private byte[] brightness; // byte[0] = 0~15
	private ModeType mode;

	public ModifyBrightnessCmd() {
		brightness = new byte[48];
		Arrays.fill(brightness, (byte) 15);
		mode = ModeType.MANUAL;
	}

	public ModifyBrightnessCmd(ModeType mode) {
		brightness = new byte[48];
		Arrays.fill(brightness, (byte) 15);
		this.mode = mode;
	}


	public void setupManualBrightness(int v) {
		mode = ModeType.MANUAL;
		for(int i=0;i<brightness.length;i++) {
			// The input is clamped to 1..16 and then reduced by one. So v of 0 or below stores 0,
			// v=10 stores 9 and v=20 stores 15, and every entry gets that same value.
			brightness[i] = (byte) (Math.min(Math.max(v, 1), 16) - 1);
		}
	}

	public void setupClockBrightnessEnv(Bx5GBrightnessClockEnv clockEnv) {
		mode = ModeType.CLOCK;
		// The table is replaced by the environment's generated array, so its length and contents
		// follow clockEnv rather than the 48 entries set by the constructors.
		brightness = clockEnv.generate();
	}

	public void setupSensorBrightness() {
		// Only the mode changes here; the existing table is still sent as it is.
		mode = ModeType.SENSOR_AUTO;
	}

	public void setupSensorBrightnessEnv(Bx5GBrightnessSensorEnv sensorEnv) {
		mode = ModeType.SENSOR_WITH_ENV;
		// As with the clock mode, the generated array replaces the table entirely.
		brightness = sensorEnv.generate();
	}

	@Override
	public Bx5GResponseCmd<ACK> accept(Bx5GController controller) {
		ModifyBrightness req = new ModifyBrightness();
		req.setBrightnessMode(mode.value);
		req.setHalfHourValues(brightness);
		byte[] data = controller.send(req, "led.ModifyBrightness");
		return Bx5GResponseCmd.create("global.ACK", data);
	}

	/**
	 * The brightness control that you should set.
	 *
	 */
	public enum ModeType {
		/**
		 * Sensor is ON and uses the given sensor environment.
		 */
		SENSOR_WITH_ENV((byte) 3),
		/**
		 * Sensor is ON and follow the sensor brightness value.
		 */
		SENSOR_AUTO((byte) 2),
		/**
		 * Follows the time-controlled.
		 */
		CLOCK((byte) 1),
		/**
		 * only uses the manual brightness.
		 */
		MANUAL((byte) 0),
		;

		public final byte value;
		ModeType(byte value) {
			this.value = value;
		}
	}
}
