/*
 * Replacement of the uia.message library, which no registry serves. Written from this project's
 * callers (see README).
 */
package uia.message;

import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import uia.message.codec.BlockCodec;
import uia.message.codec.BlockCodecException;
import uia.message.fx.ValueFx;

/**
 * The definitions of one domain as read from its document, and the walk that writes or reads a
 * bean by them. The format is described in DataExFactory.
 */
final class Blocks {

	private static final Charset LATIN1 = Charset.forName("ISO-8859-1");

	private Blocks() {
	}

	/** One domain's messages, runs and codecs; not changed once parsed. */
	static final class Domain {
		final Map<String, Message> messages = new HashMap<String, Message>();
		final Map<String, List<Block>> runs = new HashMap<String, List<Block>>();
		final Map<String, BlockCodec<Object>> codecs = new HashMap<String, BlockCodec<Object>>();
		final List<BlockCodec<Object>> all = new ArrayList<BlockCodec<Object>>();

		BlockCodec<Object> codecFor(Class<?> type) {
			return type == null ? null : this.codecs.get(wrap(type).getName());
		}
	}

	static final class Message {
		final Class<?> type;
		final List<Block> blocks;

		Message(Class<?> type, List<Block> blocks) {
			this.type = type;
			this.blocks = blocks;
		}
	}

	/** State of one serialize or deserialize call: the parsed map and the byte buffer. */
	static final class Ctx {
		final Domain domain;
		final Message message;
		final String id;
		final Map<String, Object> parsed = new HashMap<String, Object>();
		String block;
		byte[] buf;
		int bitPos;

		Ctx(Domain domain, Message message, String id, byte[] buf) {
			this.domain = domain;
			this.message = message;
			this.id = id;
			this.buf = buf;
		}

		String where() {
			return this.id + (this.block == null ? "" : ", block " + this.block);
		}

		BlockCodecException fail(Exception ex) {
			Throwable t = ex instanceof InvocationTargetException && ex.getCause() != null ? ex.getCause() : ex;
			return new BlockCodecException(where() + ": " + (t instanceof BlockCodecException ? t.getMessage() : t.toString()), t);
		}

		byte[] result() {
			return Arrays.copyOf(this.buf, (this.bitPos + 7) / 8);
		}

		void align() {
			this.bitPos = (this.bitPos + 7) & ~7;
		}

		int remaining() {
			return this.buf.length - (this.bitPos + 7) / 8;
		}

		private void ensure(int size) {
			if (size > this.buf.length) {
				this.buf = Arrays.copyOf(this.buf, Math.max(size, this.buf.length * 2));
			}
		}

		void putBytes(byte[] b) {
			align();
			ensure(this.bitPos / 8 + b.length);
			System.arraycopy(b, 0, this.buf, this.bitPos / 8, b.length);
			this.bitPos += b.length * 8;
		}

		void putBits(long v, int n) {
			ensure((this.bitPos + n + 7) / 8);
			for (int i = 0; i < n; i++, this.bitPos++) {
				if (((v >>> i) & 1) != 0) {
					this.buf[this.bitPos >> 3] |= 1 << (this.bitPos & 7);
				}
			}
		}

		byte[] take(int n) throws BlockCodecException {
			align();
			if (n < 0 || n > remaining()) {
				throw new BlockCodecException("needs " + n + " bytes at byte " + this.bitPos / 8 + ", " + remaining() + " left");
			}
			byte[] b = Arrays.copyOfRange(this.buf, this.bitPos / 8, this.bitPos / 8 + n);
			this.bitPos += n * 8;
			return b;
		}

		long takeBits(int n) throws BlockCodecException {
			if (this.bitPos + n > this.buf.length * 8L) {
				throw new BlockCodecException("needs " + n + " bits at byte " + this.bitPos / 8 + ", data ends");
			}
			long v = 0;
			for (int i = 0; i < n; i++, this.bitPos++) {
				if (((this.buf[this.bitPos >> 3] >> (this.bitPos & 7)) & 1) != 0) {
					v |= 1L << i;
				}
			}
			return v;
		}

