/*
 * Turns strings into 1-bit bitmaps and packs them into a binary table. create renders one string
 * with a font into a WordInfo, encode(List) joins WordInfo blocks behind a count and offset
 * header, and encode(String[], ...) wraps that result in a FontData body. decode splits such a
 * table back into WordInfo objects, and the print methods dump a bitmap to standard output as text
 * for inspection.
 */
package milato.bx06.utils;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import milato.bx06.message.file.FontData;

import uia.utils.ByteUtils;

public class WordBinary {
	/**
	 * The byte layout is width (bytes per row), pixelWidth, height, then the bitmap. Each header
	 * value takes one byte, and the byte constructor reads it unsigned, so 0 to 255 round-trip.
	 */
	public static class WordInfo {
		public final int width;
		public final int height;
		public final int pixelWidth;

		public final byte[] data;

		/**
		 * Parses the block produced by full(); everything after the three header bytes is the
		 * bitmap.
		 */
		public WordInfo(byte[] full) {
			this.width = full[0] & 0xFF;
			this.pixelWidth = full[1] & 0xFF;
			this.height = full[2] & 0xFF;

			this.data = new byte[full.length - 3];
			System.arraycopy(full, 3, this.data, 0, this.data.length);
		}

		/**
		 * Keeps the given array itself, so reverse() also changes the caller's array.
		 */
		public WordInfo(int width, int height, int pixelWidth, byte[] data) {
			this.width = width;
			this.height = height;
			this.pixelWidth = pixelWidth;
			this.data = data;
		}

		public byte[] full() {
			byte[] data = this.data;
			byte[] result = new byte[data.length + 3];

			result[0] = (byte) this.width;
			result[1] = (byte) this.pixelWidth;
			result[2] = (byte) this.height;
			System.arraycopy(data, 0, result, 3, data.length);

			return result;
		}

		/**
		 * Inverts every bit in place, swapping ink and background pixels.
		 */
		public void reverse() {
			for (int i = 0; i < this.data.length; i++) {
				this.data[i] ^= 0xFF;
			}
		}
	}

