/*
 * Converts an IPv4 address between dotted text and four raw bytes, in both directions.
 */
package milato.bx05.utils;

import java.math.BigInteger;

public class AddressUtils {

	public static byte[] read(String address){
		String[] ips=address.replace(".", ",").split(",");
		byte[] value={
			(byte)Integer.parseInt(ips[0]),
			(byte)Integer.parseInt(ips[1]),
			(byte)Integer.parseInt(ips[2]),
			(byte)Integer.parseInt(ips[3]),
		};
		return value;
	}
	
	public static String read(byte[] address){
		// The leading 0x00 makes BigInteger read the byte as unsigned, so -64 becomes 192 rather
		// than -64. Only the first four bytes are read.
		int octet1=new BigInteger(new byte[]{0x00,address[0]}).intValue();
		int octet2=new BigInteger(new byte[]{0x00,address[1]}).intValue();
		int octet3=new BigInteger(new byte[]{0x00,address[2]}).intValue();
		int octet4=new BigInteger(new byte[]{0x00,address[3]}).intValue();
		
		return String.format("%s.%s.%s.%s",octet1,octet2,octet3,octet4);
	}
	
}
