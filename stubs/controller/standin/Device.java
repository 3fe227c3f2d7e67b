/*
 * Part of the controller stand-in (see StandIn): a stand-in for an LED controller, not the device.
 */
package standin;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import milato.bx05.message.Request;

import uia.comm.MessageManager;
import uia.comm.protocol.Protocol;
import uia.message.DataExFactory;
import uia.utils.ByteUtils;

/**
 * The generation-specific part of the stand-in: the project's own framing for that generation, its
 * message domain and names, and the answer to each request from the state.
 */
abstract class Device {

	/** Answers one decoded request. */
	interface Handler<T> {
		Object answer(T request) throws Exception;
	}

	final ControllerState state;

	/** Unframes what is read and frames what is written. */
	final MessageManager mgr;

	/** Cuts the byte stream into frames. */
	final Protocol<Object> protocol;

	/** The generation's message domain, and the package of its message classes. */
	private final String domain, messages;

	/** Request name by its command bytes ("A2-05"). */
	private final Map<String, String> names = new HashMap<String, String>();

	private final Map<String, Handler<Object>> handlers = new HashMap<String, Handler<Object>>();

	/**
	 * @param mgrClass the generation's framing manager, whose constructor the SDK keeps to its own
	 *            package
	 * @param protocolClass the framing manager whose createProtocol() cuts the frames
	 * @param domain the message domain
	 * @param messages the package of the message classes, with a dot
	 */
	@SuppressWarnings("unchecked")
	Device(ControllerState state, Class<? extends MessageManager> mgrClass, Class<? extends MessageManager> protocolClass,
			String domain, String messages) throws Exception {
		this.state = state;
		Constructor<? extends MessageManager> c = mgrClass.getDeclaredConstructor();
		c.setAccessible(true);
		this.mgr = c.newInstance();
		Method m = protocolClass.getDeclaredMethod("createProtocol");
		m.setAccessible(true);
		this.protocol = (Protocol<Object>) m.invoke(null);
		this.domain = domain;
		this.messages = messages;
	}

	/**
	 * Answers one unframed request.
	 *
	 * @return the unframed reply, or null when the controller stays silent
	 */
	abstract byte[] answer(byte[] request) throws Exception;

	/** The unframed frame a controller sends on its own to announce itself to a server. */
	abstract byte[] heartbeat() throws Exception;

	/** The generation's NACK with this error, the name of an ErrorType constant. */
	abstract Object nack(String error);

	/** Takes a request by its command bytes, both pairs of those that have an ofs flag. */
	@SuppressWarnings("unchecked")
	<T> void on(String name, Handler<T> handler) throws Exception {
		List<Object> requests = new ArrayList<Object>();
		requests.add(create(this.messages + name));
		try {
			Constructor<?> ofs = Class.forName(this.messages + name).getDeclaredConstructor(boolean.class);
			ofs.setAccessible(true);
			requests.add(ofs.newInstance(true));
			requests.add(ofs.newInstance(false));
		} catch (NoSuchMethodException ex) {
			// no ofs flag
		}
		for (Object r : requests) {
			Request request = (Request) r;
			this.names.put(ByteUtils.toHexString(new byte[] { (byte) request.getCmdGroup(), (byte) request.getCmd() }, "-"),
					name);
		}
		this.handlers.put(name, (Handler<Object>) handler);
	}

	/**
	 * The reply to a request's body from its handler: NACK NOCMD for a command it does not know,
	 * CMD_PARAM for one it cannot read, and the error a handler refuses with.
	 */
	Object reply(byte[] body) throws Exception {
		String name = body.length < 3 ? null : this.names.get(ByteUtils.toHexString(new byte[] { body[1], body[2] }, "-"));
		if (name == null) {
			return nack("NOCMD");
		}
		Object req;
		try {
			req = DataExFactory.deserialize(this.domain, name, body);
		} catch (Exception ex) {
			req = null;
		}
		try {
			return req == null ? nack("CMD_PARAM") : this.handlers.get(name).answer(req);
		} catch (ControllerState.Refused ex) {
			return nack(ex.error);
		}
	}

