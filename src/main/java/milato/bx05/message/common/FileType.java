package milato.bx05.message.common;

import java.text.DecimalFormat;

public enum FileType {

	PROGRAM			((byte)0x00,"P"),
	CONTROL_CONFIG	((byte)0x01,"C"),
	SCAN_CONFIG		((byte)0x02,"S"),
	PLAYING_LIST	((byte)0x03,"L"),
	FIRMWARE		((byte)0x04,"F"),
	FONT_LIBRARY	((byte)0x05,"O"),
	LOG_FILE		((byte)0x06,"G"),
	INFO_LIBRARY	((byte)0x07,"I"),
	CUSTOMIZE		((byte)0x08,"A"),
	PRAYER_TIME_TABLE ((byte)0x10,"PT"),
	PRAYER_TIME_CONFIG((byte)0x11,"PC");
	
	public final byte value;
	public final String ch;
	
	private FileType(byte value, String ch) {
		this.value = value;
		this.ch = ch;
	}
	
	/**
	 * Builds a file name from the type prefix and the zero-padded id, e.g. F021.
	 * @param id file id
	 * @return file name
	 */
	public String create(int id) {
		// Prayer types have a two-letter prefix and two digits, the others one letter and three,
		// so names are always four characters. The id is clamped: 7 gives P007, 1234 gives P999,
		// -5 gives P000, and 150 for PRAYER_TIME_TABLE gives PT99.
		return (value == FileType.PRAYER_TIME_CONFIG.value || value == FileType.PRAYER_TIME_TABLE.value) 
				?ch+new DecimalFormat("00").format(Math.min(Math.max(0, id), 99)) 
						:ch+new DecimalFormat("000").format(Math.min(Math.max(0, id), 999));
	}
	
	/**
	 * Checks that the name is 4 bytes long and made of this type's prefix and a number.
	 * @param name file name
	 * @return true if the name fits this type
	 */
	public boolean validate(String name) {
		// Length is counted in bytes of the platform charset, so a non-ASCII name may fail even at
		// four characters.
		if (name.getBytes().length != 4) {
			return false;
		}

		// The prayer types are tested against their two-letter prefix; every other type
		// goes through the one-character check below.
		if (value == FileType.PRAYER_TIME_CONFIG.value || value == FileType.PRAYER_TIME_TABLE.value) {
			if (!name.startsWith(ch)) {
				return false;
			}
			try {
				Integer.parseInt(name.substring(2));
			} catch (Exception e) {
				return false;
			}
			return true;
		}

		// Only the first character is compared against ch.
		if (!ch.equals(name.substring(0, 1))) return false;
		try {
			// parseInt also accepts a sign, so "P-12" or "P+01" passes.
			Integer.parseInt(name.substring(1));
		} catch(Exception ex) {
			return false;
		}
		return true;
	}
	
	public static FileType typeOf(byte value) {
		switch (value) {
		case 0x00:
			return PROGRAM;
		case 0x01:
			return CONTROL_CONFIG;
		case 0x02:
			return SCAN_CONFIG;
		case 0x03:
			return PLAYING_LIST;
		case 0x04:
			return FIRMWARE;
		case 0x05:
			return FONT_LIBRARY;
		case 0x06:
			return LOG_FILE;
		case 0x07:
			return INFO_LIBRARY;
		case 0x08:
			return CUSTOMIZE;
		case 0x10:
			return PRAYER_TIME_TABLE;
		case 0x11:
			return PRAYER_TIME_CONFIG;
		}
		
		return null;
	}
	
}
