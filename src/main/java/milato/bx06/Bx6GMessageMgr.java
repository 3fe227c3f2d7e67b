/*
 * Frames and unframes Bx6 messages for the uia comm layer. encode fills length and checksum fields
 * into a raw frame, escapes reserved bytes and wraps it in eight 0xa5 bytes and two 0x5a bytes.
 * decode strips those bytes and reverses the escapes. findCmd and findTx pick keys out of a
 * decoded frame: they use a fixed layout when byte 4 is 0xf0, and otherwise a body offset of 28 or
 * 44.
 */
package milato.bx06;

import java.util.ArrayList;
import java.util.Arrays;

import milato.bx05.message.CRC;

import uia.comm.MessageManager;
import uia.comm.protocol.htx.HTxProtocol;
import uia.utils.ByteUtils;
import uia.utils.IntegerUtils;
import uia.utils.ShortUtils;

public final class Bx6GMessageMgr implements MessageManager {
	
	static <T> HTxProtocol<T> createProtocol(){
		HTxProtocol<T> protocol = new HTxProtocol<T>((byte)0xa5,8,(byte)0x5a);
		protocol.setAliasName("BX6G");
		return protocol;
	}
	
	Bx6GMessageMgr(){
	}

	@Override
	public byte[] decode(byte[] data) {
		return unpack(data);
	}

	@Override
	public byte[] encode(byte[] data) {
		return pack(data);
	}

	@Override
	public String findCmd(byte[] data) {
		// In 0xf0 frames the command is at bytes 17 and 18. In other frames it is at offset+1 and
		// offset+2, for example bytes 29 and 30 when the offset is 28.
		if(data[4]==(byte)0xf0){
			//f0
			return ByteUtils.toHexString(new byte[]{data[17],data[18]},"-");
		}
		int offset = bodyOffset(data);
		return ByteUtils.toHexString(new byte[]{data[1+offset],data[2+offset]},"-");
	}

	@Override
	public boolean isCallIn(String cmd) {
		return false;
	}
	

	@Override
	public String findTx(byte[] data) {
		if(data[4]==(byte)0xf0){
			//f0
			return ByteUtils.toHexString(new byte[]{data[0],data[1],data[2],data[3]},"-");
		}
		int offset = bodyOffset(data);
		ByteUtils.toHexString(new byte[]{data[0],data[1],data[2],data[3],data[-18+offset],data[-17+offset]},"-");
		// For frames other than 0xf0, only the first two bytes form the transaction key.
		return ByteUtils.toHexString(new byte[]{data[0],data[1]},"-");
	}
	@Override
	public boolean validate(byte[] data) {
		// These length checks guarantee every index findCmd reads: byte 9 for the offset, bytes 17
		// and 18 for 0xf0 frames, and offset+2 otherwise.
		if(data==null || data.length<10){
			return false;
		}
		if(data[4]==(byte)0xf0){
			return data.length>18;
		}
		return data.length>2+bodyOffset(data);
	}


