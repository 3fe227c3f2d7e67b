/*
 * Scan request with command 0x02 in group 0xB0 that carries module layout values: width, height,
 * chip id, route sequence, decoder flag, channel, empty-point count and an 8-byte backup block.
 * All values are kept exactly as set, with no validation.
 */
package milato.bx05.message.scan;

public class SetModuleParam extends AbstractScanReq{
	public static final String ID="scan.SetModuleParam";
	
	private int width;
	private int height;
	private int chipId;
	private int routeSeq;
	private byte decoderUnen;
	private int channel;
	private int emptyPtNum;		
	/**
	 * The constructor sets this to eight zero bytes. setBackup stores the given reference without
	 * copying it.
	 */
	private byte[] backup;
	
	public SetModuleParam(){
		super((byte)0x02);
		backup=new byte[8];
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
	 * Fixed at 19 whatever the field values or the backup array length.
	 */
	@Override
	public int getDataLen() {
		return 19;
	}
}
