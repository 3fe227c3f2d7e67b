package milato.bx06.utils;

import java.math.BigInteger;

/**
 * 地址处理工具类.
 *
 */
public class AddressUtils {
	
	/**
	 * 将 a.b.c.d 类型的地址字符串转成 byte[4] 类型的字节数组.
	 * @param address a.b.c.d 类型的地址字符串
	 * @return byte[4] 类型的字节数组
	 */
    public static byte[] read(String address){
        // Dots become commas before splitting; fewer than four parts throws
        // ArrayIndexOutOfBoundsException, and a non-number throws NumberFormatException.
        String[] ips=address.replace(".", ",").split(",");
        // Values above 127 wrap to negative bytes, so 200 is stored as -56; extra parts after the
        // fourth are ignored.
        byte[] value= {(byte)Integer.parseInt(ips[0]),
        		(byte)Integer.parseInt(ips[1]),
        		(byte)Integer.parseInt(ips[2]),
        		(byte)Integer.parseInt(ips[3])};
        return value;
    }
	
	/**
	 * 将 byte[4] 类型的字节数组转成 a.b.c.d 类型的地址字符串.
	 * @param address byte[4] 类型的字节数组
	 * @return a.b.c.d 类型的地址字符串
	 */
    public static String read(byte[] address){
        // The leading zero byte makes BigInteger read the byte as unsigned, so -56 becomes 200.
        int a=new BigInteger(new byte[]{0x0,address[0]}).intValue();
        int b=new BigInteger(new byte[]{0x0,address[1]}).intValue();
        int c=new BigInteger(new byte[]{0x0,address[2]}).intValue();
        int d=new BigInteger(new byte[]{0x0,address[3]}).intValue();
        return String.format("%s.%s.%s.%s",a,b,c,d);
    }
}