	private static byte[] pack(byte[] frame){
		if(frame[4]==(byte)0xf0){
			return packDyn(frame);
		}
		//data_len + 00 00(pad) + crc
		int offset = bodyOffset(frame);
		// pack writes into the caller's frame. The body length goes into offset-6 and offset-5,
		// and the body's crc16 into offset-4 and offset-3. CRC.lOR of the bytes before offset-1
		// goes into offset-1. For example, a 40-byte frame with offset 28 stores length 12.
		byte[] dataLen = ByteUtils.reverse(ShortUtils.toBytes((short)(frame.length - offset)));
		//crc2,data
		byte[] crc = CRC.crc16(ByteUtils.copy(frame, offset, frame.length-offset));
		frame[offset-6]=dataLen[0];
		frame[offset-5]=dataLen[1];
		
		frame[offset-4]=crc[0];
		frame[offset-3]=crc[1];
		frame[offset-1]=CRC.lOR(ByteUtils.copy(frame, 0, offset-1));
		ArrayList<Byte> temp = new ArrayList<>();
		temp.add((byte)0xa5);
		temp.add((byte)0xa5);
		temp.add((byte)0xa5);
		temp.add((byte)0xa5);
		
		temp.add((byte)0xa5);
		temp.add((byte)0xa5);
		temp.add((byte)0xa5);
		temp.add((byte)0xa5);
		
		// escape 0xa5/0xa6 as 0xa6 xx and 0x5a/0x5b as 0x5b xx
		for(int i=0;i<frame.length;i++){
			if(frame[i]==(byte)0xa5){
				temp.add((byte)0xa6);
				temp.add((byte)2);
			}else if(frame[i]==(byte)0xa6){
				temp.add((byte)0xa6);
				temp.add((byte)1);
			}else if(frame[i]==(byte)0x5a){
				temp.add((byte)0x5b);
				temp.add((byte)2);
			}else if(frame[i]==(byte)0x5b){
				temp.add((byte)0x5b);
				temp.add((byte)1);
			}else{
				temp.add(frame[i]);
			}
		}
		// Escaping keeps 0xa5 and 0x5a out of the payload, so unpack can strip runs of them from
		// both ends.
		temp.add((byte)0x5a);
		temp.add((byte)0x5a);
		byte[] single = new byte[temp.size()];
		for(int i=0;i<single.length;i++){
			single[i]=temp.get(i);
		}
		
		return single;

	}
	private static int bodyOffset(byte[] data){
		// Bit 0x02 of byte 9 selects the 44-byte header, so the frame must hold at least 10 bytes.
		if((data[9]&0x02)==0x02){
			return 44;
		}
		return 28;
	}
	private static byte[] packDyn(byte[] frame){
		// The length counts everything after the first 16 bytes and is stored as four reversed
		// bytes at 12 to 15; a 30-byte frame stores 14. The crc16 then covers the whole frame,
		// including that length, and is appended after it.
		byte[] dataLen = ByteUtils.reverse(IntegerUtils.byteValue(frame.length-16));
		frame[12] = dataLen[0];
		frame[13] = dataLen[1];
		frame[14] = dataLen[2];
		frame[15] = dataLen[3];
		//crc2,data
		byte[] crc = CRC.crc16(frame);
		ArrayList<Byte> temp = new ArrayList<>();
		temp.add((byte)0xa5);
		temp.add((byte)0xa5);
		temp.add((byte)0xa5);
		temp.add((byte)0xa5);
		
		temp.add((byte)0xa5);
		temp.add((byte)0xa5);
		temp.add((byte)0xa5);
		temp.add((byte)0xa5);
		byte[] frame2 = new byte[frame.length+2];
		System.arraycopy(frame, 0, frame2, 0, frame.length);
		//数据加入校验
		frame2[frame.length] = crc[0];
		frame2[frame.length+1] = crc[1];
		
		for(int i=0;i<frame2.length;i++){
			if(frame2[i]==(byte)0xa5){
				temp.add((byte)0xa6);
				temp.add((byte)2);
			}else if(frame2[i]==(byte)0xa6){
				temp.add((byte)0xa6);
				temp.add((byte)1);
			}else if(frame2[i]==(byte)0x5a){
				temp.add((byte)0x5b);
				temp.add((byte)2);
			}else if(frame2[i]==(byte)0x5b){
				temp.add((byte)0x5b);
				temp.add((byte)1);
			}else{
				temp.add(frame2[i]);
			}
		}
		temp.add((byte)0x5a);
		temp.add((byte)0x5a);
		byte[] single = new byte[temp.size()];
		for(int i=0;i<single.length;i++){
			single[i]=temp.get(i);
		}
		
		return single;
	}
	private static byte[] unpack(byte[] source){
		int off = 0;
		while(off<source.length && source[off]==(byte)0xa5){
			off++;
		}
		int len = 0;
		// The bound stops before the leading markers, so input made only of markers yields an
		// empty frame rather than an invalid range.
		while(len<source.length-off && source[source.length-1-len]==(byte)0x5a){
			len++;
		}
		
		byte[] frame = Arrays.copyOfRange(source, off, source.length-len);

		
		ArrayList<Byte> temp = new ArrayList<>();
		for(int i=0;i<frame.length;i++){
			// An 0xa6 or 0x5b that is not followed by 1 or 2 is kept literally, and the next byte
			// is handled on its own.
			if(frame[i]==(byte)0xa6 && i+1<frame.length){
				i++;
				if(frame[i]==2){
					temp.add((byte)0xa5);
				}else if(frame[i]==1){
					temp.add((byte)0xa6);
				}else{
					i--;
					temp.add(frame[i]);
				}
			}else if(frame[i]==(byte)0x5b && i+1<frame.length){
				i++;
				if(frame[i]==2){
					temp.add((byte)0x5a);
				}else if(frame[i]==1){
					temp.add((byte)0x5b);
				}else{
					i--;
					temp.add(frame[i]);
				}
			}else{
				temp.add(frame[i]);
			}
		}
		byte[] single = new byte[temp.size()];
		for(int i=0;i<single.length;i++){
			single[i]=temp.get(i);
		}
		
		return single;
	}
}
