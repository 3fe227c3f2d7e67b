/*
 * Reply (0x84) to CheckCurrentFirmware carrying the firmware's name, version and release time as
 * strings, which keep their defaults until a decoded reply sets them; toString joins all three.
 */
package milato.bx05.message.led;

public class ReturnCurrentFirmwareStatus extends AbstractLedResp{
public static final String ID="led.ReturnCurrentFirmwareStatus";
	
	protected String firmwareName;
	protected String firmwareVersion;	
	protected String firmwareDateTime;
	
	public ReturnCurrentFirmwareStatus(){
		super((byte)0x84);
		// The same default name that FirmwareActivate sends.
		this.firmwareName="F000";
		this.firmwareVersion="--------";	
		this.firmwareDateTime="2016-03-01 10:23:54";
	}

	public String getFirmwareName() {
		return firmwareName;
	}

	public void setFirmwareName(String firmwareName) {
		this.firmwareName = firmwareName;
	}

	public String getFirmwareVersion() {
		return firmwareVersion;
	}

	public void setFirmwareVersion(String firmwareVersion) {
		this.firmwareVersion = firmwareVersion;
	}

	public String getFirmwareDateTime() {
		return firmwareDateTime;
	}

	public void setFirmwareDateTime(String firmwareDateTime) {
		this.firmwareDateTime = firmwareDateTime;
	}

	@Override
	public int getDataLen() {
		// Fixed at 31 bytes, whatever the strings' lengths.
		return 31;
	}
	
	public String toString(){
		// With the defaults this begins "F000 Ver:--------, Release Time: ".
		return new StringBuilder().append(firmwareName).append(" Ver:")
				.append(firmwareVersion).append(", Release Time: ")
				.append(firmwareDateTime).toString();
	}
}
