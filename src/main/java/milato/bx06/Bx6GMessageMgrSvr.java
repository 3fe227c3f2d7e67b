/*
 * Frames and unframes messages on a socket link that carries binary frames bounded by 0xA5 head
 * bytes and 0x5A tail bytes, plus plain text messages whose first three bytes read "tel" or "ack".
 * createProtocol joins one HTx parser and two HO parsers into a MultiProtocol for this traffic.
 * encode writes length and check bytes into an outgoing frame and byte-stuffs it; decode strips
 * the head and tail runs and reverses the stuffing. findCmd, findTx and validate read decoded
 * data: text messages are keyed by their head, frames with 0xF0 at index 4 use a fixed layout, and
 * other frames place their body at an offset chosen by bit 1 of byte 9.
 */
package milato.bx06;

import java.util.ArrayList;
import java.util.Arrays;

import milato.bx05.message.CRC;

import org.apache.log4j.Logger;

import uia.comm.MessageManager;
import uia.comm.SocketDataController;
import uia.comm.protocol.MultiProtocol;
import uia.comm.protocol.MultiProtocolMonitor;
import uia.comm.protocol.Protocol;
import uia.comm.protocol.ho.HOProtocol;
import uia.comm.protocol.htx.HTxProtocol;
import uia.utils.ByteUtils;
import uia.utils.IntegerUtils;
import uia.utils.ShortUtils;

public final class Bx6GMessageMgrSvr implements MessageManager {
	private static final Logger logger = Logger.getLogger(Bx6GMessageMgrSvr.class);
	
	static Protocol<SocketDataController> createProtocol() {
		// FH and FT equal the head byte 0xA5 and tail byte 0x5A that pack and packDyn emit.
		final byte FH = -91;
		final byte BT = 8;
		final byte FT = 90;
		
		HTxProtocol<MultiProtocolMonitor<SocketDataController>> bx6g = new HTxProtocol<>(FH, BT, FT);
		bx6g.setAliasName("BX6G");
		
		HOProtocol<MultiProtocolMonitor<SocketDataController>> tel = new HOProtocol<>("tel".getBytes(), 30);
		tel.setAliasName("tel");
		
		HOProtocol<MultiProtocolMonitor<SocketDataController>> ack = new HOProtocol<>("ack".getBytes());
		ack.setAliasName("ack");

		ArrayList<Protocol<MultiProtocolMonitor<SocketDataController>>> ps = new ArrayList<>();
		ps.add(bx6g);
		ps.add(tel);
		ps.add(ack);
		
		MultiProtocol<SocketDataController> protocol = new MultiProtocol<>(ps);
		
		return protocol;
	}

	Bx6GMessageMgrSvr() {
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
		// Reads three bytes unchecked, so callers need at least three bytes; validate enforces
		// that before this is reached.
		String head = new String(new byte[] { data[0], data[1], data[2] }).toLowerCase();
		if ("tel".equals(head) || "ack".equals(head)) {
			return head;
		}
		// Frames with 0xF0 at index 4 carry their command in bytes 17 and 18, which validate
		// guarantees by requiring 19 bytes.
		if (data[4] == (byte) 0xF0) {
			return ByteUtils.toHexString(new byte[] { data[17], data[18] }, "-");
		}
		final int bodyOffset = bodyOffset(data);
		// The command is the two bytes after the first body byte, upper-cased so it matches keys
		// such as "A4-82" in isCallIn.
		return ByteUtils.toHexString(new byte[] { data[bodyOffset + 1], data[bodyOffset + 2] }, "-").toUpperCase();
	}

	@Override
	public String findTx(byte[] data) {
		String head = new String(new byte[] { data[0], data[1], data[2] }).toLowerCase();
		if ("tel".equals(head) || "ack".equals(head)) {
			return head;
		}
		if (data[4] == (byte) 0xF0) {
			// For 0xF0 frames the transaction key is the first four bytes in hex.
			String txId = ByteUtils.toHexString(new byte[] { data[0], data[1], data[2], data[3] }, "-");
			return txId;
		}
		final int bodyOffset = bodyOffset(data);
		// the full id is built but only the first two bytes are used as the transaction id
		String txId = ByteUtils.toHexString(
				new byte[] { data[0], data[1], data[2], data[3], data[bodyOffset-18], data[bodyOffset-17] }, "-");
		return ByteUtils.toHexString(new byte[] { data[0], data[1] }, "-");
	}