	/**
	 * The requests that bracket a transfer and that read files and the directory, whose beans have
	 * the same properties in both generations.
	 */
	void onFileReads() throws Exception {
		final ControllerState s = this.state;
		on("ofs.StartFileTransf", (Object r) -> message("global.ACK"));
		on("ofs.EndFileTransf", (Object r) -> message("global.ACK"));
		on("ofs.StartReadFile", (Object r) -> message("ofs.ReturnFileInfo", "fileSize", s.file(get(r, "fileName")).data.length));
		on("ofs.ReadFileBlock", (Object r) -> {
			String name = get(r, "fileName");
			int offset = get(r, "blockOffset");
			byte[] data = s.readBlock(name, offset);
			return message("ofs.ReturnFileBlock", "fileName", name, "blockOffset", offset, "data", data, "lastBlockFlag",
					s.readToEnd() ? 1 : 0);
		});
		on("ofs.StartReadDir", (Object r) -> message("ofs.ReturnDirSize", "dirNum",
				s.startDir(this.<Byte> get(r, "fileType") & 0xFF, get(r, "dirSize"))));
		on("ofs.ReadDirBlock", (Object r) -> {
			int offset = get(r, "dirOffset");
			List<Object> files = new ArrayList<Object>();
			for (Map.Entry<String, ControllerState.StoredFile> file : s.dirBlock(offset)) {
				files.add(message("ofs.ReturnDirBlock$FileInfo", "fileName", file.getKey(), "fileLen",
						file.getValue().data.length));
			}
			offset += files.size();
			return message("ofs.ReturnDirBlock", "files", files, "dirOffset", offset, "lastBlockFlag",
					s.dirBlock(offset).isEmpty() ? 1 : 0);
		});
	}

	/** A message bean of this generation by its name, its properties set from pairs of name and value. */
	Object message(String name, Object... properties) throws Exception {
		Object bean = create(this.messages + name);
		for (int i = 0; i < properties.length; i += 2) {
			String setter = "set" + Character.toUpperCase(((String) properties[i]).charAt(0)) + ((String) properties[i]).substring(1);
			for (Method m : bean.getClass().getMethods()) {
				if (m.getName().equals(setter) && m.getParameterTypes().length == 1) {
					m.invoke(bean, properties[i + 1]);
				}
			}
		}
		return bean;
	}

	/**
	 * A reply of this generation by its name (led.ReturnControllerStatus, or the 6th's
	 * tcp.ReturnNetwork), holding the controller's state now: on/off, brightness, timing, locks,
	 * programs and clock.
	 *
	 * @param programType the generation's program file type
	 */
	Object status(String name, int programType) throws Exception {
		ControllerState s = this.state;
		List<String> programs = s.names(programType);
		Calendar cal = Calendar.getInstance();
		cal.setTime(s.clock());
		return message(name, "currentOnOffStatus", s.on ? 1 : 0,
				"brightnessMode", s.brightnessMode,
				"currentBrigtness", s.currentBrightness(),
				"timingOnOff", s.timing.isEmpty() ? 0 : 1,
				"screenLockStatus", s.screenLocked ? 1 : 0,
				"programLockStatus", s.lockedProgram == null ? 0 : 1,
				"programNum", programs.size(),
				"currentProgram", s.lockedProgram != null ? s.lockedProgram : programs.isEmpty() ? "" : programs.get(0),
				"rtcYear", cal.get(Calendar.YEAR),
				"rtcMonth", cal.get(Calendar.MONTH) + 1,
				"rtcDate", cal.get(Calendar.DAY_OF_MONTH),
				"rtcHour", cal.get(Calendar.HOUR_OF_DAY),
				"rtcMinute", cal.get(Calendar.MINUTE),
				"rtcSecond", cal.get(Calendar.SECOND),
				"rtcWeek", (cal.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1);
	}

	/** A property of a message bean, by its getter. */
	@SuppressWarnings("unchecked")
	<T> T get(Object bean, String property) throws Exception {
		return (T) bean.getClass().getMethod("get" + Character.toUpperCase(property.charAt(0)) + property.substring(1))
				.invoke(bean);
	}

	/** Creates a message bean through its no-arg constructor, whatever its visibility. */
	static Object create(String className) throws Exception {
		Constructor<?> c = Class.forName(className).getDeclaredConstructor();
		c.setAccessible(true);
		return c.newInstance();
	}
}
