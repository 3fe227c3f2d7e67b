package milato.bx06;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import milato.bx05.message.CRC;
import milato.bx06.message.Bx06Message;
import milato.bx06.message.Bx06MessageEnv;
import milato.bx06.message.Bx06MessageHeader;
import milato.bx06.message.Response;
import milato.bx06.message.common.ErrorType;
import milato.bx06.message.common.PhyType;
import milato.bx06.message.global.ACK;
import milato.bx06.message.global.NACK;
import uia.message.DataExFactory;
import uia.utils.ByteUtils;

/**
 * The frame definition against the framing code: what pack writes, unpack and the definitions read
 * back, and how replies become responses.
 */
public class Bx6GMessageFrameTest {

	private static final byte[] DST = { 0x01, 0x02 };
	private static final byte[] SRC = { (byte) 0xA5, 0x5B };
	/** The body of tcp.CheckHealth: reserved, group 0xA4, command 0x02, return flag, length 0. */
	private static final byte[] REQUEST = { 0x00, (byte) 0xA4, 0x02, 0x01, 0x00, 0x00 };

	private final Bx6GMessageMgr mgr = new Bx6GMessageMgr();

	@BeforeClass
	public static void initial() throws Exception {
		// What Bx6GEnv.initial() runs; it throws when a definition file is missing or malformed.
		Bx06MessageEnv.initial();
	}

	private static Bx06MessageHeader header() {
		Bx06MessageHeader header = new Bx06MessageHeader(DST, SRC, new byte[] { 0x53, 0x04 });
		header.setPhyType(PhyType.RS232);
		header.reSeq();
		return header;
	}

	/** Serializes a frame and sends it through pack and unpack, as a link does. */
	private byte[] frame(Bx06MessageHeader header, byte[] body) throws Exception {
		Bx06Message msg = new Bx06Message();
		msg.setHeader(header);
		msg.setBody(body);
		// The frame goes through serialize, pack and unpack, and must pass validate before any
		// field is read.
		byte[] got = mgr.decode(mgr.encode(DataExFactory.serialize("BXG6", Bx06Message.ID, msg)));
		assertTrue(mgr.validate(got));
		return got;
	}

	@Test
	public void requestComesBackWholeInEveryHeaderLayout() throws Exception {
		Bx06MessageHeader plain = header();
		Bx06MessageHeader barcode = header();
		barcode.setBarcodeFlag((byte) 0x02);
		// A 16-byte barcode, which is why its body offset is 44 rather than 28.
		barcode.setBarcode("BX-6Q-0123456789".getBytes());
		Bx06MessageHeader dynamic = header();
		// Version 240 selects the dynamic layout, whose header here is 16 bytes.
		dynamic.setProtocolVer(240);
		Bx06MessageHeader[] headers = { plain, barcode, dynamic };
		// Where the body starts in each layout: plain, barcode and dynamic.
		int[] offsets = { 28, 44, 16 };
		for (int i = 0; i < headers.length; i++) {
			byte[] got = frame(headers[i], REQUEST);
			assertEquals("A4-02", mgr.findCmd(got));
			Bx06Message back = (Bx06Message) DataExFactory.deserialize("BXG6", Bx06Message.ID, got);
			Bx06MessageHeader h = back.getHeader();
			assertArrayEquals(REQUEST, back.getBody());
			assertArrayEquals(DST, h.getDstAddr());
			assertArrayEquals(SRC, h.getSrcAddr());
			assertEquals(headers[i].getProtocolVer(), h.getProtocolVer());
			assertEquals(headers[i].getMsgSeq(), h.getMsgSeq());
			assertEquals(PhyType.RS232, h.getPhyType());
			// Only the plain and barcode layouts carry a body CRC and a header check byte in the
			// header.
			if (i < 2) {
				// pack's CRC and check byte lie where the definition reads them
				assertArrayEquals(CRC.crc16(REQUEST), h.getBodyChecksum());
				assertEquals(CRC.lOR(ByteUtils.copy(got, 0, offsets[i] - 1)), (byte) h.getHeaderChecksum());
			} else {
				// the CRC that packDyn appends stays out of the body
				assertEquals(16 + REQUEST.length + 2, got.length);
			}
		}
		// The barcode bytes come back as they were set.
		Bx06Message back = (Bx06Message) DataExFactory.deserialize("BXG6", Bx06Message.ID, frame(barcode, REQUEST));
		assertArrayEquals(barcode.getBarcode(), back.getHeader().getBarcode());
	}

	/** A reply as the controller sends it: the request's header turned round, body serialized. */
	private byte[] reply(Response response, String id) throws Exception {
		byte[] got = frame(header().forReply(), DataExFactory.serialize("BXG6", id, response));
		// matched to the request by genTxId, the request's source address
		assertEquals("A5-5B", mgr.findTx(got));
		return got;
	}

	@Test
	public void repliesBecomeResponses() throws Exception {
		// An ACK with no error set counts as OK.
		assertTrue(Bx6GResponseCmd.<ACK>create(ACK.ID, reply(new ACK(), ACK.ID)).isOK());

		ACK busy = new ACK();
		busy.setError(ErrorType.BUSY);
		// An ACK that carries an error is a refusal, not a NACK.
		Bx6GResponseCmd<ACK> refused = Bx6GResponseCmd.create(ACK.ID, reply(busy, ACK.ID));
		assertFalse(refused.isOK());
		assertFalse(refused.isNack());
		assertEquals(ErrorType.BUSY, refused.getErrorType());

		NACK nack = new NACK();
		nack.setError(ErrorType.FILE_NOT_EXIST);
		// A NACK is recognised even when an ACK was expected, and its error is kept.
		Bx6GResponseCmd<ACK> nacked = Bx6GResponseCmd.create(ACK.ID, reply(nack, NACK.ID));
		assertTrue(nacked.isNack());
		assertEquals(ErrorType.FILE_NOT_EXIST, nacked.getErrorType());

		// An empty reply means timeout, null means a broken connection, and bytes that do not
		// decode mean DATA_DECODE.
		assertTrue(Bx6GResponseCmd.<ACK>create(ACK.ID, new byte[0]).isTimeout());
		assertEquals(ErrorType.CONN_BROKEN, Bx6GResponseCmd.<ACK>create(ACK.ID, null).getErrorType());
		assertEquals(ErrorType.DATA_DECODE, Bx6GResponseCmd.<ACK>create(ACK.ID, new byte[] { 1, 2, 3 }).getErrorType());
	}
}
