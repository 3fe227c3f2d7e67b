/*
 * Configures a prayer-time display area, previews it on a Graphics2D and serializes it into a
 * PrayerArea message. Two TimeType sets are kept. _times always holds all eight names and drives
 * the preview label and the glyph library. times starts empty and lists only the uiIndex values
 * sent as selected prayer times, so callers must fill it through addAllTimes or addTime before
 * generate. When a clock area is attached, preview draws only that area, and generate embeds its
 * encoded area and sets the time page flag.
 */
package milato.bx05.area;

import java.awt.Color;
import java.awt.Graphics2D;
import java.util.Set;
import java.util.TreeSet;

import milato.bx05.Bx5GException;
import milato.bx05.Bx5GScreenProfile;
import milato.bx05.message.area.PrayerArea;
import milato.bx05.utils.TextBinary;
import milato.bx05.utils.WordBinary;

import uia.message.DataExFactory;

public class PrayerBxArea extends BxArea {    
    
    /**
     * Mode, speed, stay time and play mode are copied into the message unchanged; no range is
     * checked here.
     */
    private int displayMode;
    private int playMode;
    private int speed;
    private int stayTime;
    /**
     * Optional clock area; null means preview falls back to a sample line and generate sends time
     * page flag 0.
     */
    private AbstractTimeClockBxArea timeClockArea;
    /**
     * Selected prayer times. As a TreeSet of an enum it iterates in declaration order (SUBUH
     * first) and ignores duplicates.
     */
    private TreeSet<TimeType> times=new TreeSet<TimeType>();
    /**
     * Both colors are encoded through the screen profile in generate; the prayer-time color is
     * also the text color of the fallback preview.
     */
    private Color fontTimeColor=Color.red;
    private Color fontPrayerTimeColor=Color.red;
    private TextBinary.Alignment horizontalAlignment=TextBinary.Alignment.NEAR;
    private TextBinary.Alignment verticalAlignment=TextBinary.Alignment.NEAR;
    /**
     * Holds all eight names, filled by the constructor and changed by no method here. Every name
     * gets a glyph in the font library, even when it is not in times.
     */
    private Set<TimeType> _times=new TreeSet<TimeType>();
    