	@Override
	public boolean isCallIn(String cmd) {
		// Only these four keys return true; they must match findCmd output exactly, including the
		// upper-case hex form.
		return "A4-82".equals(cmd) || "A4-83".equals(cmd) || "tel".equals(cmd) || "ack".equals(cmd);
	}

	@Override
	public boolean validate(byte[] data) {
		if (data == null || data.length < 3) {
			return false;
		}
		String head = new String(new byte[] { data[0], data[1], data[2] }).toLowerCase();
		if ("tel".equals(head) || "ack".equals(head)) {
			return true;
		}
		// Ten bytes ensure that index 4 and the byte 9 read by bodyOffset exist.
		if (data.length < 10) {
			return false;
		}
		if (data[4] == (byte) 0xF0) {
			return data.length >= 19;
		}
		// Needs bodyOffset + 2 to be readable for findCmd; for example, byte 9 with bit 0x02 set
		// gives offset 44, so at least 47 bytes.
		return data.length >= bodyOffset(data) + 3;
	}

	/**
	 * Writes length and check bytes into the caller's array in place, so the frame must already
	 * hold its header at full size.
	 */
	private static byte[] pack(byte[] frame) {
		String head = new String(new byte[] { frame[0], frame[1], frame[2] }).toLowerCase();
		if ("tel".equals(head) || "ack".equals(head)) {
			return frame;
		}
		if (frame[4] == (byte) 0xF0) {
			return packDyn(frame);
		}
		
		int bodyOffset = bodyOffset(frame);
		// Body length is the byte count from the offset to the end, with the ShortUtils bytes
		// reversed; for a 60-byte frame with offset 28 it is 32, written to indices 22 and 23.
		byte[] dataLen = ByteUtils.reverse((ShortUtils.toBytes((short) (frame.length - bodyOffset))));
		byte[] crc = CRC.crc16(ByteUtils.copy(frame, bodyOffset, frame.length - bodyOffset));
		frame[bodyOffset - 6] = dataLen[0];
		frame[bodyOffset - 5] = dataLen[1];
		frame[bodyOffset - 4] = crc[0];
		frame[bodyOffset - 3] = crc[1];
		// The byte before the body is CRC.lOR over everything before it, so it must be computed
		// after the length and CRC bytes above are in place.
		frame[bodyOffset - 1] = CRC.lOR(ByteUtils.copy(frame, 0, bodyOffset - 1));

		// frame head, escaped content (0xA5/0xA6/0x5A/0x5B), frame tail
		ArrayList<Byte> temp = new ArrayList<Byte>();
		// Eight 0xA5 head bytes precede the escaped content.
		temp.add((byte) -91);
		temp.add((byte) -91);
		temp.add((byte) -91);
		temp.add((byte) -91);
		temp.add((byte) -91);
		temp.add((byte) -91);
		temp.add((byte) -91);
		temp.add((byte) -91);
		// Stuffing maps 0xA5 to A6 02, 0xA6 to A6 01, 0x5A to 5B 02 and 0x5B to 5B 01, so head and
		// tail values never appear raw between the delimiters.
		for (int i = 0; i < frame.length; i++) {
			if (frame[i] == -91) {
				temp.add((byte) -90);
				temp.add((byte) 2);
			} else if (frame[i] == -90) {
				temp.add((byte) -90);
				temp.add((byte) 1);
			} else if (frame[i] == 90) {
				temp.add((byte) 91);
				temp.add((byte) 2);
			} else if (frame[i] == 91) {
				temp.add((byte) 91);
				temp.add((byte) 1);
			} else {
				temp.add(frame[i]);
			}
		}
		temp.add((byte) 90);
		temp.add((byte) 90);
		byte[] result = new byte[temp.size()];
		for (int i = 0; i < result.length; i++) {
			result[i] = temp.get(i).byteValue();
		}
		return result;
	}

