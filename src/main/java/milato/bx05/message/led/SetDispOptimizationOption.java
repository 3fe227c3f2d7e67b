/*
 * Request with command 0x0c carrying the scan time; the payload is one byte, although scanTime is
 * an int.
 */
package milato.bx05.message.led;

public class SetDispOptimizationOption extends AbstractLedReq {
	public static final String ID = "led.SetDispOptimizationOption";
	
	protected int scanTime;
	
	public SetDispOptimizationOption() {
		super((byte)0x0c);
	}
	
	public int getScanTime() {
		return scanTime;
	}
	public void setScanTime(int scanTime) {
		this.scanTime = scanTime;
	}
	
	@Override
	public int getDataLen() {
		return 1;
	}

}
