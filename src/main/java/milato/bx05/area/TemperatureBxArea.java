/*
 * Holds the settings of a temperature display area and converts them to and from a TemperatureArea
 * message. The message-based constructor decodes the stored fields, and generate encodes them
 * back. The unit maps C to 0 and F to 1, and fractional display maps to mode 1. Correction
 * polarity maps P to 0 and N to 1; any nonzero unit or polarity is read back as F or N. generate
 * also renders a 15-entry glyph set with the area font before serializing.
 */
package milato.bx05.area;

import java.awt.Color;

import milato.bx05.Bx5GException;
import milato.bx05.Bx5GScreenProfile;
import milato.bx05.message.area.TemperatureArea;
import milato.bx05.utils.WordBinary;

import uia.message.DataExFactory;

public final class TemperatureBxArea extends BxArea {

    /**
     * Sensor type codes copied as is into the message; the first is the default chosen by the
     * bounds-based constructor.
     */
    public static byte SENSOR_DS18B20=0;
    public static byte SENSOR_SHT1_SERIES=1;
    
    /**
     * When null, the static text glyph is a single space and the static text option is sent as 0.
     */
    private String staticText;
    private byte sensorType;
    private DisplayType displayType;
    private PolarType correctionPolar;
    private Color color;
    /**
     * Sent as the message's error color; defaults to red.
     */
    private Color oocColor;
    private boolean fractionalPart;
    /**
     * correction, threshPolar and thresh are sent unchanged; the sign of the correction is carried
     * separately by correctionPolar.
     */
    private byte correction;
    private byte threshPolar;
    private byte thresh;
    
    /**
     * Defaults are the DS18B20 sensor, Celsius, positive correction, white text and red error
     * color; fractional display is off and correction and threshold are 0.
     */
    public TemperatureBxArea(int x, int y, int width, int height, Bx5GScreenProfile screenProfile) {
        super(x, y, width, height, screenProfile);
        this.sensorType=SENSOR_DS18B20;
        this.displayType=DisplayType.C;
        this.correctionPolar=PolarType.P;
        this.color=Color.white;
        this.oocColor=Color.red;
    }
    
    /**
     * Bounds and frame come from the message, and colors are decoded through the screen profile.
     * staticText is not restored, so it stays null and a later generate sends option 0.
     */
    public TemperatureBxArea(TemperatureArea area, Bx5GScreenProfile screenProfile) {
        super(area.getX(), area.getY(), area.getWidth(), area.getHeight(), screenProfile);
        
        setAreaFrame(area.getFrameSetting());
        this.sensorType=area.getSensorType();
        this.displayType=area.getTemperatureUnit()==0?
                DisplayType.C:DisplayType.F;
        this.fractionalPart=area.getTemperatureMode()==1;
        this.correction=area.getCorrection();
        this.correctionPolar=area.getCorrectionPolar()==0?
                PolarType.P:PolarType.N;
        this.threshPolar=area.getThreshPolar();
        this.thresh=area.getThresh();        
        this.color=getScreenProfile().decodeColor(area.getColor());
        this.oocColor=getScreenProfile().decodeColor(area.getErrColor());        
    }

    public byte getSensorType() {
        return sensorType;
    }

    public void setSensorType(byte sensorType) {
        this.sensorType = sensorType;
    }

    public DisplayType getDisplayType() {
        return displayType;
    }

    public void setDisplayType(DisplayType displayType) {
        this.displayType = displayType;
    }

    public boolean isFractionalPart() {
        return fractionalPart;
    }

    public void setFractionalPart(boolean fractionalPart) {
        this.fractionalPart = fractionalPart;
    }

    public PolarType getCorrectionPolar() {
        return correctionPolar;
    }

    public void setCorrectionPolar(PolarType correctionPolar) {
        this.correctionPolar = correctionPolar;
    }

    public byte getCorrection() {
        return correction;
    }

    public void setCorrection(byte correction) {
        this.correction = correction;
    }

    public byte getThreshPolar() {
        return threshPolar;
    }

    public void setThreshPolar(byte threshPolar) {
        this.threshPolar = threshPolar;
    }

    public byte getThresh() {
        return thresh;
    }

    public void setThresh(byte thresh) {
        this.thresh = thresh;
    }

    public Color getColor() {
        return color;
    }

    public void setColor(Color color) {
        this.color = color;
    }

    public Color getOocColor() {
        return oocColor;
    }

    public void setOocColor(Color oocColor) {
        this.oocColor = oocColor;
    }

    public String getStaticText() {
        return staticText;
    }

    public void setStaticText(String staticText) {
        this.staticText = staticText;
    }

    
    /**
     * Formats the label, the bounds as (x, y, width, height) and the static text, or nothing when
     * it is null.
     */
    @Override
    public String toString() {
        return String.format("温度 (%s, %s, %s, %s) %s", getX(), getY(),
                getWidth(), getHeight(), staticText==null?"":staticText);
    }    

    /**
     * Any exception from encoding or serialization is wrapped in Bx5GException with the cause
     * kept.
     */
    @Override
    public byte[] generate() throws Bx5GException {
        try {            
            TemperatureArea area=new TemperatureArea();
            area.setX(getX());
            area.setY(getY());
            area.setWidth(getWidth());
            area.setHeight(getHeight());            
            area.setFrameSetting(getFrameSetting());
            
            area.setSensorType(sensorType);
            area.setTemperatureUnit(displayType==DisplayType.C?(byte)0:(byte)1);
            area.setTemperatureMode(fractionalPart?(byte)1:(byte)0);            
            area.setCorrectionPolar(correctionPolar==PolarType.P?(byte)0:(byte)1);
            area.setCorrection(correction);
            area.setThreshPolar(threshPolar);
            area.setThresh(thresh);
            
            area.setColor(getScreenProfile().encodeColor(color));
            area.setErrColor(getScreenProfile().encodeColor(oocColor));
            area.setStaticTextOption(staticText!=null?(byte)1:(byte)0);
            
            // Glyphs follow displayType: mode0 for Celsius, mode1 otherwise. The screen profile
            // decides whether the bitmap data is reversed.
            if(this.displayType==DisplayType.C){
                area.setFontData(WordBinary.encode(mode0(), getFont(), getScreenProfile().isReverseFontData()));
            }else{
                area.setFontData(WordBinary.encode(mode1(), getFont(), getScreenProfile().isReverseFontData()));
            }           
            
        return DataExFactory.serialize("BXG5FAU", "area.TemperatureArea", 
                area, getScreenProfile().createMessageConst());   
        } catch (Exception ex) {
            throw new Bx5GException("TemperatureArea serialize failed", ex);
        }        
    }
    
    /**
     * Glyph order is fixed: digits at 0 to 9, then '.', '+' and '-', the unit letter at 13, and
     * the static text at 14. mode1 differs only in the unit letter.
     */
    private String[] mode0(){
        String[] ss=new String[]{
          "0","1","2","3","4","5","6","7","8","9",  
          ".","+","-","C",
          this.staticText==null?" ":this.staticText
        };
        
        return ss;
    }
    
    private String[] mode1(){
        String[] ss=new String[]{
          "0","1","2","3","4","5","6","7","8","9",  
          ".","+","-","F",
          this.staticText==null?" ":this.staticText
        };
        
        return ss;
    }     
    
    /**
     * C is sent as unit 0 and F as unit 1.
     */
    public enum DisplayType{C,F}
}