		/** The value of an earlier block, as a size or a count. */
		int number(String name) throws BlockCodecException {
			if (!this.parsed.containsKey(name)) {
				throw new BlockCodecException("no block " + name + " before this one");
			}
			long v = unsigned(this.parsed.get(name));
			if (v < 0 || v > Integer.MAX_VALUE) {
				throw new BlockCodecException("block " + name + " holds " + v + ", not a size");
			}
			return (int) v;
		}

		Property property(Object bean, String name) throws BlockCodecException {
			Property p = Property.of(bean.getClass(), name);
			if (p == null) {
				throw new BlockCodecException(bean.getClass().getName() + " has no property " + name);
			}
			return p;
		}
	}

	static Ctx ctx(Domain d, String domain, String id, Map<String, Object> initialValues, byte[] data)
			throws BlockCodecException {
		if (d == null) {
			throw new BlockCodecException("domain " + domain + " is not registered");
		}
		Message m = d.messages.get(id);
		if (m == null) {
			throw new BlockCodecException(domain + " has no message " + id);
		}
		Ctx c = new Ctx(d, m, domain + "/" + id, data == null ? new byte[64] : data);
		if (initialValues != null) {
			c.parsed.putAll(initialValues);
		}
		for (BlockCodec<Object> codec : d.all) {
			codec.reset();
		}
		return c;
	}

	static void write(Ctx c, List<Block> blocks, Object bean) throws Exception {
		for (Block b : blocks) {
			b.write(c, bean);
		}
	}

	static void read(Ctx c, List<Block> blocks, Object bean) throws Exception {
		for (Block b : blocks) {
			b.read(c, bean);
		}
	}

	static Object create(Class<?> type) throws Exception {
		Constructor<?> k = type.getDeclaredConstructor();
		k.setAccessible(true);
		return k.newInstance();
	}

	/*--------------------------------------------------------------------------------------- blocks */

	abstract static class Block {
		final String name;

		Block(String name) {
			this.name = name;
		}

		abstract void write(Ctx c, Object bean) throws Exception;

		abstract void read(Ctx c, Object bean) throws Exception;
	}

	/** The size of one value: fixed bytes or bits, another block's value, a ValueFx, or the rest. */
	static final class Size {
		int bytes = -1;
		int bits;
		String ref;
		ValueFx fx;
		boolean rest;
	}

	static final class Value extends Block {
		final Size size;
		final BlockCodec<Object> codec;
		final Charset charset;
		final Long constant;

		Value(String name, Size size, BlockCodec<Object> codec, Charset charset, Long constant) {
			super(name);
			this.size = size;
			this.codec = codec;
			this.charset = charset;
			this.constant = constant;
		}

		private Class<?> constantType() {
			return this.size.bytes > 4 || this.size.bits > 32 ? long.class : int.class;
		}

		@Override
		void write(Ctx c, Object bean) throws Exception {
			c.block = this.name;
			Object v;
			Class<?> type;
			if (this.constant != null) {
				type = constantType();
				v = value(this.constant, type);
			} else {
				Property p = c.property(bean, this.name);
				v = p.get(bean);
				type = p.type;
			}
			put(c, this.name, v, type, this.size, this.codec, this.charset);
			c.parsed.put(this.name, v);
		}

		@Override
		void read(Ctx c, Object bean) throws Exception {
			c.block = this.name;
			if (this.constant != null) {
				c.parsed.put(this.name, take(c, this.name, constantType(), this.size, this.codec, this.charset));
				return;
			}
			Property p = c.property(bean, this.name);
			Object v = take(c, this.name, p.type, this.size, this.codec, this.charset);
			p.set(bean, v);
			c.parsed.put(this.name, v);
		}
	}

	static final class Struct extends Block {
		final Class<?> type;
		final List<Block> blocks;

		Struct(String name, Class<?> type, List<Block> blocks) {
			super(name);
			this.type = type;
			this.blocks = blocks;
		}

		@Override
		void write(Ctx c, Object bean) throws Exception {
			c.block = this.name;
			Property p = c.property(bean, this.name);
			Object v = p.get(bean);
			if (v == null) {
				v = create(this.type != null ? this.type : p.type);
			}
			Blocks.write(c, this.blocks, v);
			c.parsed.put(this.name, v);
		}

