/*
 * Turns images into the byte layouts a screen expects for its color mode. Single, double and
 * triple color modes make one 1-bit plane per channel, thresholded at 127; each row is packed into
 * whole 32-bit words whose bytes are swapped and whose bits are then inverted. Full color gives
 * packed RGB565 or RGB888 bytes. The stream and file overloads read through ImageIO, may rescale,
 * and then pass to the BufferedImage encode, which picks an encoder by color type. Helpers also
 * save PNGs, print bit rows and find the last non-background column.
 */
package milato.bx06.utils;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

import milato.bx06.Bx6GScreenProfile.ScreenColorType;
import milato.bx06.Bx6GScreenProfile.ScreenMatrixType;
import milato.bx06.message.Bx06MessageEnv;

import uia.utils.ByteUtils;

public class ImageBinary {
	/**
	 * Returns false when writing throws IOException, so callers must check the result rather than
	 * catch.
	 */
	public static boolean savePNG(String filePath, BufferedImage image) {
		File outputfile = new File(filePath);
		try {
			ImageIO.write(image, "png", outputfile);
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	public static BufferedImage scale(BufferedImage image, int targetWidth) {
		// Integer division keeps the aspect ratio, e.g. a 100x40 image scaled to width 32 gives
		// 40*32/100 = 12 rows; a very wide image can give 0, which is clamped to 1 because
		// BufferedImage rejects zero dimensions.
		int targetHeight = image.getHeight() * targetWidth / image.getWidth();
		if (targetHeight < 1) {
			targetHeight = 1;
		}
		return scale(image, targetWidth, targetHeight);
	}

	public static BufferedImage scale(BufferedImage image, int targetWidth, int targetHeight) {
		/* 产生缩放后的图象*/
		java.awt.Image newImage = image.getScaledInstance(targetWidth, targetHeight, Image.SCALE_DEFAULT);

		// TYPE_INT_RGB has no alpha, so transparent source areas end up as the target's initial
		// black.
		BufferedImage target = new BufferedImage(targetWidth, targetHeight, BufferedImage.TYPE_INT_RGB);
		Graphics g = target.getGraphics();
		g.drawImage(newImage, 0, 0, null); //绘制处理后的图  
		g.dispose();

		return target;
	}

	public static byte[] encodeFrame(BufferedImage image, ScreenColorType colorType, ScreenMatrixType matrixType) throws IOException {
		// Frames are always encoded 32 pixels wide at offset 0; only the width is rescaled and the
		// height is kept.
		return encode(image.getWidth() == 32 ? image : scale(image, 32, image.getHeight()), 0, colorType, matrixType);
	}

	public static byte[] encodeFrame(File file, ScreenColorType colorType, ScreenMatrixType matrixType) throws IOException {
		try (InputStream is = new FileInputStream(file)) {
			return encodeFrame(is, colorType, matrixType);
		}
	}

	public static byte[] encodeFrame(InputStream is, ScreenColorType colorType, ScreenMatrixType matrixType) throws IOException {
		// ImageIO.read returns null when no reader knows the format, so that case is raised as an
		// IOException.
		BufferedImage image = ImageIO.read(is);
		if (image == null) {
			throw new IOException("Unsupported image format");
		}
		image = image.getWidth() == 32 ? image : scale(image, 32, image.getHeight());
		return encode(image, 0, colorType, matrixType);
	}

	public static byte[] encode(File file, int targetX, ScreenColorType colorType, ScreenMatrixType matrixType) throws IOException {
		BufferedImage image = ImageIO.read(file);
		if (image == null) {
			throw new IOException("Unsupported image format");
		}
		return encode(image, targetX, colorType, matrixType);
	}

	public static byte[] encode(InputStream is, int targetX, ScreenColorType colorType, ScreenMatrixType matrixType) throws IOException {
		BufferedImage image = ImageIO.read(is);
		if (image == null) {
			throw new IOException("Unsupported image format");
		}
		return encode(image, targetX, colorType, matrixType);
	}

	public static byte[] encode(File file, int targetX, int targetWidth, int targetHeight, ScreenColorType colorType, ScreenMatrixType matrixType) throws IOException {
		try (InputStream is = new FileInputStream(file)) {
			return encode(is, targetX, targetWidth, targetHeight, colorType, matrixType);
		}
	}

	public static byte[] encode(InputStream is, int targetX, int targetWidth, int targetHeight, ScreenColorType colorType, ScreenMatrixType matrixType) throws IOException {
		BufferedImage image = ImageIO.read(is);
		if (image == null) {
			throw new IOException("Unsupported image format");
		}
		// Scales to the exact size given, so the aspect ratio may change.
		return encode(scale(image, targetWidth, targetHeight), targetX, colorType, matrixType);
	}

	/**
	 * Prints each row as bits, reading every group of 4 bytes in reverse to undo the word byte
	 * swap, with a blank line every height rows; width is bytes per row and must be a multiple of
	 * 4, or the inner reads go past the row.
	 */
	public static int print(byte[] data, int width, int height) {
		int h = data.length / width;
		for (int y = 0; y < h; y++) {
			if (y % height == 0) {
				System.out.println();
			}
			for (int x = 0; x < width; x += 4) {
				System.out.print(ByteUtils.toBitString(data[(y * width) + x + 3]));
				System.out.print(ByteUtils.toBitString(data[(y * width) + x + 2]));
				System.out.print(ByteUtils.toBitString(data[(y * width) + x + 1]));
				System.out.print(ByteUtils.toBitString(data[(y * width) + x + 0]));
			}
			System.out.println();
		}
		return 0;
	}

	/**
	 * Scans columns from the right and returns how many columns there are up to and including the
	 * rightmost one with any pixel whose RGB differs from background, or 0 if all match; alpha is
	 * not compared.
	 */
	public static int validLen(BufferedImage image, Color background) {
		int width = image.getWidth();
		int height = image.getHeight();
		for (int x = width; x > 0; --x) {
			for (int y = 0; y < height; ++y) {
				Color color = new Color(image.getRGB(x - 1, y));
				if (color.getRed() != background.getRed()) {
					return x;
				}
				if (color.getGreen() != background.getGreen() || color.getBlue() != background.getBlue()) {
					return x;
				}
			}
		}
		return 0;
	}

	public static int calcWidthBytes(BufferedImage orig, int targetX, boolean fullColor) {
		// The bit width comes from Bx06MessageEnv and is rounded up to whole bytes, e.g. 33 bits
		// gives 5 bytes.
		int width = Bx06MessageEnv.calculateWidth(targetX, orig.getWidth(), fullColor);
		return (int) Math.ceil(width / 8.0);
	}

	public static byte[] blank(int width, int height, int targetX, ScreenColorType colorType, ScreenMatrixType matrixType) {
		// The new image is all transparent black, so the 1-bit modes return all 0xFF after
		// inversion and the full color modes return all zeros.
		BufferedImage orig = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		switch (colorType) {
			case SINGLE:
				return encodeColorR(orig, targetX);
			case DOUBLE:
				return encodeColorRG(orig, targetX);
			case TRIPLE:
				return encodeColorRGB(orig, targetX);
			case COLOR:
				return (matrixType == ScreenMatrixType.COLOR2BYTE) ? encodeColor565(orig) : encodeColor888(orig);
			default:
				return new byte[0];
		}
	}

	/**
	 * Only the 1-bit modes use targetX; COLOR2BYTE picks 565, any other matrix type picks 888, and
	 * an unhandled color type yields an empty array.
	 */
	public static byte[] encode(BufferedImage orig, int targetX, ScreenColorType colorType, ScreenMatrixType matrixType) {
		switch (colorType) {
			case SINGLE:
				return encodeColorR(orig, targetX);
			case DOUBLE:
				return encodeColorRG(orig, targetX);
			case TRIPLE:
				return encodeColorRGB(orig, targetX);
			case COLOR:
				return (matrixType == ScreenMatrixType.COLOR2BYTE) ? encodeColor565(orig) : encodeColor888(orig);
			default:
				return new byte[0];
		}
	}

	private static byte[] encodeColorR(BufferedImage orig, int targetX) {
		// offsetX shifts pixels inside the first word; each row is then rounded up to whole 32-bit
		// words, e.g. width 40 with targetX 35 gives offset 3, 43 bits, 2 words, 8 bytes per row.
		int offsetX = targetX % 32;
		int width = orig.getWidth() + offsetX;
		int width1 = (int) Math.ceil(width / 32f) * 32;
		width1 = width1 / 8;

		byte red[] = new byte[orig.getHeight() * width1];
		for (int y = 0; y < orig.getHeight(); ++y) {
			for (int x = 0; x < orig.getWidth(); ++x) {
				int rgb = orig.getRGB(x, y);
				int r = 0x00FF0000 & rgb;
				r >>= 16;
				int g = 0x0000FF00 & rgb;
				g >>= 8;
				// Bits are filled most significant first, so pixel column 0 after the offset is
				// 0x80.
				int bitIndex = (offsetX + x) % 8;
				int byteIndex = y * width1 + (offsetX + x) / 8;
				// reverse byte order within each 32-bit word
				int byteInWord = byteIndex % 4;
				// For example, byte 0 moves to 3 and byte 5 moves to 6.
				if (byteInWord == 0) {
					byteIndex += 3;
				} else if (byteInWord == 1) {
					byteIndex += 1;
				} else if (byteInWord == 2) {
					byteIndex -= 1;
				} else {
					byteIndex -= 3;
				}

				byte byteColor = (byte) (0x80 >> bitIndex);
				// A pixel is lit when red or green reaches 127, so dark or blue-only pixels stay
				// clear.
				if ((r < 127) & (g < 127)) {
					continue;
				}
				red[byteIndex] |= byteColor;

			}
		}
		// Inverting makes lit pixels 0 bits and unlit pixels plus row padding 1 bits.
		for (int i = 0; i < red.length; ++i) {
			red[i] ^= 255;
		}
		return red;
	}

	private static byte[] encodeColorRG(BufferedImage orig, int targetX) {
		int offsetX = targetX % 32;
		int width = orig.getWidth() + offsetX;
		int width1 = (int) Math.ceil(width / 32f) * 32;
		width1 = width1 / 8;

		int size = orig.getHeight() * width1;
		// Holds a red plane then a green plane, each size bytes, so green bits go at byteIndex +
		// size.
		byte resultRG[] = new byte[size * 2];

		for (int y = 0; y < orig.getHeight(); ++y) {
			for (int x = 0; x < orig.getWidth(); ++x) {

				int rgb = orig.getRGB(x, y);
				int r = 0x00FF0000 & rgb;
				r >>= 16;
				int g = 0x0000FF00 & rgb;
				g >>= 8;
				int bitIndex = (offsetX + x) % 8;
				int byteIndex = y * width1 + (offsetX + x) / 8;
				// reverse byte order within each 32-bit word
				int byteInWord = byteIndex % 4;
				if (byteInWord == 0) {
					byteIndex += 3;
				} else if (byteInWord == 1) {
					byteIndex += 1;
				} else if (byteInWord == 2) {
					byteIndex -= 1;
				} else {
					byteIndex -= 3;
				}
				byte byteColor = (byte) (0x80 >> bitIndex);
				if (r >= 127) {
					resultRG[byteIndex] |= byteColor;
				}
				if (g >= 127) {
					resultRG[byteIndex + size] |= byteColor;
				}

			}
		}
		for (int i = 0; i < resultRG.length; ++i) {
			resultRG[i] ^= 255;
		}
		return resultRG;
	}

	private static byte[] encodeColorRGB(BufferedImage orig, int targetX) {
		int offsetX = targetX % 32;
		int width = orig.getWidth() + offsetX;
		int width1 = (int) Math.ceil(width / 32f) * 32;
		width1 = width1 / 8;

		int size = orig.getHeight() * width1;
		// Holds red, green and blue planes of size bytes each, in that order.
		byte resultRGB[] = new byte[size * 3];
		for (int y = 0; y < orig.getHeight(); ++y) {
			for (int x = 0; x < orig.getWidth(); ++x) {
				int rgb = orig.getRGB(x, y);
				int r = 0x00FF0000 & rgb;
				r >>= 16;
				int g = 0x0000FF00 & rgb;
				g >>= 8;
				int b = 0x000000FF & rgb;

				int bitIndex = (offsetX + x) % 8;
				int byteIndex = y * width1 + (offsetX + x) / 8;
				// reverse byte order within each 32-bit word
				int byteInWord = byteIndex % 4;
				if (byteInWord == 0) {
					byteIndex += 3;
				} else if (byteInWord == 1) {
					byteIndex += 1;
				} else if (byteInWord == 2) {
					byteIndex -= 1;
				} else {
					byteIndex -= 3;
				}
				byte byteColor = (byte) (0x80 >> bitIndex);
				if (r >= 127) {
					resultRGB[byteIndex] |= byteColor;
				}
				if (g >= 127) {
					resultRGB[byteIndex + size] |= byteColor;
				}
				if (b >= 127) {
					resultRGB[byteIndex + 2 * size] |= byteColor;
				}

			}
		}
		for (int i = 0; i < resultRGB.length; ++i) {
			resultRGB[i] ^= 255;
		}
		return resultRGB;
	}

	private static byte[] encodeColor888(BufferedImage orig) {
		// Three bytes per pixel, row-major, with no row padding and no targetX shift.
		byte[] result = new byte[orig.getWidth() * 3 * orig.getHeight()];
		int offset = 0;
		for (int y = 0; y < orig.getHeight(); ++y) {
			for (int x = 0, w = orig.getWidth(); x < w; ++x) {
				Color pick = new Color(orig.getRGB(x, y));
				result[offset] = (byte) pick.getRed();
				result[offset + 1] = (byte) pick.getGreen();
				result[offset + 2] = (byte) pick.getBlue();
				offset += 3;
			}
		}
		return result;
	}

	private static byte[] encodeColor565(BufferedImage orig) {
		byte[] result = new byte[orig.getWidth() * 2 * orig.getHeight()];
		int offset = 0;
		for (int y = 0; y < orig.getHeight(); ++y) {
			for (int x = 0, w = orig.getWidth(); x < w; ++x) {
				Color pick = new Color(orig.getRGB(x, y));
				int color = 0;
				// Example: red 0xFF, green 0x80, blue 0x40 gives 0xF800 | 0x0400 | 0x0008 =
				// 0xFC08, stored high byte first as 0xFC, 0x08.
				color |= ((pick.getRed() & 0xf8) << 8);
				color |= ((pick.getGreen() & 0xfc) << 3);
				color |= ((pick.getBlue() & 0xf8) >> 3);
				result[offset] = (byte) ((color & 0xFF00) >> 8);
				result[offset + 1] = (byte) (color & 0x00FF);
				offset += 2;
			}
		}
		return result;
	}

}
