/*
 * Turns BXG5 message bodies into wire frames and back for the uia communication layer. encode
 * escapes bytes that collide with the frame markers and wraps the result in eight 0xA5 head bytes
 * and two 0x5A tail bytes; decode strips the markers and undoes the escaping. Byte 4 of a body
 * selects the layout: 0xF0 uses packDyn, anything else the fixed-header layout, and validate and
 * findCmd read different offsets accordingly. isCallIn always returns false.
 */
package milato.bx05;

import java.util.ArrayList;
import java.util.Arrays;

import milato.bx05.message.CRC;

import uia.comm.MessageManager;
import uia.comm.protocol.htx.HTxProtocol;
import uia.utils.ByteUtils;
import uia.utils.IntegerUtils;
import uia.utils.ShortUtils;

/**
 * Bx5G通讯消息管理器
 * <p>
 * 该管理器会拆分和完善消息帧.
 * 拼帧规则按照BXG5通讯协议标准.
 * </p>
 */
public final class Bx5GMessageMgr implements MessageManager {

	/**
	 * The head and tail bytes passed here are the same ones pack and packDyn write around each
	 * frame.
	 */
	static <T> HTxProtocol<T> createProtocol(){
		HTxProtocol<T> protocol=
				new HTxProtocol<T>((byte)0xA5, 8, (byte)0x5A);
		protocol.setAliasName("BX5G");
		return protocol;
	}
	
	Bx5GMessageMgr() {}

	@Override
	public boolean validate(byte[] data) {
		// Fewer than 5 bytes are rejected because byte 4 is read next.
		if(data==null || data.length<5) {
			return false;
		}
		// The minimum lengths cover the offsets findCmd reads: indices 17 and 18 need 19 bytes,
		// and 28 and 29 need 30. For example, a 25-byte body whose byte 4 is 0x10 is rejected.
		int minLength=data[4]==(byte)0xf0 ? 19 : 30;
		return data.length>=minLength;
	}

	@Override
	public byte[] encode(byte[] body) {
		return pack(body);
	}

	@Override
	public byte[] decode(byte[] data) {
		byte[] body=unpack(data);
		return body;
	}

	@Override
	public String findCmd(byte[] body) {
		String cmd;
		if(body[4]==(byte)0xf0){
			cmd=ByteUtils.toHexString(
					new byte[]{
							body[17],
							body[18]
					}, "-");
		} else {
			cmd=ByteUtils.toHexString(
					new byte[]{
							body[28],
							body[29]
					}, "-");
		}
		return cmd;
	}

	@Override
	public String findTx(byte[] body) {
		// Both branches take the first four body bytes, hex-encoded and joined with '-'.
		if(body[4]==(byte)0xf0){
			return ByteUtils.toHexString(
					new byte[]{
							body[0],
							body[1],
							body[2],
							body[3]
					}, "-");
		} 

		return ByteUtils.toHexString(
				new byte[]{
						body[0],
						body[1],
						body[2],
						body[3]
				}, "-");
	}
	
	@Override
	public boolean isCallIn(String cmd) {
		return false;
	}

	
	/**
	 * Fills the fixed header in place before escaping. Bytes 22 and 23 get the data length
	 * src.length-27 in reversed byte order (a 35-byte body stores 8). Bytes 24 and 25 get the
	 * CRC16 of the data from index 27. Byte 26 gets CRC.lOR of the first 26 bytes, computed last
	 * because it covers the length and CRC just written.
	 */
	private static byte[] pack(byte[] src) {
		if(src[4]==(byte)0xf0){
			return packDyn(src);
		}
		
		// Data Length
		byte[] arrayDataLen=ByteUtils.reverse(
				ShortUtils.toBytes((short)(src.length-27)));
		src[22]=arrayDataLen[0];
		src[23]=arrayDataLen[1];
		
		// CRC16
		byte[] crcCode=CRC.crc16(
				ByteUtils.copy(src, 27, src.length-27));
		
		src[24]=crcCode[0];
		src[25]=crcCode[1];
		src[26]=CRC.lOR(ByteUtils.copy(src, 0, 26));
		
		ArrayList<Byte> tmpList=new ArrayList<Byte>();
		
		// Head
		tmpList.add((byte) 0xa5);
		tmpList.add((byte) 0xa5);
		tmpList.add((byte) 0xa5);
		tmpList.add((byte) 0xa5);
		tmpList.add((byte) 0xa5);
		tmpList.add((byte) 0xa5);
		tmpList.add((byte) 0xa5);
		tmpList.add((byte) 0xa5);
			
		// Body
		for(int i=0; i< src.length; i++){
			if(src[i]==(byte)0xa5) {
				tmpList.add((byte) 0xA6);
				tmpList.add((byte) 0x02);
			}
			else if(src[i]==(byte)0xA6) {
				tmpList.add((byte) 0xA6);
				tmpList.add((byte) 0x01);
			}
			else if(src[i]==(byte)0x5A) {
				tmpList.add((byte) 0x5B);
				tmpList.add((byte) 0x02);
			}
			else if(src[i]==(byte)0x5B) {
				tmpList.add((byte) 0x5B);
				tmpList.add((byte) 0x01);
			}
			else {
				tmpList.add(src[i]);
			}
		}
			
		// Rear
		tmpList.add((byte) 0x5a);
		tmpList.add((byte) 0x5a);
			
		byte[] reslt=new byte[tmpList.size()];
		for(int i=0; i<reslt.length; i++){
			reslt[i]=tmpList.get(i).byteValue();
		}
		return reslt;
	}

