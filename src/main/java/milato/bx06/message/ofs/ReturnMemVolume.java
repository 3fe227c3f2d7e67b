/*
 * Group 0xA1 response with command 0x92 holding two raw four-byte volume fields, total and
 * available. Each field is also exposed as a long.
 */
package milato.bx06.message.ofs;

import java.nio.ByteBuffer;

import uia.utils.ByteUtils;

/**
 * 内存空间信息
 *
 */
public class ReturnMemVolume extends AbstractOfsResp {
	/** 消息 ID */
	public final static String ID = "ofs.ReturnMemVolume";

	protected byte[] totalMemVolume; // 总Data 大小[ 2 - 5 Byte ]
	protected byte[] availableMemVolume; // 可用Data 大小 [ 6-9 Byte ]

	public ReturnMemVolume() {
		super((byte) 0x92);
	}


	public byte[] getTotalMemVolume() {
		return this.totalMemVolume;
	}

	/**
	 * Reverses the stored bytes and copies four of them into the low half of a zeroed eight-byte
	 * array. It then reads that array as a big-endian long, so the result is never negative. For
	 * example, stored bytes 10 27 00 00 reverse to 00 00 27 10 and give 10000. The array needs at
	 * least four bytes, or arraycopy throws.
	 */
	public long getTotalMemVolumeLong() {
		byte[] data1 = ByteUtils.reverse(this.totalMemVolume);
		byte[] data2 = new byte[8];
		System.arraycopy(data1, 0, data2, 4, 4);
		return  ByteBuffer.wrap(data2).getLong();
	}

	public void setTotalMemVolume(byte[] totalMemVolume) {
		this.totalMemVolume = totalMemVolume;
	}

	public byte[] getAvailableMemVolume() {
		return this.availableMemVolume;
	}
	
	/**
	 * Uses the same conversion as getTotalMemVolumeLong, applied to the available bytes.
	 */
	public long getAvailableMemVolumeLong() {
		byte[] data1 = ByteUtils.reverse(this.availableMemVolume);
		byte[] data2 = new byte[8];
		System.arraycopy(data1, 0, data2, 4, 4);
		return  ByteBuffer.wrap(data2).getLong();
	}

	public void setAvailableMemVolume(byte[] availableMemVolume) {
		this.availableMemVolume = availableMemVolume;
	}
	
	@Override
	public int getDataLen() {
		return 4 + 4;
	}


	@Override
	public String toString() {
		// Prints available before total, for example "Volume: 10000/20000".
		return "Volume: " + getAvailableMemVolumeLong() + "/" + getTotalMemVolumeLong();
	}

}