		@Override
		void read(Ctx c, Object bean) throws Exception {
			c.block = this.name;
			Property p = c.property(bean, this.name);
			Object v = create(this.type != null ? this.type : p.type);
			Blocks.read(c, this.blocks, v);
			p.set(bean, v);
			c.parsed.put(this.name, v);
		}
	}

	static final class ListBlock extends Block {
		final int count;
		final String countRef;
		final Class<?> type;
		final List<Block> blocks;
		final Size size;
		final BlockCodec<Object> codec;
		final Charset charset;

		ListBlock(String name, String count, Class<?> type, List<Block> blocks, Size size, BlockCodec<Object> codec,
				Charset charset) {
			super(name);
			this.count = count != null && isNumber(count) ? Integer.decode(count) : -1;
			this.countRef = count != null && !isNumber(count) ? count : null;
			this.type = type;
			this.blocks = blocks;
			this.size = size;
			this.codec = codec;
			this.charset = charset;
		}

		private Class<?> elementType(Property p) {
			if (this.type != null) {
				return this.type;
			}
			if (p.generic instanceof ParameterizedType) {
				return raw(((ParameterizedType) p.generic).getActualTypeArguments()[0]);
			}
			return Object.class;
		}

		@Override
		void write(Ctx c, Object bean) throws Exception {
			c.block = this.name;
			Property p = c.property(bean, this.name);
			List<?> list = (List<?>) p.get(bean);
			if (list == null) {
				list = new ArrayList<Object>();
			}
			Class<?> type = elementType(p);
			for (Object e : list) {
				c.block = this.name;
				if (this.size != null) {
					put(c, this.name, e, type, this.size, this.codec, this.charset);
				} else {
					Blocks.write(c, this.blocks, e != null ? e : create(type));
				}
			}
			c.parsed.put(this.name, list);
		}

		@Override
		void read(Ctx c, Object bean) throws Exception {
			c.block = this.name;
			Property p = c.property(bean, this.name);
			Class<?> type = elementType(p);
			int n = this.countRef != null ? c.number(this.countRef) : this.count;
			List<Object> list = new ArrayList<Object>();
			for (int i = 0; n < 0 ? c.remaining() > 0 : i < n; i++) {
				c.block = this.name;
				int at = c.bitPos;
				if (this.size != null) {
					list.add(take(c, this.name, type, this.size, this.codec, this.charset));
				} else {
					Object e = create(type);
					Blocks.read(c, this.blocks, e);
					list.add(e);
				}
				if (n < 0 && c.bitPos == at) {
					throw new BlockCodecException("an element of list " + this.name + " takes no bytes");
				}
			}
			p.set(bean, list);
			c.parsed.put(this.name, list);
		}
	}

	static final class Use extends Block {
		Use(String run) {
			super(run);
		}

		@Override
		void write(Ctx c, Object bean) throws Exception {
			Blocks.write(c, c.domain.runs.get(this.name), bean);
		}

		@Override
		void read(Ctx c, Object bean) throws Exception {
			Blocks.read(c, c.domain.runs.get(this.name), bean);
		}
	}

	static final class If extends Block {
		final String op;
		final long n;
		final List<Block> blocks;

		If(String block, String op, long n, List<Block> blocks) {
			super(block);
			this.op = op;
			this.n = n;
			this.blocks = blocks;
		}

		private boolean holds(Ctx c) throws BlockCodecException {
			if (!c.parsed.containsKey(this.name)) {
				throw new BlockCodecException("If: no block " + this.name + " before this one");
			}
			long v = unsigned(c.parsed.get(this.name));
			if ("equals".equals(this.op)) {
				return v == this.n;
			}
			return "notEquals".equals(this.op) ? v != this.n : (v & this.n) != 0;
		}

		@Override
		void write(Ctx c, Object bean) throws Exception {
			if (holds(c)) {
				Blocks.write(c, this.blocks, bean);
			}
		}

		@Override
		void read(Ctx c, Object bean) throws Exception {
			if (holds(c)) {
				Blocks.read(c, this.blocks, bean);
			}
		}
	}

	/*--------------------------------------------------------------------------------------- values */

