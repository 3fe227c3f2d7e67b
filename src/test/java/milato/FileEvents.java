package milato;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The events a file writer or reader of either generation raises, one line each: the event's
 * name, then its arguments after the owner; an exception as its error's name where the controller
 * refused, else as its message; data as its length.
 */
public class FileEvents implements InvocationHandler {

	private final BlockingQueue<String> lines = new LinkedBlockingQueue<String>();

	private final Object listener;

	/**
	 * @param files the generation's file package, "milato.bx05.file" or "milato.bx06.file"
	 */
	public FileEvents(String files) throws ClassNotFoundException {
		// One proxy serves both listener interfaces, so the same object goes to a writer or a
		// reader; a wrong package name throws ClassNotFoundException.
		this.listener = Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {
				Class.forName(files + ".BxFileWriterListener"), Class.forName(files + ".BxFileReaderListener") }, this);
	}

	/** The listener to hand a writer or a reader. */
	@SuppressWarnings("unchecked")
	public <T> T listener() {
		return (T) this.listener;
	}

	/** The next event that starts with this word. */
	public String next(String word) throws InterruptedException {
		// Each poll waits up to 5 seconds; lines not starting with the word are dropped, so an
		// earlier event cannot be asked for afterwards.
		for (String line; (line = this.lines.poll(5, TimeUnit.SECONDS)) != null;) {
			if (line.startsWith(word)) {
				return line;
			}
		}
		throw new AssertionError("no " + word);
	}

	@Override
	public Object invoke(Object proxy, Method method, Object[] args) throws Exception {
		// equals and hashCode are answered by identity, so code that compares or hashes the
		// listener still works.
		if (method.getName().equals("equals")) {
			return proxy == args[0];
		} else if (method.getName().equals("hashCode")) {
			return System.identityHashCode(proxy);
		}
		StringBuilder line = new StringBuilder(method.getName());
		// Index 0, the owner, is left out.
		for (int i = 1; args != null && i < args.length; i++) {
			Object arg = args[i];
			if (arg instanceof byte[]) {
				arg = ((byte[]) arg).length;
			} else if (arg instanceof Exception) {
				try {
					// An exception with a public enum field named error prints that constant's
					// name, e.g. FILE_NOT_EXIST; other reflection failures propagate.
					arg = ((Enum<?>) arg.getClass().getField("error").get(arg)).name();
				} catch (NoSuchFieldException ex) {
					arg = ((Exception) arg).getMessage();
				}
			}
			line.append(' ').append(arg);
		}
		this.lines.add(line.toString());
		return null;
	}
}
