/*
 * Shared helpers for the message layer: registering two XML message definitions with DataExFactory
 * under their domain names, testing raw frames for ACK or NACK, rounding a region width, and
 * building the initial-value map.
 */
package milato.bx05.message;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import uia.message.DataExFactory;

public class Bx05MessageEnv {
	public static final String BX05FAU_DOMAIN = "BXG5FAU";
	public static final String BX05_DOMAIN = "BXG5";

	public static boolean isACK(byte[] data){
		// Reads indexes 1 and 2, so data must hold at least three bytes; the two checks differ
		// only in the third byte.
		return (data[1] == (byte)0xa0 && data[2] == 0x00);
	}

	public static boolean isNACK(byte[] data){
		return (data[1] == (byte)0xa0 && data[2] == 0x01);
	}

	public static void initial() throws Exception{
		InputStream bx05 = Bx05MessageEnv.class.getResourceAsStream("bx05.xml");
		DataExFactory.register(BX05_DOMAIN, bx05);
		
		InputStream bx05pg  = Bx05MessageEnv.class.getResourceAsStream("bx05_fau.xml");
		DataExFactory.register(BX05FAU_DOMAIN,bx05pg);
	}
	
	/*
	 * The width is 8*N when not full color.
	 */
	public static int calculateWidth(int x, int width, boolean fullColor ){
		if(fullColor){
			return width;
		}else{
			// Example: x=5 and width=10 give x0=5 and w=15, and ceil(15/8)*8=16, so the result
			// also covers the offset of x inside its group of 8.
			int x0 = x%8;
			int w = x0 + width;
			return (int) Math.ceil(w/((double)8))*8;
		}
	}
	
	public static Map<String,Object> createInitialValues(int colorBytes, int unitDataFactor){
		Map<String,Object> ivs = new HashMap<String,Object>();
		ivs.put("COLOR_BYTES", colorBytes);
		ivs.put("UNIT_DATA_FACTOR", unitDataFactor);
		return ivs;
	}
	
	
	
	
}
