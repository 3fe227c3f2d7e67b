/*
 * Builds the fixed-name scan configuration file from a default ScanConfigFile, serialized without
 * any screen profile context.
 */
package milato.bx06.file;

import milato.bx06.Bx6GException;
import milato.bx05.message.CRC;
import milato.bx06.message.common.FileType;
import milato.bx06.message.file.ScanConfigFile;

import uia.message.DataExFactory;
import uia.utils.ByteUtils;

/**
 * ScanConfig Set
 * 
 */
final class ScanConfigBxFile implements BxFile {

	/**
	 * @see BxFile#getFileName() 
	 */
	@Override
	public String getFileName() {
		return "S000";
	}

	/**
	 * @see BxFile#getFileType() 
	 */
	@Override
	public FileType getFileType() {
		return FileType.SCAN_CONFIG;
	}

	/**
	 * @see BxFile#generate() 
	 */
	@Override
	public Binary generate() throws Bx6GException{
		ScanConfigFile scf = new ScanConfigFile();
		try{
			
			byte[] full = DataExFactory.serialize("BXG6FAU", "file.ScanConfigFile", scf);
			// The last two serialized bytes hold the checksum: CRC16 is computed over everything
			// before them and then written into that slot, so the length stays the same.
			byte[] crc16 = CRC.crc16(ByteUtils.copy(full, 0, full.length - 2));
			full[full.length - 2] = crc16[0];
			full[full.length - 1] = crc16[1];
			return new Binary(getFileName(), getFileType(), full, crc16);
		
		} catch(Exception ex) {
			// Any serialization or checksum failure is rethrown with the file name.
			throw new Bx6GException(new StringBuilder(getFileName()).append(" serialize failed").toString(), ex);
		}
	}
}
