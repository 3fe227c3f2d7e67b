/*
 * Holds a dynamic area's content bytes with its play options and the IDs of the programs it is
 * tied to. Unlike the other areas, it does not extend AbstractArea.
 */
package milato.bx05.message.area;

import java.util.ArrayList;

public class DynamicArea7 {
	public static final String ID = "area.DynamicArea7";
	
	private int areaId;
	private byte content[] = new byte[0];
	private byte runMode = 0;
	private byte immediatePlay = 0; //是否立即播放
	private int timeout = 60; //超时时间
	private byte relateAllPrograms = 1; //是否关联所有节目
	private ArrayList<Integer> programs = new ArrayList<Integer>(); //关联的节目ID
	
	/**
	 * 构造函数
	 */
	public DynamicArea7() {
		this.content = new byte[0];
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

	public void setContent(byte content[]) {
		this.content = content;
	}
	
	public byte getRelateAllPrograms() {
		return relateAllPrograms;
	}

	public void setRelateAllPrograms(byte relateAllPrograms) {
		this.relateAllPrograms = relateAllPrograms;
	}

	/**
	 * Derived from the list, so the count can't drift from the IDs it stands for. It does not look
	 * at relateAllPrograms.
	 */
	public int getRelateProgramNum() {
		return programs.size();
	}
	
	public ArrayList<Integer> getPrograms() {
		return programs;
	}

	public void setPrograms(ArrayList<Integer> programs) {
		this.programs = programs;
	}

	/**
	 * Returns a new zeroed array on each call; no reserved state is kept.
	 */
	public byte[] getReserved0() {
		return new byte[4];
	}
}
