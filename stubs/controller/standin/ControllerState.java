/*
 * Part of the controller stand-in (see StandIn): a stand-in for an LED controller, not the device.
 */
package standin;

import java.nio.charset.Charset;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * What a controller holds, whatever its generation: the device answers every request from here and
 * writes every setting here. A test may read and change the fields between requests.
 */
public class ControllerState {

	/** A file as it was written: its type, its bytes and the CRC it came with. */
	public static class StoredFile {
		public final int type;
		public final byte[] data;
		public final byte[] crc;

		public StoredFile(int type, byte[] data, byte[] crc) {
			this.type = type;
			this.data = data;
			this.crc = crc;
		}
	}

	/** A request the controller turns down, with its error: the name of an ErrorType constant. */
	public static class Refused extends Exception {
		private static final long serialVersionUID = 1L;

		public final String error;

		public Refused(String error) {
			super(error);
			this.error = error;
		}
	}

	public static final Charset TEXT = Charset.forName("GB2312");

	/** Flash size, in bytes, that the files share. */
	public long flashSize = 8 << 20;

	// what the card is
	public byte[] controllerType;
	public String firmwareName = "F000";
	public String firmwareVersion = "SIM 1.0";
	public String firmwareDate = "2019-08-08 00:00:00";
	public byte[] fpgaVersion = { 1, 0, 0, 0 };
	public String copyright = "LED controller stand-in";
	public byte[] barcode = "SIM0000000000001".getBytes(TEXT);
	public byte[] controllerId = { 0x53, 0x49, 0x4D, 0x01 };
	public byte[] mac = { 0x02, 0x00, 0x00, 0x00, 0x00, 0x01 };

	// the screen parameters
	public boolean configured = true;
	public int width = 128;
	public int height = 32;
	/** The colour code the ping reply carries (1 single colour, 3 double, 7 triple, 0xFF full). */
	public int color = 1;
	public int colorCodec;
	public byte[] address = { 0x01, 0x00 };

