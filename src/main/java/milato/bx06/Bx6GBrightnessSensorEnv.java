/*
 * Holds 16 pairs of an ambient threshold, clamped to 0–65535 with a default of 0, and a brightness
 * level given as 1–16 and stored as 0–15 with a default of 15.
 */
package milato.bx06;

import java.util.Arrays;

import uia.utils.IntegerUtils;

public class Bx6GBrightnessSensorEnv {

	private final int[] envLevels = new int[16];
	private final int[] levels = new int[16];
	
	public Bx6GBrightnessSensorEnv() { 
		Arrays.fill(this.levels  , 15 );
	}
	
	public void setup(int index , int envLevel,int level) {
		index = Math.max(0, index);
		index = Math.min(15 , index); 
		
		this.envLevels[index] = Math.max(0, envLevel);
		this.envLevels[index] = Math.min(65535, this.envLevels[index]);
		
		level = Math.max(1, level);
		level = Math.min(16, level);
		
		this.levels[index] = level-1; 
	}
	
	public byte[] generate() {
		// Produces 48 bytes: bytes 0–31 hold each threshold as two bytes taken from
		// IntegerUtils.byteValue at indexes 3 then 2, and bytes 32–47 hold the levels.
		byte[] data = new byte[16*3];
		for (int i = 0; i < 16; i++) { 
			byte[]  temp  = IntegerUtils.byteValue(envLevels[i]);
			data[i*2] = temp[3];
			data[i*2+1] = temp[2];
			
			data[32+i] = (byte)levels[i];
		}
		return data;
	}
}