    public PrayerBxArea(int x, int y, int width, int height, Bx5GScreenProfile screenProfile) {
        super(x, y, width, height, screenProfile);
        _times.add(TimeType.SUBUH);
        _times.add(TimeType.SUNRISE);
        _times.add(TimeType.DHUHA);
        _times.add(TimeType.DZUHUR);
        _times.add(TimeType.ASHAR);
        _times.add(TimeType.MAGHRIB);
        _times.add(TimeType.ISYA);
        _times.add(TimeType.MIDNIGHT);        
    }

    
    public int getDisplayMode() {
        return displayMode;
    }

    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }

    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public int getStayTime() {
        return stayTime;
    }

    public void setStayTime(int stayTime) {
        this.stayTime = stayTime;
    }

    public int getPlayMode() {
        return playMode;
    }

    public void setPlayMode(int playMode) {
        this.playMode = playMode;
    }

    public Color getFontTimeColor() {
        return fontTimeColor;
    }

    public void setFontTimeColor(Color fontTimeColor) {
        this.fontTimeColor = fontTimeColor;
    }

    public Color getFontPrayerTimeColor() {
        return fontPrayerTimeColor;
    }

    public void setFontPrayerTimeColor(Color fontPrayerTimeColor) {
        this.fontPrayerTimeColor = fontPrayerTimeColor;
    }
    
    
    /**
     * Selects every prayer time; because times is a set, repeating this call or mixing it with
     * addTime adds no duplicates.
     */
    public void addAllTimes(){
        times.add(TimeType.SUBUH);
        times.add(TimeType.SUNRISE);
        times.add(TimeType.DHUHA);
        times.add(TimeType.DZUHUR);
        times.add(TimeType.ASHAR);
        times.add(TimeType.MAGHRIB);
        times.add(TimeType.ISYA);
        times.add(TimeType.MIDNIGHT);        
    }

    /**
     * Returns the live set, so changes made through it alter what generate sends.
     */
    public Set<TimeType> getTimes() {
        return times;
    }

    public void addTime(TimeType time) {
        this.times.add(time);
    }

    public void clearTimes(){
        times.clear();
    }
    
    public TextBinary.Alignment getHorizontalAlignment() {
        return horizontalAlignment;
    }

    public void setHorizontalAlignment(TextBinary.Alignment horizontalAlignment) {
        this.horizontalAlignment = horizontalAlignment;
    }

    public TextBinary.Alignment getVerticalAlignment() {
        return verticalAlignment;
    }

    public void setVerticalAlignment(TextBinary.Alignment verticalAlignment) {
        this.verticalAlignment = verticalAlignment;
    }

    public AbstractTimeClockBxArea getTimeClockArea() {
        return timeClockArea;
    }

    public void setTimeClockArea(AbstractTimeClockBxArea timeClockArea) {
        this.timeClockArea = timeClockArea;
    }
  
    /**
     * Without a clock area, draws one sample line through a temporary DateTimeBxArea: a prayer
     * name, ": " and an HH:MM time, with the date and week parts switched off.
     */
    @Override
    public void preview(Graphics2D g2d) {
        AbstractTimeClockBxArea timeClockArea=this.timeClockArea;
        if(timeClockArea!=null){
            timeClockArea.preview(g2d);
            return;
        }
        
        // The size check only matters if _times were empty; as it is always full, the label is the
        // first name in enum order, Subuh.
        String timeType=TimeType.SUBUH.value;
        if(_times.size()>0){
            timeType=_times.toArray(new TimeType[0])[0].value;
        }
        DateTimeBxArea _area=new DateTimeBxArea(getX(), getY(), getWidth(), getHeight(), getScreenProfile());
        _area.setColor(getFontPrayerTimeColor());
        _area.setFont(getFont());
        _area.setDateStyle(null);
        _area.setWeekStyle(null);
        _area.setTimeStyle(TimeStyle.HH_MM_1, timeType+": ");
        _area.preview(g2d);
    }

    /**
     * Builds the message from bounds, frame, play settings and colors, then adds the glyph
     * library, the selected times and the clock page, and serializes it with the screen profile's
     * message constants. Any exception is rethrown as Bx5GException with its cause kept.
     */
    @Override
    public byte[] generate() throws Bx5GException {
        try {
            PrayerArea area=new PrayerArea();
            area.setX(getX());
            area.setY(getY());
            area.setWidth(getWidth());
            area.setHeight(getHeight());
            
            area.setFrameSetting(getFrameSetting());
            
            area.setDisplayMode(displayMode);
            area.setSpeed(speed);
            area.setStayTime(stayTime);
            area.setPlayMode(playMode);
            area.setFontTimeColor(getScreenProfile().encodeColor(fontTimeColor));
            area.setFontPrayerTimeColor(getScreenProfile().encodeColor(fontPrayerTimeColor));
            
            // offset is the running start of each glyph: its start is recorded before the advance,
            // and each entry takes its bitmap length plus 3. Order is the eight names, then digits
            // 0 to 9, then the colon, 19 entries in all; for example, a first bitmap of 40 bytes
            // gives offsets 0 and 43.
            int offset=0;            
            for(TimeType t:_times){
                WordBinary.WordInfo wi=WordBinary.create(t.value, getFont(), false);
                PrayerArea.PrayerFont pf=new PrayerArea.PrayerFont(wi.width, wi.pixelWidth, wi.pixelHeight, wi.data);
                area.getFontOffsets().add(offset);
                area.getFonts().add(pf);
                offset+=wi.data.length+3;
            }
            
            for(int n=0; n<10; n++){
                WordBinary.WordInfo wi=WordBinary.create(n+"", getFont(), false);
                PrayerArea.PrayerFont pf=new PrayerArea.PrayerFont(wi.width, wi.pixelWidth, wi.pixelHeight, wi.data);
                area.getFontOffsets().add(offset);
                area.getFonts().add(pf);
                offset+=wi.data.length+3;
            }
            
            WordBinary.WordInfo wi=WordBinary.create(":", getFont(), false);
                PrayerArea.PrayerFont pf=new PrayerArea.PrayerFont(wi.width, wi.pixelWidth, wi.pixelHeight, wi.data);
                area.getFontOffsets().add(offset);
                area.getFonts().add(pf);
                offset+=wi.data.length+3;
            
            // 11 counts the ten digits and the colon, so (11 + _times.size()) equals the number of
            // glyph entries. With eight names, 19*4+2 = 78 bytes are added to the final offset.
            area.setFontLibSize(offset+(11+_times.size())*4+2);
            
            // Only selected times are sent, as uiIndex values 1 to 8 in enum order; an empty times
            // set sends an empty list.
            for(TimeType t:times){
                area.getPrayerTimes().add(t.uiIndex);
            }
            
            if(timeClockArea!=null){
                area.setTimePageFlag(1);
                area.setTimeClockArea(timeClockArea.generateArea());
            }else{
                area.setTimePageFlag(0);
            }
            
            // whatever the alignment, both axes end up sent as 0
            switch(horizontalAlignment){
                case NEAR:
                    area.setAlignX(0);
                    area.setAlignX(1);
                    area.setAlignX(2);
                    break;
                case CENTER:
                    area.setAlignX(2);
                    break;
                case FAR:
                    area.setAlignX(1);
                    area.setAlignX(2);
                    break;                    
            }
            area.setAlignX(0);
            switch(verticalAlignment){
                case NEAR:
                    area.setAlignY(0);
                    area.setAlignY(1);
                    area.setAlignY(2);
                    break;
                case CENTER:
                    area.setAlignY(2);
                    break;
                case FAR:
                    area.setAlignY(1);
                    area.setAlignY(2);
                    break;                    
            }
            area.setAlignY(0);
            
            return DataExFactory.serialize("BXG5FAU", "area.PrayerArea", area, getScreenProfile().createMessageConst());
        } catch (Exception ex) {
            throw new Bx5GException("PrayerArea serialize failed", ex);
        }        
    }
    
    /**
     * value is the label rendered into glyphs and shown in the preview, and uiIndex is the number
     * written into the prayer-time list. Declaration order sets the iteration order of both sets,
     * so reordering constants changes glyph offsets and the order of the sent indexes.
     */
    public enum TimeType{
        SUBUH("Subuh",1), 
        SUNRISE("Sunrise",2),
        DHUHA("Dhuha",3), 
        DZUHUR("Dzuhur",4),
        ASHAR("Ashar",5),
        MAGHRIB("Maghrib",6),
        ISYA("Isya",7),
        MIDNIGHT("Midnight",8);
        
        public final String value;
        public final int uiIndex;
        private TimeType(String value,int uiIndex) {
            this.value = value;
            this.uiIndex=uiIndex;
        }
        @Override
        public String toString(){
            return this.value;
        }
    }
    
}
