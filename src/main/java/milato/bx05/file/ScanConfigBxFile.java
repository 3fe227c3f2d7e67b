/*
 * Produces the fixed-name scan configuration file. generate() serializes a freshly constructed
 * ScanConfigFile with no fields set, so the output depends only on that class's defaults. It then
 * overwrites the last two bytes with a CRC-16 of all the bytes before them.
 */
package milato.bx05.file;

import milato.bx05.Bx5GException;
import milato.bx05.message.CRC;
import milato.bx05.message.common.FileType;
import milato.bx05.message.file.ScanConfigFile;

import uia.message.DataExFactory;
import uia.utils.ByteUtils;

/**
 * S000，扫描配置
 */
final class ScanConfigBxFile implements BxFile {
	@Override
	public String getFileName() {
		return "S000";
	}
	
	@Override
	public FileType getFileType() {
		return FileType.SCAN_CONFIG;
	}
	
	@Override
	public Binary generate() throws Bx5GException {
		ScanConfigFile scf = new ScanConfigFile();
		try {
			byte[] full = DataExFactory.serialize("BXG5FAU", "file.ScanConfigFile", scf);
			byte[] crc16 = CRC.crc16(ByteUtils.copy(full, 0, full.length - 2));// CRC位置，倒数第二个字节和倒数第一个字节
			full[full.length - 2] = crc16[0];
			full[full.length - 1] = crc16[1];
			return new Binary(getFileName(), FileType.SCAN_CONFIG, full, crc16);
		} catch (Exception ex) {
			throw new Bx5GException(getFileName() + " serialize failed", ex);
		}
	}
}
