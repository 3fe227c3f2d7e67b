/*
 * Pins CRC.crc16, CRC.crc32 and the XOR check byte CRC.lOR against the standard check string
 * "123456789" and against empty input. Multi-byte results come out low byte first.
 */
package milato.bx05.message;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class CRCTest {

	private static final byte[] CHECK = "123456789".getBytes(StandardCharsets.US_ASCII);

	@Test
	public void crc16IsArcLowByteFirst() {
		// CRC-16/ARC of the check string is 0xBB3D.
		assertArrayEquals(new byte[] { 0x3D, (byte) 0xBB }, CRC.crc16(CHECK));
		// Empty input gives two zero bytes, the initial register value unchanged.
		assertArrayEquals(new byte[2], CRC.crc16(new byte[0]));
	}

	@Test
	public void crc32StartsAtZeroWithoutFinalXorLowByteFirst() {
		// Reflected 0xEDB88320, initial 0, no final inversion: 0x2DFD2D88 for the check string.
		assertArrayEquals(new byte[] { (byte) 0x88, 0x2D, (byte) 0xFD, 0x2D }, CRC.crc32(CHECK));
		// With an initial value of 0 and no final XOR, empty input stays all zero.
		assertArrayEquals(new byte[4], CRC.crc32(new byte[0]));
	}

	@Test
	public void checkByteXorsAllBytes() {
		// 0x31 ^ 0x32 ^ … ^ 0x39 folds back to 0x31.
		assertEquals(0x31, CRC.lOR(CHECK));
		// 0xF0 ^ 0x8F = 0x7F.
		assertEquals((byte) 0x7F, CRC.lOR(new byte[] { (byte) 0xF0, (byte) 0x8F }));
		assertEquals(0, CRC.lOR(new byte[0]));
	}
}
