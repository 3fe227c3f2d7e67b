/*
 * Replacement of the uia.message library, which no registry serves. Written from this project's
 * callers (see README): a registry of message definitions per domain, and the serializer and
 * deserializer that follow them.
 */
package uia.message;

import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import uia.message.codec.BlockCodecException;

/*
 * DEFINITION FORMAT
 *
 * register(domain, in) reads one plain XML document and replaces whatever the domain held:
 *
 *   <Messages>
 *     <Codec className="milato.bx06.message.codec.ErrorTypeCodec"/>
 *     <Run name="request">
 *       <Value name="cmdGroup" size="1"/>
 *       <Value name="cmd" size="1"/>
 *     </Run>
 *     <Message name="ofs.ReturnFileBlock" className="milato.bx06.message.ofs.ReturnFileBlock">
 *       <Use run="response"/>
 *       <Value name="fileName" size="4"/>
 *       <Value name="data" size="rest"/>
 *     </Message>
 *   </Messages>
 *
 * Children of <Messages>, in any order:
 *   <Message name className>   One per name given to serialize/deserialize ("Bx06Message",
 *                              "led.Ping", "file.ProgramFile"). Its children are the message's
 *                              blocks in wire order. deserialize creates className through its
 *                              no-arg constructor (any visibility); serialize reads the bean it is
 *                              handed, whatever its class, so a Cmd subclass or a look-alike
 *                              message serializes under the name.
 *   <Run name>                 Blocks written once and inlined wherever <Use run="name"/> stands
 *                              (the command bytes every request starts with, a struct's layout).
 *   <Codec className>          A BlockCodec for every block of this domain whose property type is
 *                              the codec's getValueType() (int and Integer count as one type),
 *                              unless the block names its own codec.
 * Class names are fully qualified; a nested class is written with '$' (a.b.Area$UnitsFx).
 *
 * Blocks, the children of Message, Run, Struct, List and If:
 *   <Value name size|bits|fx [codec] [charset] [value]/>
 *       One property of the bean.
 *   <Struct name [className]> blocks </Struct>
 *       A property holding a bean; the blocks are that bean's own, in wire order. className
 *       defaults to the property's declared type.
 *   <List name [count] [className]> blocks </List>
 *       A java.util.List property of beans: the blocks are one element's, repeated. className
 *       defaults to the list's type argument (ArrayList<AreaInfo> gives AreaInfo).
 *   <List name [count] size|bits|fx [codec] [charset]/>
 *       A List property of values (List<Integer>, List<byte[]>, List<String>): each element is one
 *       value block with these attributes, of the list's type argument.
 *   <Use run="name"/>
 *       The blocks of that Run, here, on the same bean.
 *   <If block="name" equals="n" | notEquals="n" | mask="n"> blocks </If>
 *       The blocks apply only while the value of the earlier block called name equals n, differs
 *       from n, or has a bit of n set (byte and short values count as unsigned).
 *
 * Size of a Value or of each element of a value List, exactly one of:
 *   size="4"        a fixed number of bytes;
 *   size="dataLen"  as many bytes as the value of an earlier block of that name, at any depth;
 *   size="rest"     every byte up to the end of the data (serialize: the value's own length);
 *   bits="3"        a fixed number of bits (1..64). Consecutive bit blocks fill a byte from its
 *                   lowest bit up (the first takes bit 0), then the next byte; the next byte-sized
 *                   block starts on a fresh byte;
 *   fx="a.b.C$D"    a uia.message.fx.ValueFx class, which returns the size in bytes (see below).
 * count on a List: a fixed number, the name of an earlier block holding the number, or absent for
 * elements up to the end of the data. serialize writes every element the list holds; count only
 * steers deserialize. Numbers in attributes are decimal or 0x hex.
 *
 * Properties. A block's name is a bean property: read through getName()/isName(), written through
 * setName(..) (among overloads, the one taking the getter's type), otherwise the field of that name
 * in the class or a superclass, any visibility. A property with a getter only (getDataLen(),
 * getAreaNum(), getFrmRsved1()) is written by serialize, and read but not stored by deserialize.
 * A block with value="n" has no property: it writes the number n and is read without being stored
 * (reserved and fixed bytes). Any other name the bean lacks is an error.
 *
 * Wire encoding without a codec, by the property's Java type; integers are little-endian:
 *   int, long, short, byte   the low bytes of the value, least significant first, as many as the
 *     (and their wrappers)   size; read back without sign extension (0xFF in a one-byte block
 *                            gives 255 in an int; a block as wide as the type keeps its sign). A
 *                            sign-extended narrow field names a codec that extends
 *                            uia.message.codec.IntegerLSBCodec with false.
 *   boolean                  1 or 0; any non-zero value reads true.
 *   float, double            IEEE 754 bits, little-endian: size 4 single, size 8 double.
 *   String                   its bytes in charset (default ISO-8859-1, one byte per char), padded
 *                            with 0x00 to the size or cut to it; read up to the first 0x00.
 *   byte[]                   the bytes as they are, padded with 0x00 to the size or cut to it;
 *                            read into a new array.
 *   enum, any other type     needs a codec: the codec attribute or a <Codec> of the domain.
 *   null                     writes zeros: the codec's zeroValue(); a new className bean for a
 *                            Struct; no elements for a List.
 * With a codec, encode's bytes are padded or cut to the size, and decode gets exactly the block's
 * bytes (a bit block: its bits in (bits+7)/8 bytes, lowest first). The bit length passed to both is
 * size*8, or bits (0 for size="rest" on encode).
 *
 * Parsed values and ValueFx. Each serialize or deserialize call keeps a map: a copy of the context
 * map passed in (COLOR_BYTES, UNIT_DATA_FACTOR, EXTRA7), then, as blocks are handled in wire order,
 * name -> value for every block at any depth: a Value's property value (an Integer for an int), a
 * Struct's bean once its blocks are done, a List's list once complete. A later block of the same
 * name replaces the entry. size="name", count="name", If and ValueFx read this map.
 * ValueFx.encode(name, value, map) and ValueFx.decode(name, data, map, bytePt, bitPt) return the
 * block's size in bytes. decode gets the whole array handed to deserialize, bytePt the offset where
 * the block starts, and bitPt 0. On a List the fx is called once per element, with that element as
 * the value.
 *
 * deserialize ignores bytes left after the last block and fails when the data ends too soon. Every
 * failure (unknown domain or name, missing property, short data, a codec or fx exception) is a
 * BlockCodecException that names the message and the block.
 */
