package milato.bx06.cmd.led;

import java.util.Arrays;

import milato.bx06.Bx6GBrightnessClockEnv;
import milato.bx06.Bx6GBrightnessSensorEnv;
import milato.bx06.Bx6GController;
import milato.bx06.Bx6GRequestCmd;
import milato.bx06.Bx6GResponseCmd;
import milato.bx06.message.global.ACK;
import milato.bx06.message.led.ModifyBrightness;

/**
 * Builds a brightness setting and sends it to the controller, returning the reply parsed as an
 * ACK. Each setup method picks a mode and, except for the plain sensor mode, replaces the 48-entry
 * table. accept then sends the mode byte and the table.
 */
public final class ModifyBrightnessCmd implements Bx6GRequestCmd<ACK>{
    
    /**
     * Each mode carries the byte written to the message, from MANUAL at 0x00 up to SENSOR_WITH_ENV
     * at 0x03.
     */
    public static enum ModeType{
        SENSOR_WITH_ENV((byte)0x03),SENSOR_AUTO((byte)0x02),CLOCK((byte)0x01),MANUAL((byte)0x00);
        public final byte value;
        
        ModeType(byte value){
            this.value=value;
        }
    }
    
    /**
     * There are 48 entries, which accept sends as the half-hour values. Each entry starts at 0x0f,
     * the highest level setupManualBrightness can produce.
     */
    private byte[] brightness=new byte[48];
    private ModeType mode;
    
    public ModifyBrightnessCmd() {
        super();
        Arrays.fill(brightness, (byte)0x0f);
        mode=ModeType.MANUAL;
    }
    
    public ModifyBrightnessCmd(ModeType mode) {
        super();
        Arrays.fill(brightness, (byte)0x0f);
        this.mode=mode;
    }
    
    /**
     * Clamps the level into 1..16 and stores it minus one, so every entry becomes 0..15. For
     * example, 20 becomes 16 and is stored as 15, and 0 becomes 1 and is stored as 0.
     */
    public void setupManualBrightness(int brightness){
        this.mode=ModeType.MANUAL;
        for(int i=0;i<this.brightness.length;i++){
            this.brightness[i]=(byte)(Math
                    .min(Math.max(brightness,1
                            ),16)-1);
        }
    }
    
    public void setupClockBrightnessEnv(Bx6GBrightnessClockEnv env){
        this.mode=ModeType.CLOCK;
        // The environment's array replaces the table as it is, and its length is not checked here.
        this.brightness=env.generate();
    }

    /**
     * Only the mode changes here, so the table keeps whatever an earlier call or the constructor
     * put there.
     */
    public void setupSensorBrightness(){
        this.mode=ModeType.SENSOR_AUTO;
    }

    public void setupSensorBrightnessEnv(Bx6GBrightnessSensorEnv env){
        this.mode=ModeType.SENSOR_WITH_ENV;
        this.brightness=env.generate();
    }
    
    @Override
    public Bx6GResponseCmd<ACK> accept(Bx6GController ctrller) {
        ModifyBrightness cmd=new ModifyBrightness();
        cmd.setBrightnessMode(this.mode.value);
        cmd.setHalfHourValues(this.brightness);
        
        byte[] reply=ctrller.send(cmd,"led.ModifyBrightness");
        
        return Bx6GResponseCmd.create("global.ACK", reply);
    }

}
