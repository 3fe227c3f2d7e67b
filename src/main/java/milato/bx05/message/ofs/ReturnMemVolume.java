package milato.bx05.message.ofs;

/**
 * 内存空间信息. Unlike the 6th generation's byte arrays, both volumes are numbers here (the
 * writer adds the available volume to a size); each is held in four bytes.
 */
public class ReturnMemVolume extends AbstractOfsResp {
	/** 消息 ID */
	public final static String ID = "ofs.ReturnMemVolume";

	/**
	 * A long holds any unsigned four-byte value, up to 4294967295, which an int could not.
	 */
	protected long totalMemVolume; // 总Data 大小[ 4 Byte ]
	protected long availableMemVolume; // 可用Data 大小 [ 4 Byte ]

	public ReturnMemVolume() {
		super((byte) 0x92);
	}

	public long getTotalMemVolume() {
		return this.totalMemVolume;
	}

	public void setTotalMemVolume(long totalMemVolume) {
		this.totalMemVolume = totalMemVolume;
	}

	public long getAvailableMemVolume() {
		return this.availableMemVolume;
	}

	public void setAvailableMemVolume(long availableMemVolume) {
		this.availableMemVolume = availableMemVolume;
	}

	@Override
	public int getDataLen() {
		return 4 + 4;
	}

	@Override
	public String toString() {
		// Available first, then total, for example "Volume: 512/1024".
		return "Volume: " + getAvailableMemVolume() + "/" + getTotalMemVolume();
	}

}
