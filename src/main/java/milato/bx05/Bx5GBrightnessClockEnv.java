/*
 * Holds one brightness byte for each of 48 half-hour slots, all defaulting to 15, and generate
 * returns that array itself. Out-of-range slots and levels are clamped, and a level of 1 to 16 is
 * stored minus one, so 20 becomes 16 and is stored as 15.
 */
package milato.bx05;

import java.util.Arrays;

public class Bx5GBrightnessClockEnv {

    private final byte[] levels;
    
    public Bx5GBrightnessClockEnv() {
        levels= new byte[48];
        Arrays.fill(levels, (byte)15);
    };
    
    public void setup(int halfHour, int level) {
        int index = Math.max(0, Math.min(halfHour, 47));
        byte l=(byte)(Math.max(1, Math.min(16, level))-1);
        levels[index]=l;
    }
    
    public byte[] generate() {
        return levels;
    }
}
