/*
 * Gathers protocol-wide helpers: ACK/NACK checks on received frames, registration of two XML
 * message definitions with DataExFactory under their domain names, width alignment for displays,
 * and the context map used when coding messages.
 */
package milato.bx06.message;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import uia.message.DataExFactory;

public class Bx06MessageEnv {
	public static final String BX06FAU_DOMAIN = "BXG6FAU";
	public static final String BX06_DOMAIN = "BXG6";

	public static boolean isACK(byte[] data) {
		// Only bytes 1 and 2 are checked: 0xa0 then 0x00 means ACK, 0xa0 then 0x01 means NACK.
		// Data shorter than three bytes throws.
		return data[1] == (byte) 0xa0 && data[2] == (byte) 0x00;
	}

	public static boolean isNACK(byte[] data) {
		return data[1] == (byte) 0xa0 && data[2] == (byte) 0x01;
	}

	public static void initial() throws Exception {
		// Both definitions are loaded as resources next to this class in the same package.
		InputStream bx06 = Bx06MessageEnv.class.getResourceAsStream("bx06.xml");
		DataExFactory.register(BX06_DOMAIN, bx06);
		
		InputStream bx06pg = Bx06MessageEnv.class.getResourceAsStream("bx06_fau.xml");
		DataExFactory.register(BX06FAU_DOMAIN, bx06pg);
	}

	/**
	 * 返回屏宽,非全彩时将起点x所在的32位块加上屏宽后向上调整成32的整数倍,全彩则不处理.
	 */
	public static int calculateWidth(int x, int width, boolean fullColor) {
		if (fullColor)
			return width;

		// Only the offset of x inside its 32-pixel block matters to the result.
		int x0 = x % 32;
		int w = x0 + width;

		// For example, x=40 and width=100 give x0=8 and w=108; ceil(108/32)=4, so the result is
		// 128.
		return (int) Math.ceil((double) w / 32) * 32;
	}
	
	public static Map<String, Object> createMessageContext(int colorBytes,
			int unitDataFactor) {
		// EXTRA7 defaults to 0.
		return createMessageContext(colorBytes,unitDataFactor,0);
	}

	public static Map<String, Object> createMessageContext(int colorBytes,
			int unitDataFactor,int extra7) {
		Map<String, Object> context = new HashMap<String, Object>();
		context.put("EXTRA7", extra7);
		context.put("COLOR_BYTES", colorBytes);
		context.put("UNIT_DATA_FACTOR", unitDataFactor);
		return context;
	}
}
