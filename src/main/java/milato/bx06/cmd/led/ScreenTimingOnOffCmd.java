/*
 * Collects on/off time pairs and sends them together as one `ScreenTimingOnOff` request, expecting
 * a `global.ACK` reply. Callers add entries with `addTime` or one of the sample helpers, then pass
 * the command to a controller, which calls `accept`. Entries build up in the shared `times` list
 * in call order. `accept` sends every entry gathered so far.
 */
package milato.bx06.cmd.led;

import java.util.ArrayList;
import java.util.Calendar;

import milato.bx06.Bx6GController;
import milato.bx06.Bx6GRequestCmd;
import milato.bx06.Bx6GResponseCmd;
import milato.bx06.message.global.ACK;
import milato.bx06.message.led.ScreenTimingOnOff;

public final class ScreenTimingOnOffCmd implements Bx6GRequestCmd<ACK> {


    public ScreenTimingOnOffCmd() {
    }
    
    /**
     * Wraps the four values in a `TimeInfo` as given, with no range checks, and appends it after
     * any entries already added.
     */
    public void addTime(int onHour, int onMin, int offHour, int offMin) {
        times.add(new ScreenTimingOnOff.TimeInfo(
            onHour, onMin, 
            offHour, offMin));
    }
    
    /**
     * Builds an entry one minute ahead of now that turns on, then turns off a minute later.
     * `Calendar.add` carries across hour and day limits: at 10:59 it yields on 11:00 and off
     * 11:01. At 23:59 it yields on 0:00 and off 0:01.
     */
    public void addSample1() {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.MINUTE, 1);
        
        int onH = cal.get(Calendar.HOUR_OF_DAY);
        int onM = cal.get(Calendar.MINUTE);
        cal.add(Calendar.MINUTE, 1);
        int offH = cal.get(Calendar.HOUR_OF_DAY);
        int offM = cal.get(Calendar.MINUTE);
        
        
        ScreenTimingOnOff.TimeInfo ti = new ScreenTimingOnOff.TimeInfo(
            onH, onM, 
            offH, offM);
        System.out.println("TimeInfo sample1: " + ti );
        times.add(ti );
    }
    
    /**
     * Uses the same two minutes as `addSample1` but swaps them, so the off time (now+1) comes
     * before the on time (now+2).
     */
    public void addSample2() {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.MINUTE, 1);
        
        int offH = cal.get(Calendar.HOUR_OF_DAY);
        int offM = cal.get(Calendar.MINUTE);
        cal.add(Calendar.MINUTE, 1);
        int onH = cal.get(Calendar.HOUR_OF_DAY);
        int onM = cal.get(Calendar.MINUTE);
        
        ScreenTimingOnOff.TimeInfo ti = new ScreenTimingOnOff.TimeInfo(
            onH, onM, 
            offH, offM);
        System.out.println("TimeInfo sample2: " + ti );
        times.add(ti );       
    }
    
    /**
     * The on time is now+1 minute and the off time is passed as 24:00.
     */
    public void addSample3() {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.MINUTE, 1);
        
        int onH = cal.get(Calendar.HOUR_OF_DAY);
        int onM = cal.get(Calendar.MINUTE);
        
        ScreenTimingOnOff.TimeInfo ti = new ScreenTimingOnOff.TimeInfo(
            onH, onM, 24, 0);
        
        System.out.println("TimeInfo sample2: " + ti );
        times.add(ti );            
    }
    
    /**
     * No check is made for an empty list, so calling this before any add sends a request with no
     * groups.
     */
    @Override
    public Bx6GResponseCmd<ACK> accept(Bx6GController c) {
        ScreenTimingOnOff req = new ScreenTimingOnOff();
        req.setGroups(times);
        byte[] res = c.send(req, "led.ScreenTimingOnOff");
        
        return Bx6GResponseCmd.create("global.ACK", res);
    }
    
    /**
     * Never cleared, so a second `accept` call resends every earlier entry along with any new
     * ones.
     */
    private ArrayList<ScreenTimingOnOff.TimeInfo> times = new ArrayList<>();
}
