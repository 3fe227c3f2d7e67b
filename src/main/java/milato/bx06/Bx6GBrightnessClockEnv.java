/*
 * Holds 48 brightness bytes with a default of 15. setup clamps the index to 0–47 and the level to
 * 1–16, then stores level−1. generate returns the live array, not a copy.
 */
package milato.bx06;

import java.util.Arrays;

public class Bx6GBrightnessClockEnv {

	private final byte[] levels = new byte[48];
	
	public Bx6GBrightnessClockEnv() {
		Arrays.fill(levels  , (byte)15 );
	}
	
	public void setup(int index , int level) {
		index = Math.max(0, index);
		index = Math.min(47 , index); 
		
		level = Math.max(1, level);
		level = Math.min(16, level);
		
		levels[index] = (byte)(level-1);
	}
	
	public byte[] generate() {
		return levels;
	}
}
