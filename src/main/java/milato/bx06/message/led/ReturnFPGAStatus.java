/*
 * A reply holding a four-byte FPGA version. The fixed data length of 8 matches the 4 version bytes
 * plus the 4 bytes that getReserved1 returns as a fresh zero array on every call. toString prints
 * the version in hex.
 */
package milato.bx06.message.led;

import uia.utils.ByteUtils;

public class ReturnFPGAStatus extends AbstractLedResp{
	public static final String ID="led.ReturnFPGAStatus";
	
	protected byte[] ver;
	public ReturnFPGAStatus(){
		super((byte)0x96);
		this.ver = new byte[4];
	}
	public byte[] getVer() {
		return ver;
	}
	public void setVer(byte[] ver) {
		this.ver = ver;
	}
	@Override
	public int getDataLen() {
		return 8;
	}
	
	public byte[] getReserved1() {
		return new byte[4];
	}
	
	public String toString(){
		return new StringBuilder().append("FPGA Ver:")
				.append(ByteUtils.toHexString(this.ver))
				.toString();
	}
}
