package milato.bx05;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import milato.bx05.message.Bx05Message;
import milato.bx05.message.Bx05MessageEnv;
import milato.bx05.message.Bx05MessageHeader;
import milato.bx05.message.CRC;
import milato.bx05.message.Response;
import milato.bx05.message.common.ErrorType;
import milato.bx05.message.common.PhyType;
import milato.bx05.message.global.ACK;
import milato.bx05.message.global.NACK;
import uia.message.DataExFactory;
import uia.utils.ByteUtils;

/**
 * The frame definition against the framing code: what pack writes, unpack and the definitions read
 * back, and how replies become responses.
 */
public class Bx5GMessageFrameTest {

	private static final byte[] DST = { 0x01, 0x02 };
	/**
	 * These bytes come back in findTx's "A5-5B-01-02": the source first, then the destination.
	 */
	private static final byte[] SRC = { (byte) 0xA5, 0x5B };
	/** The body of tcp.CheckHealth: reserved, group 0xA4, command 0x02, return flag, length 0. */
	private static final byte[] REQUEST = { 0x00, (byte) 0xA4, 0x02, 0x01, 0x00, 0x00 };

	private final Bx5GMessageMgr mgr = new Bx5GMessageMgr();

	@BeforeClass
	public static void initial() throws Exception {
		// What Bx5GEnv.initial() runs; it throws when a definition file is missing or malformed.
		Bx05MessageEnv.initial();
	}

	private static Bx05MessageHeader header() {
		Bx05MessageHeader header = new Bx05MessageHeader(DST, SRC, new byte[] { 0x51, 0x04 });
		header.setPhyType(PhyType.GPRS);
		// The sequence set here is checked to survive the round trip.
		header.reSeq();
		return header;
	}

	/** Serializes a frame and sends it through pack and unpack, as a link does. */
	private byte[] frame(Bx05MessageHeader header, byte[] body) throws Exception {
		Bx05Message msg = new Bx05Message();
		msg.setHeader(header);
		msg.setBody(body);
		// Serialized with the BXG5 definitions, then encoded and decoded as a link would; validate
		// must accept the result.
		byte[] got = mgr.decode(mgr.encode(DataExFactory.serialize("BXG5", Bx05Message.ID, msg)));
		assertTrue(mgr.validate(got));
		return got;
	}

	@Test
	public void requestComesBackWholeInEveryHeaderLayout() throws Exception {
		Bx05MessageHeader dynamic = header();
		// Version 240 selects the layout checked in the dynamic branch below.
		dynamic.setProtocolVer(240);
		Bx05MessageHeader[] headers = { header(), dynamic };
		for (Bx05MessageHeader sent : headers) {
			byte[] got = frame(sent, REQUEST);
			// "A4-02" is group then command, bytes 1 and 2 of REQUEST.
			assertEquals("A4-02", mgr.findCmd(got));
			Bx05Message back = (Bx05Message) DataExFactory.deserialize("BXG5", Bx05Message.ID, got);
			Bx05MessageHeader h = back.getHeader();
			assertArrayEquals(REQUEST, back.getBody());
			assertArrayEquals(DST, h.getDstAddr());
			assertArrayEquals(SRC, h.getSrcAddr());
			assertEquals(sent.getProtocolVer(), h.getProtocolVer());
			assertEquals(sent.getMsgSeq(), h.getMsgSeq());
			assertEquals(PhyType.GPRS, h.getPhyType());
			// The dynamic frame is 16 header bytes, the body and the 2-byte CRC: 16 + 6 + 2 = 24.
			if (sent != dynamic) {
				// pack's CRC and check byte lie where the definition reads them
				assertArrayEquals(CRC.crc16(REQUEST), h.getBodyChecksum());
				// The check byte covers the first 26 bytes of the frame; the int from
				// getHeaderChecksum is compared as a byte.
				assertEquals(CRC.lOR(ByteUtils.copy(got, 0, 26)), (byte) h.getHeaderChecksum());
			} else {
				// the CRC that packDyn appends stays out of the body
				assertEquals(16 + REQUEST.length + 2, got.length);
			}
		}
	}

	/** A reply as the controller sends it: the request's header turned round, body serialized. */
	private byte[] reply(Response response, String id) throws Exception {
		// forReply turns the header round, so the reply must match the request's transaction id.
		byte[] got = frame(header().forReply(), DataExFactory.serialize("BXG5", id, response));
		// matched to the request by genTxId, the request's source then destination address
		assertEquals("A5-5B-01-02", mgr.findTx(got));
		return got;
	}

	@Test
	public void repliesBecomeResponses() throws Exception {
		assertTrue(Bx5GResponseCmd.<ACK>create(ACK.ID, reply(new ACK(), ACK.ID)).isOK());

		// An ACK carrying an error is refused but is not a NACK, and its error still comes
		// through.
		ACK busy = new ACK();
		busy.setError(ErrorType.BUSY);
		Bx5GResponseCmd<ACK> refused = Bx5GResponseCmd.create(ACK.ID, reply(busy, ACK.ID));
		assertFalse(refused.isOK());
		assertFalse(refused.isNack());
		assertEquals(ErrorType.BUSY, refused.getErrorType());

		// A NACK may answer a request expecting an ACK; create reports it as a NACK with its
		// error.
		NACK nack = new NACK();
		nack.setError(ErrorType.FILE_NOT_EXIST);
		Bx5GResponseCmd<ACK> nacked = Bx5GResponseCmd.create(ACK.ID, reply(nack, NACK.ID));
		assertTrue(nacked.isNack());
		assertEquals(ErrorType.FILE_NOT_EXIST, nacked.getErrorType());

		// Empty bytes mean a timeout and null a broken connection; bytes that form no frame give
		// no response at all.
		assertTrue(Bx5GResponseCmd.<ACK>create(ACK.ID, new byte[0]).isTimeout());
		assertEquals(ErrorType.CONN_BROKEN, Bx5GResponseCmd.<ACK>create(ACK.ID, null).getErrorType());
		assertNull(Bx5GResponseCmd.<ACK>create(ACK.ID, new byte[] { 1, 2, 3 }));
	}
}