	/**
	 * Writes src.length-16 as four reversed bytes at indices 12 to 15 (a 40-byte body stores 24),
	 * then computes CRC16 over the whole body including that length. The two CRC bytes are
	 * appended and escaped together with the body.
	 */
	private static byte[] packDyn(byte[] src) {
		// Data Length
		byte[] arrayDataLen=ByteUtils.reverse(
				IntegerUtils.byteValue((src.length-0x10)));
		src[12]=arrayDataLen[0];
		src[13]=arrayDataLen[1];
		src[14]=arrayDataLen[2];
		src[15]=arrayDataLen[3];
		
		// CRC16
		byte[] crcCode=CRC.crc16(src);
		
		ArrayList<Byte> tmpList=new ArrayList<Byte>();
		
		// Head
		tmpList.add((byte) 0xa5);
		tmpList.add((byte) 0xa5);
		tmpList.add((byte) 0xa5);
		tmpList.add((byte) 0xa5);
		tmpList.add((byte) 0xa5);
		tmpList.add((byte) 0xa5);
		tmpList.add((byte) 0xa5);
		tmpList.add((byte) 0xa5);
			
		// Body + CRC16
		byte[] body=new byte[src.length+2];
		System.arraycopy(src, 0, body, 0, src.length);
		body[src.length]=crcCode[0];
		body[src.length+1]=crcCode[1];
		
		for(int i=0; i<body.length; i++){
			if(body[i]==(byte)0xa5) {
				tmpList.add((byte) 0xA6);
				tmpList.add((byte) 0x02);
			}
			else if(body[i]==(byte)0xA6) {
				tmpList.add((byte) 0xA6);
				tmpList.add((byte) 0x01);
			}
			else if(body[i]==(byte)0x5A) {
				tmpList.add((byte) 0x5B);
				tmpList.add((byte) 0x02);
			}
			else if(body[i]==(byte)0x5B) {
				tmpList.add((byte) 0x5B);
				tmpList.add((byte) 0x01);
			}
			else {
				tmpList.add(body[i]);
			}
		}
			
		// Rear
		tmpList.add((byte) 0x5a);
		tmpList.add((byte) 0x5a);
			
		byte[] reslt=new byte[tmpList.size()];
		for(int i=0; i<reslt.length; i++){
			reslt[i]=tmpList.get(i).byteValue();
		}
		return reslt;
	}
	
	/**
	 * 去掉帧头(0xA5)和帧尾(0x5A)，并还原转义的字节.
	 * 
	 * @param src 收到的完整帧.
	 * @return 返回还原后的byte数组.
	 */
	private static byte[] unpack(byte[] src) {
		int headCnt=0;
		// Any run of leading 0xA5 and trailing 0x5A is removed, not just eight and two. The tail
		// scan stops at the head count, so a frame made only of 0xA5 bytes yields an empty body.
		for(headCnt=0; headCnt<src.length && src[headCnt]==(byte)0xa5; headCnt++) {};
		
		int rearCnt;
		for(rearCnt=0; rearCnt<src.length-headCnt && src[src.length-1-rearCnt]==(byte)0x5a; rearCnt++) {};
		
		byte[] body=Arrays.copyOfRange(src, headCnt, src.length-rearCnt);
		
		ArrayList<Byte> tmpList=new ArrayList<Byte>();
		for(int cnt=0; cnt< body.length; cnt++){
			// An escape byte that is last, or that is followed by anything other than 01 or 02, is
			// kept as it is, and the next byte is then handled normally: A6 03 decodes to A6 03.
			if(body[cnt]==(byte)0xA6 && cnt+1<body.length){
					
				switch(body[++cnt]){
				case 0x02:
					tmpList.add((byte) 0xA5);
					break;
				case 0x01:
					tmpList.add((byte) 0xA6);
					break;
				default:
					--cnt;
					tmpList.add(body[cnt]);
					break;
				}
			}
			else if(body[cnt]==(byte)0x5B && cnt+1<body.length){
				
				switch(body[++cnt]){
				case 0x02:
					tmpList.add((byte) 0x5A);
					break;
				case 0x01:
					tmpList.add((byte) 0x5B);
					break;
				default:
					--cnt;
					tmpList.add(body[cnt]);
					break;
				}

			}else{
				tmpList.add(body[cnt]);
			}
		}
		
		byte[] reslt=new byte[tmpList.size()];
		for(int idx=0; idx<reslt.length; idx++){
			reslt[idx]=tmpList.get(idx).byteValue();
		}
		return reslt;
	}
}