	/**
	 * Renders text in black on white and packs it row by row, eight pixels per byte, with the
	 * leftmost pixel in the highest bit; a bit is 1 where the pixel is black. If reverse is set,
	 * the finished bitmap is inverted.
	 */
	public static WordInfo create(String text, Font font, boolean reverse) {
		// This image only supplies font metrics; its size does not affect the result.
		BufferedImage preview = new BufferedImage(100, font.getSize(), BufferedImage.TYPE_INT_ARGB);

		Graphics2D g = preview.createGraphics();
		g.setFont(font);
		FontMetrics fm = g.getFontMetrics();
		int width = fm.stringWidth(text);
		int pixelWidth = width;
		int height = fm.getHeight();
		// Row width is rounded up to whole bytes, e.g. 13 px becomes 16 px, giving 2 bytes per row
		// and width1 * height / 8 bytes in all.
		int width1 = (int) Math.ceil(width / 8.0) * 8;
		BufferedImage contentImage = new BufferedImage(width1, height, BufferedImage.TYPE_INT_ARGB);
		g = contentImage.createGraphics();
		g.setFont(font);
		g.setColor(Color.white);
		g.fillRect(0, 0, width1, height);
		g.setColor(Color.black);
		g.drawString(text, 0, g.getFontMetrics().getAscent());

		byte[] data = new byte[width1 * height / 8];
		int idx = 0;
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width1; x++) {
				for (int i = 0; i < 8; i++) {
					data[idx] <<= 1;
					// The alpha byte is masked off, so only the colour decides the bit.
					if ((contentImage.getRGB(x + i, y) & 0xFFFFFF) == 0) {
						data[idx] |= 0x01;
					}
				}

				// Together with the loop's own x++, this moves 8 pixels per byte.
				x += 7;
				idx++;
			}
		}

		// width is stored as bytes per row, while pixelWidth keeps the unpadded text width.
		WordInfo wi = new WordInfo(width1 / 8, height, pixelWidth, data);

		if (reverse) {
			wi.reverse();
		}

		return wi;
	}

	public static FontData encode(String[] words, Font font, boolean reverse) {
		ArrayList<WordInfo> data = new ArrayList<>();
		for (String word : words) {
			data.add(create(word, font, reverse));
		}

		byte[] full = encode(data);

		FontData fd = new FontData();
		fd.setBody(full);

		return fd;
	}

	/**
	 * The layout is a 2-byte little-endian count, then a 4-byte little-endian offset per entry
	 * measured from the start of the body, then each entry's full() block in order. For two blocks
	 * of 35 and 51 bytes, the header is 10 bytes with offsets 0 and 35, and the total is 96.
	 */
	public static byte[] encode(List<WordInfo> wis) {
		byte[] header = new byte[wis.size() * 4 + 2];
		header[0] = (byte) (wis.size() & 0xFF);
		header[1] = (byte) ((wis.size() >> 8) & 0xFF);

		byte[] body = new byte[0];

		int offset = 0;
		for (int i = 0; i < wis.size(); i++) {
			WordInfo wi = wis.get(i);
			header[i * 4 + 2] = (byte) (offset & 0xFF);
			header[i * 4 + 2 + 1] = (byte) ((offset >> 8) & 0xFF);
			header[i * 4 + 2 + 2] = (byte) ((offset >> 16) & 0xFF);
			header[i * 4 + 2 + 3] = (byte) ((offset >> 24) & 0xFF);

			byte[] part = wi.full();
			byte[] temp = new byte[body.length + part.length];

			System.arraycopy(body, 0, temp, 0, body.length);
			System.arraycopy(part, 0, temp, body.length, part.length);
			body = temp;

			offset += part.length;
		}

		byte[] full = new byte[header.length + body.length];
		System.arraycopy(header, 0, full, 0, header.length);
		System.arraycopy(body, 0, full, header.length, body.length);
		return full;
	}

	/**
	 * Reverses encode: each entry runs from its offset to the next one, and the last entry runs to
	 * the end of the array. In the 96-byte example, the entries are body bytes 0 to 34 and 35 to
	 * 95.
	 */
	public static List<WordInfo> decode(byte[] data) {
		ArrayList<WordInfo> fonts = new ArrayList<>();

		int countPos = 0;
		int count = toInt(ByteUtils.copy(data, countPos, 2));
		// The offset table follows the 2-byte count, so the body starts after 2 + 4 * count bytes.
		int bodyPos = countPos + 2 + count * 4;

		int startOffset = toInt(ByteUtils.copy(data, countPos + 2, 4));
		for (int i = 0; i < count - 1; i++) {
			int endOffset = toInt(ByteUtils.copy(data, countPos + 2 + (i + 1) * 4, 4));

			fonts.add(new WordInfo(ByteUtils.copy(data, bodyPos + startOffset, endOffset - startOffset)));

			startOffset = endOffset;
		}

		fonts.add(new WordInfo(ByteUtils.copy(data, bodyPos + startOffset, data.length - bodyPos - startOffset)));

		return fonts;
	}

	public static void print(WordInfo wi) {
		print(wi, false);
	}

	/**
	 * The flip happens on wi's own data and stays after printing.
	 */
	public static void print(WordInfo wi, boolean reverse) {
		if (reverse) {
			wi.reverse();
		}

		for (int h = 0; h < wi.height; h++) {
			for (int w = 0; w < wi.width; w++) {
				byte v = wi.data[wi.width * h + w];
				print(v & 0b10000000);
				print(v & 0b01000000);
				print(v & 0b00100000);
				print(v & 0b00010000);
				print(v & 0b00001000);
				print(v & 0b00000100);
				print(v & 0b00000010);
				print(v & 0b00000001);
			}

			System.out.println();
		}
	}

	/**
	 * Dumps a raw bitmap the same way; width is bytes per row, so each row prints 8 * width
	 * characters.
	 */
	public static void print(int width, int height, byte[] data) {
		for (int h = 0; h < height; h++) {
			for (int w = 0; w < width; w++) {
				byte v = data[h * width + w];
				print(v & 0b10000000);
				print(v & 0b01000000);
				print(v & 0b00100000);
				print(v & 0b00010000);
				print(v & 0b00001000);
				print(v & 0b00000100);
				print(v & 0b00000010);
				print(v & 0b00000001);
			}

			System.out.println();
		}
	}

	/**
	 * A clear bit prints O and a set bit prints a space, so an unreversed bitmap shows the text as
	 * blank cells on a field of O.
	 */
	private static void print(int code) {
		System.out.print(code == 0 ? "O" : " ");
	}

	/**
	 * Converts the low-byte-first fields that encode writes; BigInteger expects the highest byte
	 * first, and the bytes pass through ByteUtils.reverse before reaching it.
	 */
	private static int toInt(byte[] value) {
		return new BigInteger(ByteUtils.reverse(value)).intValue();
	}
}
