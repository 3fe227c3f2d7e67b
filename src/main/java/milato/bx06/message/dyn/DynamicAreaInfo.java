/*
 * Holds one dynamic area of an update request and derives its byte lengths from the
 * related-program list and the content array, so no length field is stored. ContentFx works the
 * other way on decode, taking the content length from the infoLen and relateProgramNum values
 * parsed earlier.
 */
package milato.bx06.message.dyn;

import java.util.ArrayList;
import java.util.Map;

import uia.message.fx.ValueFx;

public class DynamicAreaInfo {
	protected int areaId;	
	protected byte[] content; 
	protected byte runMode; 
	protected byte immediatePlay;
	protected int timeout;
	protected byte relateAllPrograms;
	protected ArrayList<Integer> programs;

	/**
	 * Defaults are empty content, timeout 60 and relateAllPrograms 1 with no listed programs.
	 */
	public DynamicAreaInfo() {
		this.content = new byte[0];
		this.runMode = 0;  
		this.immediatePlay = 0;
		this.timeout = 60;
		this.relateAllPrograms = 1;
		this.programs = new ArrayList<>();
	}
	
	/**
	 * Example: 2 programs and 10 content bytes give 2 * 2 + 12 + 10 = 26.
	 */
	public int getInfoLen() { // displayActionLen
		return getPrograms().size() * 2 // 2 bytes per related program
				+ 12
				+ content.length;
	}

	/**
	 * Adds 4 bytes outside the info length, so the example area takes 30 bytes in all.
	 */
	public int size() {
		return getInfoLen() + 4;
	}

	public int getAreaId() {
		return areaId;
	}

	public void setAreaId(int areaId) {
		this.areaId = areaId;
	}

	public byte getRunMode() {
		return runMode;
	}

	public void setRunMode(byte runMode) {
		this.runMode = runMode;
	}

	public byte getImmediatePlay() {
		return immediatePlay;
	}

	public void setImmediatePlay(byte immediatePlay) {
		this.immediatePlay = immediatePlay;
	}

	public int getTimeout() {
		return timeout;
	}

	public void setTimeout(int timeout) {
		this.timeout = timeout;
	}

	public byte[] getContent() {
		return content;
	}

	public void setContent(byte[] content) {
		this.content = content;
	}

	public byte getRelateAllPrograms() {
		return relateAllPrograms;
	}

	public void setRelateAllPrograms(byte relateAllPrograms) {
		this.relateAllPrograms = relateAllPrograms;
	}
	
	public int getRelateProgramNum() {
		return this.programs.size();
	}

	public ArrayList<Integer> getPrograms() { // +programNum个2位的data
		return programs;
	}

	public void setPrograms(ArrayList<Integer> programs) {
		this.programs = programs;
	}
	
	/**
	 * Returns a fresh zeroed array on each call, so the reserved bytes cannot be set.
	 */
	public byte[] getReserved0() { // reserved[4]
		return new byte[4];
	}

	/**
	 * Size of the content, the last block of an area: whatever the info length leaves after the
	 * 12 fixed bytes and the related programs, e.g. 26 - 12 - 2 * 2 = 10.
	 */
	public static class ContentFx implements ValueFx {

		@Override
		public int encode(String blockName, Object value, Map<String, Object> parsed) {
			return ((byte[]) value).length;
		}

		@Override
		public int decode(String blockName, byte[] data, Map<String, Object> parsed, int bytePt, int bitPt) {
			// infoLen and relateProgramNum must be parsed before content, or unboxing the missing
			// value throws.
			return (Integer) parsed.get("infoLen") - 12 - 2 * (Integer) parsed.get("relateProgramNum");
		}
	}
}