/**
 * Message definitions per domain, and the serializer and deserializer that follow them. The
 * definition format is described above.
 */
public class DataExFactory {

	private static final Map<String, Blocks.Domain> DOMAINS = new ConcurrentHashMap<String, Blocks.Domain>();

	private DataExFactory() {
	}

	/**
	 * Reads a definition document and makes it the domain's, replacing any earlier one. The
	 * stream is closed.
	 */
	public static void register(String domain, InputStream definition) throws Exception {
		if (definition == null) {
			throw new IllegalArgumentException("no definition for domain " + domain);
		}
		try {
			DOMAINS.put(domain, Blocks.parse(definition));
		} finally {
			definition.close();
		}
	}

	public static byte[] serialize(String domain, String blockId, Object bean) throws BlockCodecException {
		return serialize(domain, blockId, bean, null);
	}

	public static byte[] serialize(String domain, String blockId, Object bean, Map<String, Object> initialValues)
			throws BlockCodecException {
		Blocks.Ctx c = Blocks.ctx(DOMAINS.get(domain), domain, blockId, initialValues, null);
		if (bean == null) {
			throw new BlockCodecException(c.where() + ": no bean to serialize");
		}
		try {
			Blocks.write(c, c.message.blocks, bean);
			return c.result();
		} catch (Exception ex) {
			throw c.fail(ex);
		}
	}

	public static Object deserialize(String domain, String blockId, byte[] data) throws BlockCodecException {
		return deserialize(domain, blockId, data, null);
	}

	public static Object deserialize(String domain, String blockId, byte[] data, Map<String, Object> initialValues)
			throws BlockCodecException {
		Blocks.Ctx c = Blocks.ctx(DOMAINS.get(domain), domain, blockId, initialValues, data);
		if (data == null) {
			throw new BlockCodecException(c.where() + ": no data to deserialize");
		}
		try {
			Object bean = Blocks.create(c.message.type);
			Blocks.read(c, c.message.blocks, bean);
			return bean;
		} catch (Exception ex) {
			throw c.fail(ex);
		}
	}
}