	static void put(Ctx c, String name, Object v, Class<?> type, Size s, BlockCodec<Object> codec, Charset cs)
			throws Exception {
		Class<?> t = type == null || type == Object.class ? (v == null ? null : v.getClass()) : type;
		BlockCodec<Object> cd = codec != null ? codec : c.domain.codecFor(t);
		if (s.bits > 0) {
			c.putBits(cd != null ? le(cd.encode(v == null ? cd.zeroValue() : v, s.bits)) : number(v), s.bits);
			return;
		}
		int n = s.rest ? -1 : s.bytes >= 0 ? s.bytes : s.ref != null ? c.number(s.ref) : s.fx.encode(name, v, c.parsed);
		if (n < 0 && !s.rest) {
			throw new BlockCodecException("size " + n);
		}
		byte[] b = cd != null ? cd.encode(v == null ? cd.zeroValue() : v, Math.max(n, 0) * 8) : bytes(v, t, n, cs);
		c.putBytes(n < 0 || b.length == n ? b : Arrays.copyOf(b, n));
	}

	static Object take(Ctx c, String name, Class<?> type, Size s, BlockCodec<Object> codec, Charset cs)
			throws Exception {
		BlockCodec<Object> cd = codec != null ? codec : c.domain.codecFor(type);
		if (s.bits > 0) {
			long x = c.takeBits(s.bits);
			return cd != null ? cd.decode(le(x, (s.bits + 7) / 8), s.bits) : value(x, type);
		}
		c.align();
		int n = s.rest ? c.remaining() : s.bytes >= 0 ? s.bytes : s.ref != null ? c.number(s.ref)
				: s.fx.decode(name, c.buf, c.parsed, c.bitPos / 8, 0);
		byte[] b = c.take(n);
		return cd != null ? cd.decode(b, n * 8) : value(b, type, cs);
	}

	private static byte[] bytes(Object v, Class<?> t, int n, Charset cs) throws BlockCodecException {
		if (t == null) {
			return new byte[Math.max(n, 0)];
		}
		if (t == byte[].class) {
			return v == null ? new byte[0] : (byte[]) v;
		}
		if (t == String.class) {
			return v == null ? new byte[0] : ((String) v).getBytes(cs);
		}
		Class<?> w = wrap(t);
		if (w == Float.class || w == Double.class) {
			int k = n >= 0 ? n : w == Double.class ? 8 : 4;
			double d = v == null ? 0 : ((Number) v).doubleValue();
			if (k == 4) {
				return le(Float.floatToIntBits((float) d), 4);
			} else if (k == 8) {
				return le(Double.doubleToLongBits(d), 8);
			}
			throw new BlockCodecException("a float or double takes 4 or 8 bytes, not " + k);
		}
		if (Number.class.isAssignableFrom(w) || w == Boolean.class || w == Character.class) {
			int k = n >= 0 ? n : w == Long.class ? 8 : w == Integer.class ? 4 : w == Short.class || w == Character.class ? 2 : 1;
			return le(number(v), k);
		}
		throw new BlockCodecException("no codec for " + t.getName());
	}

	private static Object value(byte[] b, Class<?> t, Charset cs) throws BlockCodecException {
		if (t == byte[].class) {
			return b;
		}
		if (t == String.class) {
			int end = 0;
			while (end < b.length && b[end] != 0) {
				end++;
			}
			return new String(b, 0, end, cs);
		}
		Class<?> w = wrap(t);
		if (w == Float.class || w == Double.class) {
			double d;
			if (b.length == 4) {
				d = Float.intBitsToFloat((int) le(b));
			} else if (b.length == 8) {
				d = Double.longBitsToDouble(le(b));
			} else {
				throw new BlockCodecException("a float or double takes 4 or 8 bytes, not " + b.length);
			}
			return w == Float.class ? (Object) (float) d : (Object) d;
		}
		return value(le(b), t);
	}

	private static Object value(long x, Class<?> t) throws BlockCodecException {
		Class<?> w = t == null ? Object.class : wrap(t);
		if (w == Integer.class) {
			return (int) x;
		} else if (w == Long.class) {
			return x;
		} else if (w == Short.class) {
			return (short) x;
		} else if (w == Byte.class) {
			return (byte) x;
		} else if (w == Boolean.class) {
			return x != 0;
		} else if (w == Character.class) {
			return (char) x;
		}
		throw new BlockCodecException("no codec for " + w.getName());
	}

