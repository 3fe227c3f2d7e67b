/*
 * Holds the per-area settings that UpdateDynamicAreaCmd copies into a DynamicArea7: area id, run
 * mode, immediate-play flag and timeout.
 */
package milato.bx05.cmd.dyn7;

import java.util.ArrayList;

public class DynamicBxAreaRule {
	private int id;
	private byte runMode;
	private byte immediatePlay;
	private int timeout;

	@SuppressWarnings("unused")
	private ArrayList<String> programs;

	public DynamicBxAreaRule() {
		// Defaults are id 0, run mode 0, immediate play 1 and timeout 60, the same values the
		// id-only constructor uses.
		this(0, (byte) 0, (byte) 1, 60);
	}

	public DynamicBxAreaRule(int id) {
		this(id, (byte) 0, (byte) 1, 60);
	}

	public DynamicBxAreaRule(int id, byte runMode, byte immediatePlay, int timeout) {
		this.id = id;
		this.runMode = runMode;
		this.immediatePlay = immediatePlay;
		this.timeout = timeout;
		programs = new ArrayList<String>();
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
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

	public void addProgram(String progName) {
		programs.add(progName);
	}
}
