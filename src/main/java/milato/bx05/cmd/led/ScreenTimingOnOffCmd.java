/*
 * Builds a screen on/off schedule from a list of time entries and sends the whole list in one
 * request, parsing the reply as an acknowledgement. Callers add entries with addTime or the sample
 * helpers before calling accept, and the entries go out in the order they were added. Each sample
 * helper derives its times from the current clock and also prints the entry.
 */
package milato.bx05.cmd.led;

import java.util.ArrayList;
import java.util.Calendar;

import milato.bx05.Bx5GController;
import milato.bx05.Bx5GRequestCmd;
import milato.bx05.Bx5GResponseCmd;
import milato.bx05.message.global.ACK;
import milato.bx05.message.led.ScreenTimingOnOff;
import milato.bx05.message.led.ScreenTimingOnOff.TimeInfo;

public final class ScreenTimingOnOffCmd implements Bx5GRequestCmd<ACK>{
	/**
	 * Entries are only ever added, never removed, so calling accept a second time resends every
	 * earlier entry.
	 */
	private ArrayList<TimeInfo> times;
	
	public ScreenTimingOnOffCmd(){
		times = new ArrayList<TimeInfo>();
	}

	public void addTime(int onHour, int onMin,int offHour, int offMin){
		times.add(new TimeInfo(onHour,onMin,offHour,offMin));
	}
	
	public void addSample1() {
		Calendar cal = Calendar.getInstance();
		// Calendar rolls minutes into the hour. For example, at 10:59 the on time becomes 11:00
		// and the off time becomes 11:01.
		cal.add(Calendar.MINUTE, 1);
		int onH = cal.get(Calendar.HOUR_OF_DAY);
		int onM = cal.get(Calendar.MINUTE);
		
		cal.add(Calendar.MINUTE, 1);
		int offH = cal.get(Calendar.HOUR_OF_DAY);
		int offM = cal.get(Calendar.MINUTE);
		
		TimeInfo ti = new TimeInfo(onH,onM,offH,offM);
		System.out.println("TimeInfo sample1: "+ti);
		times.add(ti);
	}
	
	public void addSample2() {
		Calendar cal = Calendar.getInstance();
		// Here the earlier minute becomes the off time and the later minute the on time. At 10:00
		// this gives off 10:01 and on 10:02, so the screen goes off before it comes back on.
		cal.add(Calendar.MINUTE, 1);
		int offH = cal.get(Calendar.HOUR_OF_DAY);
		int offM = cal.get(Calendar.MINUTE);
		
		cal.add(Calendar.MINUTE, 1);
		int onH = cal.get(Calendar.HOUR_OF_DAY);
		int onM = cal.get(Calendar.MINUTE);

		TimeInfo ti = new TimeInfo(onH,onM,offH,offM);
		System.out.println("TimeInfo sample2: "+ti);
		times.add(ti);
	}

	public void addSample3() {
		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.MINUTE, 1);
		int onH = cal.get(Calendar.HOUR_OF_DAY);
		int onM = cal.get(Calendar.MINUTE);
		
		// The off time is hour 24, minute 0. Calendar's HOUR_OF_DAY field only returns 0 to 23, so
		// this value can never come from the clock.
		TimeInfo ti = new TimeInfo(onH,onM,24,0);
		System.out.println("TimeInfo sample3: "+ti);
		times.add(ti);
	}
	@Override
	public Bx5GResponseCmd<ACK> accept(Bx5GController controller) {
		ScreenTimingOnOff req = new ScreenTimingOnOff();
		req.setGroups(times);
		
		byte[] reply = controller.send(req, "led.ScreenTimingOnOff");
		return Bx5GResponseCmd.create("global.ACK", reply);
	}

}
