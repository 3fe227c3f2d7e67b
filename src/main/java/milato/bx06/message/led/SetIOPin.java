/*
 * Request that sets a byte for each of eleven named inputs: test, ir, humidity clock and data,
 * temperature, brightness clock and data, battle start and reset, and stopwatch start and reset.
 * Each field has its own getter and setter and is independent of the others. getDataLen reports
 * one byte per field.
 */
package milato.bx06.message.led;

public class SetIOPin extends AbstractLedReq {
	public static final String ID = "led.SetIOPin";

	/**
	 * The fields keep the same order as their accessors below, and all of them start at 0 until
	 * set.
	 */
	private byte test;
	private byte ir;
	private byte humidityClock;
	private byte humidityData;
	private byte temperature;
	private byte brightnessClock;
	private byte brightnessData;
	private byte battleStart;
	private byte battleReset;
	private byte stopWatchStart;
	private byte stopWatchReset;

	public SetIOPin() {
		super((byte) 0x20);
	}

	public byte getTest() {
		return test;
	}

	public void setTest(byte test) {
		this.test = test;
	}

	public byte getIr() {
		return ir;
	}

	public void setIr(byte ir) {
		this.ir = ir;
	}

	public byte getHumidityClock() {
		return humidityClock;
	}

	public void setHumidityClock(byte humidityClock) {
		this.humidityClock = humidityClock;
	}

	public byte getHumidityData() {
		return humidityData;
	}

	public void setHumidityData(byte humidityData) {
		this.humidityData = humidityData;
	}

	public byte getTemperature() {
		return temperature;
	}

	public void setTemperature(byte temperature) {
		this.temperature = temperature;
	}

	public byte getBrightnessClock() {
		return brightnessClock;
	}

	public void setBrightnessClock(byte brightnessClock) {
		this.brightnessClock = brightnessClock;
	}

	public byte getBrightnessData() {
		return brightnessData;
	}

	public void setBrightnessData(byte brightnessData) {
		this.brightnessData = brightnessData;
	}

	public byte getBattleStart() {
		return battleStart;
	}

	public void setBattleStart(byte battleStart) {
		this.battleStart = battleStart;
	}

	public byte getBattleReset() {
		return battleReset;
	}

	public void setBattleReset(byte battleReset) {
		this.battleReset = battleReset;
	}

	public byte getStopWatchStart() {
		return stopWatchStart;
	}

	public void setStopWatchStart(byte stopWatchStart) {
		this.stopWatchStart = stopWatchStart;
	}

	public byte getStopWatchReset() {
		return stopWatchReset;
	}

	public void setStopWatchReset(byte stopWatchReset) {
		this.stopWatchReset = stopWatchReset;
	}

	@Override
	public int getDataLen() {
		// Eleven one-byte fields, test through stopWatchReset, give 11; adding or removing a field
		// means changing this constant by hand.
		return 11;
	}

}
