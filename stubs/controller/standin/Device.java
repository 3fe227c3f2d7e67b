/*
 * Part of the controller stand-in (see StandIn): a stand-in for an LED controller, not the device.
 */
package standin;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import uia.comm.MessageManager;
import uia.comm.protocol.Protocol;

/**
 * The generation-specific part of the stand-in: the project's own framing for that generation, its
 * message domain and names, and the answer to each request from the state.
 */
abstract class Device {

	final ControllerState state;

	/** Unframes what is read and frames what is written. */
	final MessageManager mgr;

	/** Cuts the byte stream into frames. */
	final Protocol<Object> protocol;

	/**
	 * @param mgrClass the generation's framing manager, whose constructor and createProtocol() the
	 *            SDK keeps to its own package
	 */
	@SuppressWarnings("unchecked")
	Device(ControllerState state, Class<? extends MessageManager> mgrClass) throws Exception {
		this.state = state;
		Constructor<? extends MessageManager> c = mgrClass.getDeclaredConstructor();
		c.setAccessible(true);
		this.mgr = c.newInstance();
		Method m = mgrClass.getDeclaredMethod("createProtocol");
		m.setAccessible(true);
		this.protocol = (Protocol<Object>) m.invoke(null);
	}

	/**
	 * Answers one unframed request.
	 *
	 * @return the unframed reply, or null when the controller stays silent
	 */
	abstract byte[] answer(byte[] request) throws Exception;

	/** The unframed frame a controller sends on its own to announce itself to a server. */
	abstract byte[] heartbeat() throws Exception;

	/** Creates a message bean through its no-arg constructor, whatever its visibility. */
	static Object create(String className) throws Exception {
		Constructor<?> c = Class.forName(className).getDeclaredConstructor();
		c.setAccessible(true);
		return c.newInstance();
	}
}
