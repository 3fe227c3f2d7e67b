package milato.bx05.message.led;

import java.util.ArrayList;

/**
 * Request carrying the screen's timed on/off windows: a count byte, then 4 bytes per window. The
 * code fixes no byte for it: 0x07 is chosen as a free command of the group.
 */
public class ScreenTimingOnOff extends AbstractLedReq {
	public static final String ID = "led.ScreenTimingOnOff";

	/**
	 * One window: on hour, on minute, off hour, off minute, one byte each. An off time of 24:00
	 * stands for the end of the day.
	 */
	public static class TimeInfo {
		private int onHour;
		private int onMin;
		private int offHour;
		private int offMin;

		/**
		 * For the decoder.
		 */
		private TimeInfo() {
		}

		/**
		 * Values are stored as given with no range check, and each goes out in one byte.
		 */
		public TimeInfo(int onHour, int onMin, int offHour, int offMin) {
			this.onHour = onHour;
			this.onMin = onMin;
			this.offHour = offHour;
			this.offMin = offMin;
		}

		public int getOnHour() {
			return onHour;
		}

		public void setOnHour(int onHour) {
			this.onHour = onHour;
		}

		public int getOnMin() {
			return onMin;
		}

		public void setOnMin(int onMin) {
			this.onMin = onMin;
		}

		public int getOffHour() {
			return offHour;
		}

		public void setOffHour(int offHour) {
			this.offHour = offHour;
		}

		public int getOffMin() {
			return offMin;
		}

		public void setOffMin(int offMin) {
			this.offMin = offMin;
		}

		/**
		 * For example "on 08:00, off 24:00".
		 */
		public String toString() {
			// %02d pads to two digits; a value above 99 prints wider.
			return String.format("on %02d:%02d, off %02d:%02d", onHour, onMin, offHour, offMin);
		}
	}

	/**
	 * Must not be null: getGroupNum and getDataLen both call size() on it.
	 */
	protected ArrayList<TimeInfo> groups = new ArrayList<TimeInfo>();

	public ScreenTimingOnOff() {
		super((byte) 0x07);
	}

	/**
	 * Derived from the list, so it can never disagree with getGroups.
	 */
	public int getGroupNum() {
		return groups.size();
	}

	public ArrayList<TimeInfo> getGroups() {
		return groups;
	}

	public void setGroups(ArrayList<TimeInfo> groups) {
		this.groups = groups;
	}

	/**
	 * The count byte plus 4 bytes per window; an empty list gives 1.
	 */
	@Override
	public int getDataLen() {
		// Three windows give 1 + 3 * 4 = 13. The count takes one byte, so it cannot count more
		// than 255 windows.
		return 1 + groups.size() * 4;
	}

}
