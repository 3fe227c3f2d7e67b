/*
 * Collects the encoded bytes of a program's areas into one growing buffer, then wraps them in a
 * checksummed data file. ProgramBxFile.generate builds one of these, with the P in the program
 * name replaced by D, and passes it to each area's generate before calling generate here. The
 * offset and the buffer move together: each add raises the offset by exactly the number of bytes
 * it appends.
 */
package milato.bx06.file;

import milato.bx06.Bx6GException;
import milato.bx06.Bx6GScreenProfile;
import milato.bx05.message.CRC;
import milato.bx06.message.common.FileType;
import milato.bx06.message.file.ProgramDataFile;

import uia.message.DataExFactory;

public class ProgramDataBxFile implements BxFile {
	private final Bx6GScreenProfile screenProfile;
	private final String dataName;
	private byte[] full; 
	private int currentOffset;
	

	public ProgramDataBxFile(String dataName, Bx6GScreenProfile screenProfile) {
		this.screenProfile = screenProfile;
		this.dataName = dataName;
		this.full = new byte[0];
		// Default starting offset; add counts upward from here, so with no parts added the offset
		// stays 14.
		this.currentOffset = 14;
	}
	
	public ProgramDataBxFile(String dataName, Bx6GScreenProfile screenProfile, int initialOffset) {
		this.screenProfile = screenProfile;
		this.dataName = dataName;
		this.full = new byte[0];
		this.currentOffset = initialOffset;
	}
	
	/**
	 * Drops all collected bytes and restarts counting, so reset(14) leaves the same state as the
	 * two-argument constructor.
	 */
	public void reset(int initialOffset) {
		this.full = new byte[0];
		this.currentOffset = initialOffset;
	}
	
	public Bx6GScreenProfile getScreenProfile() {
		return screenProfile;
	}
	
	@Override
	public String getFileName() {
		return dataName;
	}
	
	@Override
	public FileType getFileType() {
		return FileType.PROGRAM_DATA;
	}

	@Override
	public Binary generate() throws Bx6GException {
		ProgramDataFile pdf = new ProgramDataFile();
		pdf.setProgramName(dataName);
		pdf.setData(full);
		
		try {
			byte[] dataBody = DataExFactory.serialize("BXG6FAU", 
										              "file.ProgramDataFile", 
										              pdf, 
								        screenProfile.createMessageContext());
			// The CRC32 covers every serialized byte and is appended after them, so dataBin is
			// longer than dataBody by the checksum length.
			byte[] dataCRC32 = CRC.crc32(dataBody);
			byte[] dataBin = new byte[dataBody.length + dataCRC32.length];
			System.arraycopy(dataBody, 0, dataBin, 0, dataBody.length);
			System.arraycopy(dataCRC32, 0, dataBin, dataBody.length, dataCRC32.length);
			return new Binary(getFileName(), getFileType(), dataBin, dataCRC32);

		} catch (Exception ex) {
			ex.printStackTrace();
			throw new Bx6GException(new StringBuilder(String.valueOf(dataName)).append(" serialize failed").toString(), ex);
		}	
	}
	
	public int getCurrentOffset() {
		return this.currentOffset;
	}
	
	/**
	 * Returns the internal array itself, so callers see the current buffer and not a copy.
	 */
	public byte[] getFull() {
		return this.full;
	}
	
	/**
	 * Example: from offset 14, adding 3 bytes and then 5 bytes gives an 8-byte buffer and an
	 * offset of 22.
	 */
	public void add(byte[] part) {
		currentOffset +=part.length;
		byte[] previous = full;
		full = new byte[previous.length+part.length];
		System.arraycopy(previous, 0, full, 0, previous.length);
		System.arraycopy(part, 0, full, previous.length, part.length);
	}
}
