/*
 * Builds the C000 controller configuration binary. It serializes this object with the BXG5FAU
 * definition for file.ControllerConfigFile, computes a CRC16 over every byte except the last two,
 * and stores it in those two bytes. The result is returned as a CONTROL_CONFIG binary carrying
 * that CRC. Any failure is wrapped in Bx5GException.
 */
package milato.bx05.file;

import milato.bx05.Bx5GException;
import milato.bx05.message.CRC;
import milato.bx05.message.common.FileType;
import milato.bx05.message.file.ControllerConfigFile;

import uia.message.DataExFactory;
import uia.utils.ByteUtils;

public final class ControllerConfigBxFile 
		extends ControllerConfigFile 
		implements BxFile {
	@Override
	public String getFileName() { return "C000"; }
	@Override
	public Binary generate() throws Bx5GException {
		try{
			byte[] full=DataExFactory.serialize(
					"BXG5FAU", "file.ControllerConfigFile", this);
			byte[] crc16=CRC.crc16(ByteUtils.copy(full, 0, full.length-2));
			
			full[full.length-2]=crc16[0];
			full[full.length-1]=crc16[1];
			
			return new Binary(getFileName(), FileType.CONTROL_CONFIG, full, crc16);
		}catch(Exception ex){
			throw new Bx5GException(getFileName()+" serialize failed", ex);
		}
	}

}