	private static long number(Object v) throws BlockCodecException {
		if (v == null) {
			return 0;
		} else if (v instanceof Number) {
			return ((Number) v).longValue();
		} else if (v instanceof Boolean) {
			return ((Boolean) v) ? 1 : 0;
		} else if (v instanceof Character) {
			return (Character) v;
		}
		throw new BlockCodecException(v.getClass().getName() + " is not a number");
	}

	/** A byte or a short counts as unsigned. */
	static long unsigned(Object v) throws BlockCodecException {
		if (v instanceof Byte) {
			return (Byte) v & 0xFF;
		} else if (v instanceof Short) {
			return (Short) v & 0xFFFF;
		}
		return number(v);
	}

	private static byte[] le(long v, int n) {
		byte[] b = new byte[n];
		for (int i = 0; i < n && i < 8; i++) {
			b[i] = (byte) (v >>> (8 * i));
		}
		return b;
	}

	private static long le(byte[] b) {
		long v = 0;
		for (int i = 0; i < b.length && i < 8; i++) {
			v |= (b[i] & 0xFFL) << (8 * i);
		}
		return v;
	}

	static Class<?> wrap(Class<?> t) {
		if (!t.isPrimitive()) {
			return t;
		}
		return t == int.class ? Integer.class : t == long.class ? Long.class : t == short.class ? Short.class
				: t == byte.class ? Byte.class : t == boolean.class ? Boolean.class : t == char.class ? Character.class
				: t == float.class ? Float.class : t == double.class ? Double.class : Void.class;
	}

	private static Class<?> raw(Type t) {
		if (t instanceof Class) {
			return (Class<?>) t;
		} else if (t instanceof ParameterizedType) {
			return raw(((ParameterizedType) t).getRawType());
		} else if (t instanceof GenericArrayType) {
			return java.lang.reflect.Array.newInstance(raw(((GenericArrayType) t).getGenericComponentType()), 0).getClass();
		}
		return Object.class;
	}

	private static boolean isNumber(String s) {
		return !s.isEmpty() && (Character.isDigit(s.charAt(0)) || s.charAt(0) == '-');
	}

	/*----------------------------------------------------------------------------------- properties */

	/** A bean property: getter, setter or field, found once per class and name. */
	static final class Property {
		private static final Map<Class<?>, Map<String, Object>> CACHE = new ConcurrentHashMap<Class<?>, Map<String, Object>>();
		private static final Object NONE = new Object();

		final Method getter;
		final Method setter;
		final Field field;
		final Class<?> type;
		final Type generic;

		private Property(Method getter, Method setter, Field field) {
			this.getter = getter;
			this.setter = setter;
			this.field = field;
			if (setter != null) {
				this.type = setter.getParameterTypes()[0];
				this.generic = setter.getGenericParameterTypes()[0];
			} else if (field != null) {
				this.type = field.getType();
				this.generic = field.getGenericType();
			} else {
				this.type = getter.getReturnType();
				this.generic = getter.getGenericReturnType();
			}
		}

		static Property of(Class<?> cls, String name) {
			Map<String, Object> byName = CACHE.get(cls);
			if (byName == null) {
				byName = new ConcurrentHashMap<String, Object>();
				CACHE.put(cls, byName);
			}
			Object p = byName.get(name);
			if (p == null) {
				p = find(cls, name);
				byName.put(name, p == null ? NONE : p);
			}
			return p == NONE ? null : (Property) p;
		}

