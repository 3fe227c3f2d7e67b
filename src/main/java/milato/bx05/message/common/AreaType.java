/*
 * Lists the area kinds with their one-byte wire codes and the class name used to build each area.
 * typeOf turns a code into a constant, and deserialize passes that constant's class name and the
 * raw bytes to DataExFactory under the BXG5FAU set.
 */
package milato.bx05.message.common;

import java.util.Map;

import milato.bx05.message.area.AbstractArea;

import uia.message.DataExFactory;
import uia.message.codec.BlockCodecException;

public enum AreaType {

	TEXT_CAPTION	((byte)0x00,"area.TextCaptionArea"),	
	FONT			((byte)0x01,"area.FontArea"),
	TIME_CLOCK		((byte)0x02,"area.TimeClockArea"),
	TEMPERATURE		((byte)0x03,"area.TemperatureArea"),
	HUMIDITY		((byte)0x04,"area.HumidityArea"),
	NOISE			((byte)0x05,"area.NoiseArea"),	
	/**
	 * Declared with no class name and not returned by typeOf, so these constants only arise where
	 * code names them directly.
	 */
	TRANSPARENT_TEXT((byte)0x6, null),
	TRANSPARENT_BG	((byte)0x7, null),	
	NEON			((byte)0x08,"area.NeonArea"),	
	BATTLE			((byte)0x09,"area.BattleTimeArea"),	
	
	DYNAMIC			((byte)0x10,"area.DynamaticArea"),

	PRAYER			((byte)0x11, "area.PrayerArea"),
	
	/**
	 * The cast stores 0x88 as the byte -120; encode writes it back out as 0x88.
	 */
	GLOBAL			((byte)0x88, null);
	
	private final String className;
	public final byte value;
	
	private AreaType(byte value, String className) {
		this.value = value;
		this.className = className;
	}
	
	
	/**
	 * Only ten codes are mapped; GLOBAL and the transparent types
	 * come back as null.
	 */
	public static AreaType typeOf(byte value) {
		switch(value) {
		case 0x00: return TEXT_CAPTION;
		case 0x01: return FONT;
		case 0x02: return TIME_CLOCK;
		case 0x03: return TEMPERATURE;
		case 0x04: return HUMIDITY;
		case 0x05: return NOISE;
		case 0x08: return NEON;
		case 0x09: return BATTLE;
		case 0x10: return DYNAMIC;
		case 0x11: return PRAYER;
		}
		
		return null;
	}
	
	/**
	 * The result is cast to AbstractArea, so a class whose instances are not areas ends in
	 * ClassCastException.
	 */
	public AbstractArea deserialize(byte[] data, Map<String, Object> ivs) throws BlockCodecException {
		return (AbstractArea) DataExFactory.deserialize("BXG5FAU", className, data, ivs);
	}
	

}