	// the network
	public int ipMode = 2;
	public byte[] ip = { 127, 0, 0, 1 };
	public byte[] subnetMask = { (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, 0 };
	public byte[] gateway = new byte[4];
	public int port;
	public int serverMode;
	public byte[] serverIp = { 127, 0, 0, 1 };
	public int serverPort;
	/** Seconds between two heartbeats while dialled in. */
	public int heartBeatInterval = 30;
	/**
	 * Dialled in through a GPRS modem (5th generation): it announces itself with "tel" and its net
	 * id, the barcode, and beats with "ack".
	 */
	public boolean gprs;

	// the settings a factory reset restores
	public int brightnessMode;
	public byte[] brightness;
	public boolean on;
	public boolean screenLocked;
	public String lockedProgram;
	public int programLockDuration;
	public long clockOffset;
	public List<int[]> timing;
	public String name;
	public boolean irRemote;
	public boolean cleanScreen;
	public boolean saveProgramSch;
	public byte[] ioPins;
	public int modbusMode1;
	public int modbusMode2;

	/** The files in flash, by name, in the order they were first written. */
	public final Map<String, StoredFile> files = new LinkedHashMap<String, StoredFile>();

	/** The dynamic areas shown, by id, as the request carried each. */
	public final Map<Integer, Object> dynamicAreas = new TreeMap<Integer, Object>();

	/** Bytes a read answer carries at most. */
	public int readBlock = 1024;

	// the last transfer: 'W' or 'R', the file, its CRC, and the bytes done
	public byte transferRw;
	public String transferFile;
	public byte[] transferCrc = new byte[4];
	public int transferOffset;

	private StoredFile writing;

	private List<Map.Entry<String, StoredFile>> dir = new ArrayList<Map.Entry<String, StoredFile>>();

	private int dirSize = 1;

	/** While set, the controller hears requests but answers none, as a hung device. */
	public volatile boolean mute;

	/** How many more requests it hears but does not answer, as a controller set to another speed. */
	public volatile int unanswered;

	public ControllerState() {
		factoryReset();
	}

	/** Restores the settings; the screen parameters, the address and the files stay. */
	public void factoryReset() {
		brightnessMode = 0;
		brightness = new byte[48];
		Arrays.fill(brightness, (byte) 15);
		on = true;
		screenLocked = false;
		lockedProgram = null;
		programLockDuration = 0;
		clockOffset = 0;
		timing = new ArrayList<int[]>();
		name = "";
		irRemote = false;
		cleanScreen = false;
		saveProgramSch = true;
		ioPins = new byte[11];
		modbusMode1 = 0;
		modbusMode2 = 0;
	}

	/** The controller's clock, running on from the last correction. */
	public Date clock() {
		return new Date(System.currentTimeMillis() + clockOffset);
	}

	/**
	 * The brightness level now: in modes 0 and 1 the half-hour slot of the controller's clock; in
	 * the sensor modes the level for the lowest light (byte 32), as no sensor is fitted here.
	 */
	public int currentBrightness() {
		if (brightnessMode >= 2) {
			return brightness[32] & 0xFF;
		}
		Calendar cal = Calendar.getInstance();
		cal.setTime(clock());
		int slot = cal.get(Calendar.HOUR_OF_DAY) * 2 + cal.get(Calendar.MINUTE) / 30;
		return brightness[slot % brightness.length] & 0xFF;
	}

	/** Takes the network settings: mode 2 client, 3 server; the server the controller dials. */
	public void network(int ipMode, byte[] ip, byte[] subnetMask, byte[] gateway, int port, int serverMode,
			byte[] serverIp, int serverPort) {
		this.ipMode = ipMode;
		this.ip = ip;
		this.subnetMask = subnetMask;
		this.gateway = gateway;
		this.port = port;
		this.serverMode = serverMode;
		this.serverIp = serverIp;
		this.serverPort = serverPort;
	}

	/** Locks a program for a duration, or unlocks it if it is the one locked. */
	public void lockProgram(String name, boolean locked, int duration) {
		if (locked) {
			lockedProgram = name;
			programLockDuration = duration;
		} else if (name.equals(lockedProgram)) {
			lockedProgram = null;
		}
	}

	/** Sets the clock; a date or time that does not exist is refused. */
	public void setClock(int year, int month, int day, int hour, int minute, int second) throws Refused {
		Calendar cal = Calendar.getInstance();
		cal.setLenient(false);
		cal.clear();
		cal.set(year, month - 1, day, hour, minute, second);
		try {
			clockOffset = cal.getTimeInMillis() - System.currentTimeMillis();
		} catch (IllegalArgumentException ex) {
			throw new Refused("DATE_TIME_FORMAT");
		}
	}

	/** Runs the firmware of a file, which must be of the firmware type. */
	public void activateFirmware(String name, int firmwareType) throws Refused {
		if (file(name).type != firmwareType) {
			throw new Refused("FILE_TYPE");
		}
		firmwareName = name;
	}

	/** Bytes left in flash. */
	public long free() {
		long free = flashSize;
		for (StoredFile file : files.values()) {
			free -= file.data.length;
		}
		return free;
	}

	/** The names of the files of these types, in the order they were written. */
	public List<String> names(int... types) {
		List<String> names = new ArrayList<String>();
		for (Map.Entry<String, StoredFile> file : files.entrySet()) {
			for (int type : types) {
				if (file.getValue().type == type) {
					names.add(file.getKey());
				}
			}
		}
		return names;
	}

	/** Takes the start of a file; its blocks follow. An empty file is stored at once. */
	public void startWrite(String name, int type, int length, boolean overwrite, byte[] crc) throws Refused {
		StoredFile old = files.get(name);
		if (old != null && !overwrite) {
			throw new Refused("FILE_EXIST");
		}
		if (length > free() + (old == null ? 0 : old.data.length)) {
			throw new Refused("MEMORY_VOLUME");
		}
		writing = new StoredFile(type, new byte[length], crc);
		transfer('W', name, crc, 0);
		if (length == 0) {
			files.put(name, writing);
		}
	}

	/**
	 * Takes the next block of the file being written; the last one stores the file.
	 *
	 * @return the file, once stored; else null
	 */
	public StoredFile writeBlock(String name, int offset, byte[] data, boolean last) throws Refused {
		if (writing == null || !name.equals(transferFile) || transferRw != 'W') {
			throw new Refused("FILE_NOT_EXIST");
		}
		if (offset != transferOffset) {
			throw new Refused("FILE_BLOCK_SUM");
		}
		int end = offset + data.length;
		if (end > writing.data.length || last && end != writing.data.length) {
			throw new Refused("FILE_DOWNLOAD");
		}
		System.arraycopy(data, 0, writing.data, offset, data.length);
		transferOffset = end;
		StoredFile stored = last ? writing : null;
		if (last) {
			files.put(name, writing);
			writing = null;
		}
		return stored;
	}

	public StoredFile file(String name) throws Refused {
		StoredFile file = files.get(name);
		if (file == null) {
			throw new Refused("FILE_NOT_EXIST");
		}
		return file;
	}

	/** The block of a file from offset on, readBlock bytes at most. */
	public byte[] readBlock(String name, int offset) throws Refused {
		StoredFile file = file(name);
		if (offset < 0 || offset > file.data.length) {
			throw new Refused("FILE_BLOCK_SUM");
		}
		byte[] block = Arrays.copyOfRange(file.data, offset, Math.min(file.data.length, offset + readBlock));
		transfer('R', name, file.crc, offset + block.length);
		return block;
	}

	/** Whether the last block read ended its file. */
	public boolean readToEnd() {
		return transferRw == 'R' && transferOffset == files.get(transferFile).data.length;
	}

	private void transfer(char rw, String name, byte[] crc, int offset) {
		transferRw = (byte) rw;
		transferFile = name;
		transferCrc = crc;
		transferOffset = offset;
	}

	/**
	 * Starts a listing of the files of a type, or of all with type 0xFF, dirSize to a block.
	 *
	 * @return how many files it holds
	 */
	public int startDir(int type, int dirSize) {
		dir = new ArrayList<Map.Entry<String, StoredFile>>();
		for (Map.Entry<String, StoredFile> file : files.entrySet()) {
			if (type == 0xFF || file.getValue().type == type) {
				dir.add(new AbstractMap.SimpleEntry<String, StoredFile>(file));
			}
		}
		this.dirSize = Math.max(1, dirSize);
		return dir.size();
	}

	/** The files of the listing from offset on, dirSize at most. */
	public List<Map.Entry<String, StoredFile>> dirBlock(int offset) {
		return dir.subList(Math.min(offset, dir.size()), Math.min(offset + dirSize, dir.size()));
	}

	/** Deletes the files named; none named, every file of these types. */
	public void delete(List<String> names, int... allTypes) {
		files.keySet().removeAll(names.isEmpty() ? names(allTypes) : names);
	}

	/** Deletes the dynamic areas of these ids, or all. */
	public void deleteDynamic(boolean all, List<Integer> ids) {
		if (all) {
			dynamicAreas.clear();
		} else {
			dynamicAreas.keySet().removeAll(ids);
		}
	}

	/** A configuration written sets the screen parameters the ping reply carries. */
	public void configure(int width, int height, int color, int colorCodec, byte[] address) {
		this.width = width;
		this.height = height;
		this.color = color;
		this.colorCodec = colorCodec;
		this.address = address;
		this.configured = true;
	}
}
