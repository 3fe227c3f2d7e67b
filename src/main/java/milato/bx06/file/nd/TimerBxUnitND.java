/*
 * Edits a decoded timer unit: colour changes go straight into the unit, while the counter, mode
 * and format are held here and written into the unit by generate, which then serialises it.
 */
package milato.bx06.file.nd;

import java.awt.Color;

import milato.bx06.Bx6GScreenProfile;
import milato.bx06.area.unit.TimerBxUnit;
import milato.bx06.message.area.unit.TimerUnit;

import uia.message.DataExFactory;
import uia.message.codec.BlockCodecException;

public class TimerBxUnitND extends BxUnitND{

	/**
	 * The counter is read from the decoded unit; mode and format start empty, and the unit keeps
	 * its own until they are set.
	 */
	private int counter;
	private TimerBxUnit.TimerBxUnitFormat format;
	private TimerBxUnit.TimerBxUnitMode mode;

	private Bx6GScreenProfile screenProfile;
	private TimerUnit unit;

	public TimerBxUnitND(TimerUnit unit, Bx6GScreenProfile screenProfile) {
		this.unit = unit;
		this.screenProfile = screenProfile;
		// The unit holds milliseconds and this field seconds; integer division truncates, so 90500
		// ms becomes 90 and is written back as 90000.
		this.counter = unit.getDestCounter() / 1000;
	}

	public Color getUnitColor() {
		return screenProfile.decodeColor(this.unit.getUnitColor());
	}

	public void setUnitColor(Color unitColor) {
		this.unit.setUnitColor(screenProfile.encodeColor(unitColor));
	}

	public TimerBxUnit.TimerBxUnitMode getMode() {
		return mode;
	}

	public void setMode(TimerBxUnit.TimerBxUnitMode mode) {
		this.mode = mode;
	}

	/**
	 * unit为秒
	 * @return
	 */
	public int getCounter() {
		return counter;
	}

	/**
	 * unit为秒
	 * @param counter
	 */
	public void setCounter(int counter) {
		this.counter = counter;
	}

	public TimerBxUnit.TimerBxUnitFormat getFormat() {
		return format;
	}

	public void setFormat(TimerBxUnit.TimerBxUnitFormat format) {
		this.format = format;
	}

	@Override
	public byte[] generate(Bx6GScreenProfile profile) {
		if (mode != null) {
			this.unit.setUnitMode(mode.value);
		}
		// counter must stay at or below 2147483 for the product with 1000 to fit in an int.
		this.unit.setDestCounter(this.counter*1000);//设定倒计时时间（倒计时模式使用）（主控制卡时间单位:毫秒）
		if (format != null) {
			this.unit.setTimerFormat(this.format.generate());//单元格式
		}
		this.unit.setHourLen(0);//时占字节数
		this.unit.setMinuteLen(0);//分占字节数
		this.unit.setSecondLen(0);//秒占字节数
		this.unit.setMilliSecondLen(0);//毫秒占字节数
		try {
			return DataExFactory.serialize("BXG6FAU", 
					"unit.TimerUnit", 
					this.unit, 
					profile.createMessageContext());
		} catch (BlockCodecException e) {
			// A codec failure gives null rather than an exception.
			return null;
		}
	}
}