		private static Property find(Class<?> cls, String name) {
			String cap = Character.toUpperCase(name.charAt(0)) + name.substring(1);
			Method getter = null;
			List<Method> setters = new ArrayList<Method>();
			for (Method m : cls.getMethods()) {
				if (Modifier.isStatic(m.getModifiers())) {
					continue;
				}
				int args = m.getParameterTypes().length;
				if (args == 0 && m.getReturnType() != void.class
						&& (m.getName().equals("get" + cap) || m.getName().equals("is" + cap))) {
					getter = m;
				} else if (args == 1 && m.getName().equals("set" + cap)) {
					setters.add(m);
				}
			}
			Field field = null;
			for (Class<?> k = cls; k != null && field == null; k = k.getSuperclass()) {
				for (Field f : k.getDeclaredFields()) {
					if (f.getName().equals(name) && !Modifier.isStatic(f.getModifiers())) {
						field = f;
					}
				}
			}
			Class<?> want = getter != null ? getter.getReturnType() : field != null ? field.getType() : null;
			Method setter = null;
			for (Method s : setters) {
				if (setter == null || s.getParameterTypes()[0] == want) {
					setter = s;
				}
			}
			if (getter == null && setter == null && field == null) {
				return null;
			}
			for (java.lang.reflect.AccessibleObject a : new java.lang.reflect.AccessibleObject[] { getter, setter, field }) {
				if (a != null) {
					a.setAccessible(true);
				}
			}
			return new Property(getter, setter, field);
		}

		Object get(Object bean) throws Exception {
			if (this.getter != null) {
				return this.getter.invoke(bean);
			} else if (this.field != null) {
				return this.field.get(bean);
			}
			throw new BlockCodecException(bean.getClass().getName() + " has a setter only for " + this.setter.getName());
		}

		/** Stores v unless the property is read-only; a null never goes into a primitive. */
		void set(Object bean, Object v) throws Exception {
			if (v == null && this.type.isPrimitive()) {
				return;
			}
			if (this.setter != null) {
				this.setter.invoke(bean, v);
			} else if (this.field != null && !Modifier.isFinal(this.field.getModifiers())) {
				this.field.set(bean, v);
			}
		}
	}

	/*--------------------------------------------------------------------------------------- parser */

	static Domain parse(InputStream in) throws Exception {
		DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
		f.setIgnoringComments(true);
		Element root = f.newDocumentBuilder().parse(in).getDocumentElement();
		if (!"Messages".equals(root.getTagName())) {
			throw new IllegalArgumentException("the root element must be <Messages>, not <" + root.getTagName() + ">");
		}
		return new Parser().parse(root);
	}

	private static final class Parser {
		private final Domain d = new Domain();
		private final Set<String> uses = new HashSet<String>();

		Domain parse(Element root) throws Exception {
			for (Element e : children(root)) {
				String tag = e.getTagName();
				if ("Codec".equals(tag)) {
					attrs(e, "className");
					BlockCodec<Object> codec = codec(req(e, "className"));
					this.d.codecs.put(codec.getValueType(), codec);
				} else if ("Run".equals(tag)) {
					attrs(e, "name");
					if (this.d.runs.put(req(e, "name"), blocks(e)) != null) {
						throw new IllegalArgumentException("Run " + req(e, "name") + " is defined twice");
					}
				} else if ("Message".equals(tag)) {
					attrs(e, "name", "className");
					if (this.d.messages.put(req(e, "name"), new Message(cls(req(e, "className")), blocks(e))) != null) {
						throw new IllegalArgumentException("Message " + req(e, "name") + " is defined twice");
					}
				} else {
					throw new IllegalArgumentException("unknown element <" + tag + "> in <Messages>");
				}
			}
			for (String run : this.uses) {
				if (!this.d.runs.containsKey(run)) {
					throw new IllegalArgumentException("<Use run=\"" + run + "\"/> names no Run");
				}
			}
			return this.d;
		}

		private List<Block> blocks(Element parent) throws Exception {
			List<Block> blocks = new ArrayList<Block>();
			for (Element e : children(parent)) {
				blocks.add(block(e));
			}
			return blocks;
		}

