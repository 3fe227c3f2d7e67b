/*
 * Converts dotted IPv4 text to four bytes and back. Octets above 127 are stored as negative Java
 * bytes and read back as unsigned values from 0 to 255.
 */
package milato.bx06.message;

import java.math.BigInteger;

public class AddressUtils {

	public static byte[] read(String address) {
		// Dots become commas before the split, so both dotted and comma-separated input parse.
		// Only the first four parts are used.
		String[] ips = address.replace(".", ",").split(",");
		byte[] value = { 
				(byte) Integer.parseInt(ips[0]), 
				(byte) Integer.parseInt(ips[1]),
				(byte) Integer.parseInt(ips[2]), 
				(byte) Integer.parseInt(ips[3]) 
			};
		return value;
	}
	
	public static String read(byte[] address) {
		byte[] buf = new byte[2];
		buf[1]=address[0];
		// The zero high byte keeps BigInteger from reading the value as negative, so byte 0xC0
		// gives 192 rather than -64.
		int a = new BigInteger(buf).intValue();
		buf = new byte[2];
		buf[1]=address[1];
		int b = new BigInteger(buf).intValue();
		buf = new byte[2];
		buf[1]=address[2];
		int c = new BigInteger(buf).intValue();
		buf = new byte[2];
		buf[1]=address[3];
		int d = new BigInteger(buf).intValue();
		return String.format("%s.%s.%s.%s",a,b,c,d);
	}
}