	private static byte[] packDyn(byte[] frame) {
		// Dynamic frames store a four-byte length at indices 12 to 15 counting everything after
		// index 15; a 40-byte frame stores 24.
		byte[] dataLen = ByteUtils.reverse(IntegerUtils.byteValue(frame.length - 16));
		frame[12] = dataLen[0];
		frame[13] = dataLen[1];
		frame[14] = dataLen[2];
		frame[15] = dataLen[3];
		// The CRC covers the whole frame including the length just written and is appended before
		// stuffing, so it is escaped too.
		byte[] crc = CRC.crc16(frame);

		ArrayList<Byte> temp = new ArrayList<Byte>();
		temp.add((byte) -91);
		temp.add((byte) -91);
		temp.add((byte) -91);
		temp.add((byte) -91);
		temp.add((byte) -91);
		temp.add((byte) -91);
		temp.add((byte) -91);
		temp.add((byte) -91);
		byte[] body = new byte[frame.length + 2];
		System.arraycopy(frame, 0, body, 0, frame.length);
		body[frame.length] = crc[0];
		body[(frame.length + 1)] = crc[1];
		for (int i = 0; i < body.length; i++) {
			if (body[i] == -91) {
				temp.add((byte) -90);
				temp.add((byte) 2);
			} else if (body[i] == -90) {
				temp.add((byte) -90);
				temp.add((byte) 1);
			} else if (body[i] == 90) {
				temp.add((byte) 91);
				temp.add((byte) 2);
			} else if (body[i] == 91) {
				temp.add((byte) 91);
				temp.add((byte) 1);
			} else {
				temp.add(body[i]);
			}
		}
		temp.add((byte) 90);
		temp.add((byte) 90);
		byte[] result = new byte[temp.size()];
		for (int i = 0; i < result.length; i++) {
			result[i] = temp.get(i).byteValue();
		}
		return result;
	}

	private static byte[] unpack(byte[] source) {
		// Null or very short input is passed back unchanged instead of being unframed.
		if (source == null || source.length < 3) {
			return source;
		}
		String head = new String(new byte[] { source[0], source[1], source[2] }).toLowerCase();
		if ("tel".equals(head) || "ack".equals(head)) {
			logger.info("GPRS> unpack: " + new String(source));
			return source;
		}

		int i = 0;
		// Any number of leading 0xA5 bytes is skipped, not only the eight pack writes.
		while (i < source.length && source[i] == -91) {
			i++;
		}

		int e = 0;
		// Trailing 0x5A bytes are trimmed, bounded by the length minus the head run so the two
		// ranges never overlap.
		while (e < source.length - i && source[source.length - 1 - e] == 90) {
			e++;
		}
		byte[] frame = Arrays.copyOfRange(source, i, source.length - e);

		ArrayList<Byte> temp = new ArrayList<Byte>();
		for (i = 0; i < frame.length; i++) {
			// The i + 1 bound leaves a lone escape byte at the very end as a literal byte.
			if (frame[i] == -90 && i + 1 < frame.length) {
				i++;
				if (frame[i] == 2) {
					temp.add((byte) -91);
				} else if (frame[i] == 1) {
					temp.add((byte) -90);
				} else {
					// For an unknown follower, the step is undone and the escape byte is kept as
					// is; the follower is handled on the next pass.
					i--;
					temp.add(frame[i]);
				}
			} else if (frame[i] == 91 && i + 1 < frame.length) {
				i++;
				if (frame[i] == 2) {
					temp.add((byte) 90);
				} else if (frame[i] == 1) {
					temp.add((byte) 91);
				} else {
					i--;
					temp.add(frame[i]);
				}
			} else {
				temp.add(frame[i]);
			}
		}
		byte[] result = new byte[temp.size()];
		for (i = 0; i < result.length; i++) {
			result[i] = temp.get(i).byteValue();
		}
		return result;
	}
	
	private static int bodyOffset(byte[] data) {
		// Bit 0x02 of byte 9 selects a 44-byte header instead of 28; data must have at least ten
		// bytes.
		if((data[9]&(byte)2) == (byte)2) {
			return 0x2c;
		}
		return 0x1c;
	}
}