		private Block block(Element e) throws Exception {
			String tag = e.getTagName();
			if ("Value".equals(tag)) {
				attrs(e, "name", "size", "bits", "fx", "codec", "charset", "value");
				String v = opt(e, "value");
				return new Value(req(e, "name"), size(e), codec(opt(e, "codec")), charset(e), v == null ? null : Long.decode(v));
			} else if ("Struct".equals(tag)) {
				attrs(e, "name", "className");
				return new Struct(req(e, "name"), cls(opt(e, "className")), blocks(e));
			} else if ("List".equals(tag)) {
				attrs(e, "name", "count", "className", "size", "bits", "fx", "codec", "charset");
				List<Block> blocks = blocks(e);
				boolean values = e.hasAttribute("size") || e.hasAttribute("bits") || e.hasAttribute("fx");
				if (values == !blocks.isEmpty()) {
					throw new IllegalArgumentException("<List name=\"" + req(e, "name") + "\"> needs either element blocks or a size");
				}
				return new ListBlock(req(e, "name"), opt(e, "count"), cls(opt(e, "className")), blocks,
						values ? size(e) : null, codec(opt(e, "codec")), charset(e));
			} else if ("Use".equals(tag)) {
				attrs(e, "run");
				this.uses.add(req(e, "run"));
				return new Use(req(e, "run"));
			} else if ("If".equals(tag)) {
				attrs(e, "block", "equals", "notEquals", "mask");
				String op = one(e, "equals", "notEquals", "mask");
				return new If(req(e, "block"), op, Long.decode(e.getAttribute(op)), blocks(e));
			}
			throw new IllegalArgumentException("unknown element <" + tag + ">");
		}

		private Size size(Element e) throws Exception {
			String which = one(e, "size", "bits", "fx");
			String v = e.getAttribute(which);
			Size s = new Size();
			if ("bits".equals(which)) {
				s.bits = Integer.decode(v);
				if (s.bits < 1 || s.bits > 64) {
					throw new IllegalArgumentException("bits=\"" + v + "\" is not 1..64");
				}
			} else if ("fx".equals(which)) {
				s.fx = instance(v, ValueFx.class);
			} else if ("rest".equals(v)) {
				s.rest = true;
			} else if (isNumber(v)) {
				s.bytes = Integer.decode(v);
			} else {
				s.ref = v;
			}
			return s;
		}

		@SuppressWarnings("unchecked")
		private BlockCodec<Object> codec(String className) throws Exception {
			if (className == null) {
				return null;
			}
			BlockCodec<Object> codec = instance(className, BlockCodec.class);
			this.d.all.add(codec);
			return codec;
		}

		private static Charset charset(Element e) {
			return e.hasAttribute("charset") ? Charset.forName(e.getAttribute("charset")) : LATIN1;
		}

		private static Class<?> cls(String name) throws ClassNotFoundException {
			return name == null ? null : Class.forName(name, false, Blocks.class.getClassLoader());
		}

		@SuppressWarnings("unchecked")
		private static <T> T instance(String className, Class<?> kind) throws Exception {
			Class<?> k = cls(className);
			if (!kind.isAssignableFrom(k)) {
				throw new IllegalArgumentException(className + " is not a " + kind.getName());
			}
			return (T) create(k);
		}

		private static String one(Element e, String... names) {
			String found = null;
			for (String n : names) {
				if (e.hasAttribute(n)) {
					if (found != null) {
						throw new IllegalArgumentException("<" + e.getTagName() + "> takes only one of " + Arrays.toString(names));
					}
					found = n;
				}
			}
			if (found == null) {
				throw new IllegalArgumentException("<" + e.getTagName() + " name=\"" + e.getAttribute("name") + "\"> needs one of " + Arrays.toString(names));
			}
			return found;
		}

		private static void attrs(Element e, String... allowed) {
			NamedNodeMap attrs = e.getAttributes();
			for (int i = 0; i < attrs.getLength(); i++) {
				String a = attrs.item(i).getNodeName();
				if (!Arrays.asList(allowed).contains(a)) {
					throw new IllegalArgumentException("unknown attribute " + a + " on <" + e.getTagName() + ">");
				}
			}
		}

		private static String req(Element e, String name) {
			if (!e.hasAttribute(name)) {
				throw new IllegalArgumentException("<" + e.getTagName() + "> needs " + name);
			}
			return e.getAttribute(name);
		}

		private static String opt(Element e, String name) {
			return e.hasAttribute(name) ? e.getAttribute(name) : null;
		}

		private static List<Element> children(Element parent) {
			List<Element> list = new ArrayList<Element>();
			NodeList nodes = parent.getChildNodes();
			for (int i = 0; i < nodes.getLength(); i++) {
				if (nodes.item(i).getNodeType() == Node.ELEMENT_NODE) {
					list.add((Element) nodes.item(i));
				}
			}
			return list;
		}
	}
}
