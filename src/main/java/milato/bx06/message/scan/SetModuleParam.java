/*
 * Group 0xB0 request with command 0x02 describing a module. It carries width, height, route
 * sequence, a decoder byte, channel, an empty-point count, a chip id and eight reserved bytes. Its
 * data length is a fixed 19.
 */
package milato.bx06.message.scan;

public class SetModuleParam extends AbstractScanReq {
	/** 消息 ID */
	public final static String ID = "scan.SetModuleParam";

	protected int width;
	protected int height;
	protected int routeSeq;
	protected byte decoderUnen;
	protected int channel;
	protected int emptyPtNum;
	protected int chipId;
	protected byte[] backup;

	public SetModuleParam() {
		super((byte)0x02);
		// Eight zeroed reserved bytes, which are already counted in the fixed length.
		this.backup = new byte[8];
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}


	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public int getChipId() {
		return chipId;
	}

	public void setChipId(int chipId) {
		this.chipId = chipId;
	}

	public int getRouteSeq() {
		return routeSeq;
	}

	public void setRouteSeq(int routeSeq) {
		this.routeSeq = routeSeq;
	}

	public byte getDecoderUnen() {
		return decoderUnen;
	}

	public void setDecoderUnen(byte decoderUnen) {
		this.decoderUnen = decoderUnen;
	}

	public int getChannel() {
		return channel;
	}

	public void setChannel(int channel) {
		this.channel = channel;
	}

	public int getEmptyPtNum() {
		return emptyPtNum;
	}

	public void setEmptyPtNum(int emptyPtNum) {
		this.emptyPtNum = emptyPtNum;
	}

	public byte[] getBackup() {
		return backup;
	}

	public void setBackup(byte[] backup) {
		this.backup = backup;
	}

	/**
	 * Stays 19 even if setBackup supplies an array of another size or the integer fields hold
	 * large values.
	 */
	@Override
	public int getDataLen() {
		// 模块参数固定长度，含 8 字节预留
		return 19;
	}

}
