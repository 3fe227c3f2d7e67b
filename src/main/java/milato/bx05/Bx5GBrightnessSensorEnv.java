/*
 * Pairs up to 16 environment values with brightness levels and packs them into a 48-byte block.
 * The block holds 32 bytes of environment values, two per entry, followed by 16 level bytes.
 */
package milato.bx05;

import java.util.Arrays;

import uia.utils.IntegerUtils;

public class Bx5GBrightnessSensorEnv {

    private final int[] envLevels;
    private final int[] levels;
    
    public Bx5GBrightnessSensorEnv() {
        envLevels= new int[16];
        levels= new int[16];
        Arrays.fill(levels, 15);
    };
    
    public void setup(int index, int envLevel, int level) {
        byte l;
        
        // Setup clamps the index to 0..15 and the level to 1..16, then stores the level minus one,
        // so level 1 is stored as 0.
        index = Math.max(0, Math.min(index, 15));

        // Capped at 65535 so the value fits in the two bytes per entry that generate writes.
        envLevel=Math.max(0, Math.min(65535, envLevel));
        
        l=(byte)(Math.max(1, Math.min(16, level))-1);
        
        envLevels[index]=envLevel;
        levels[index]=l;
    }
    
    public byte[] generate() {
        byte[] data;
        byte[] v;
        
        data= new byte[48]; // 16 env levels (2 bytes each), then 16 levels
        
        for(int i=0;i<16;i++) {
            // Entry i uses element 3 and then element 2 of the array from byteValue, at offsets 2i
            // and 2i+1; entry 5, for example, fills bytes 10 and 11.
            v=IntegerUtils.byteValue(envLevels[i]);
            // env level
            data[i*2]=v[3];
            data[i*2+1]=v[2];
            // level
            data[i+32]= (byte)levels[i];
        }
        
        return data;
    }
    
}
