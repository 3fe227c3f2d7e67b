/*
 * Base class for screen areas. It keeps the position and size, a ScreenFrame holding the border
 * settings, the screen profile and a font sized to the area height. Border images are picked by
 * the screen's color type, encoded with ImageBinary and stored in the frame as unit width, length
 * and data. setFrameShow and loadFrameImage call each other, and encoding happens only while the
 * display flag is 1. Subclasses implement generate for the binary output and override
 * preview(Graphics2D), while the two no-argument preview methods create the canvas it draws on.
 */
package milato.bx06.area;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;

import milato.bx06.Bx6GException;
import milato.bx06.Bx6GScreenProfile;
import milato.bx06.Bx6GScreenProfile.ScreenColorType;
import milato.bx06.file.ProgramDataBxFile;
import milato.bx06.message.file.ScreenFrame;
import milato.bx06.res.Resources;
import milato.bx06.utils.FontUtils;
import milato.bx06.utils.ImageBinary;

/**
 * 基于B06规格的区域定义
 */
public abstract class BxArea {
	/**
	 * Last loaded border image, kept so that turning the border back on re-encodes it without
	 * reloading.
	 */
	private BufferedImage frameImage;
	private int x;
	private int y;
	private int width;
	private int height;
	private ScreenFrame areaFrame;
	private Bx6GScreenProfile screenProfile;
	private Font font;

	/**
	 * Constructs BxArea with screen coordinate and profile.
	 * 
	 * @param x
	 *            Area Start X
	 * @param y
	 *            Area Start Y
	 * @param width
	 *            Area Width
	 * @param height
	 *            Area Height
	 * @param screenProfile
	 */
	public BxArea(int x, int y, int width, int height, Bx6GScreenProfile screenProfile) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.areaFrame = new ScreenFrame();
		this.screenProfile = screenProfile;
		// The font's point size equals the area height in pixels, so a 16-pixel-high area starts
		// with a 16-point font.
		this.font = FontUtils.create("宋体", Font.PLAIN, height);
	}

	public int getX() {
		return x;
	}

	protected void setX(int x) {
		this.x = x;
	}

	public int getY() {
		return y;
	}

	protected void setY(int y) {
		this.y = y;
	}

	public int getWidth() {
		return width;
	}

	protected void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	protected void setHeight(int height) {
		this.height = height;
	}

	public boolean isFrameShow() {
		return areaFrame.getDisplayFlag() == 1;
	}

	public void setFrameShow(boolean frameShow) {
		// Turning the border off clears every unit field, so no old border data is encoded later.
		if (!frameShow) {
			areaFrame.setDisplayFlag((byte) 0);
			areaFrame.setUnitWidth(0);
			areaFrame.setUnitLength(0);
			areaFrame.setUnitData(new byte[] {});
		} else {
			areaFrame.setDisplayFlag((byte) 1);

			try {
				// With no cached image, style 1 is loaded, and loadFrameImage encodes it because
				// the flag was just set to 1.
				if (frameImage == null) {
					loadFrameImage(1);
				} else {
					ScreenColorType sct = screenProfile.getColorType();
					byte data[] = ImageBinary.encodeFrame(frameImage, sct, screenProfile.getMatrixType());
					// Unit width is the image height and unit length is bytes per row of that
					// height; for example, 128 encoded bytes from an 8-pixel-high image give a
					// length of 16.
					areaFrame.setUnitWidth(frameImage.getHeight());
					areaFrame.setUnitLength(data.length / frameImage.getHeight());
					areaFrame.setUnitData(data);
				}
			} catch (IOException e) {
				areaFrame.setDisplayFlag((byte) 0);
				areaFrame.setUnitWidth(0);
				areaFrame.setUnitLength(0);
				areaFrame.setUnitData(new byte[] {});
			}
		}

	}

	public int getFrameStyle() {
		return areaFrame.getDisplayStyle();
	}

	public void setFrameStyle(int frameStyle) {
		this.areaFrame.setDisplayStyle(frameStyle);
	}

	public int getFrameSpeed() {
		return areaFrame.getDisplaySpeed();
	}

	public void setFrameSpeed(int frameSpeed) {
		areaFrame.setDisplaySpeed(frameSpeed);
	}

	public int getFrameMoveStep() {
		return areaFrame.getMoveStep();
	}

	public void setFrameMoveStep(int frameMoveStep) {
		areaFrame.setMoveStep(frameMoveStep);
	}

	/**
	 * 设置边框动画图片
	 * 
	 * @param styleIndex
	 * @throws IOException
	 */
	public void loadFrameImage(int styleIndex) throws IOException {
		ScreenColorType sct = screenProfile.getColorType();

		// Each screen color type uses its own border image set.
		switch (sct) {
		case SINGLE:
			frameImage = Resources.getStyle1Image(styleIndex);
			break;
		case DOUBLE:
			frameImage = Resources.getStyle2Image(styleIndex);
			break;
		case TRIPLE:
			frameImage = Resources.getStyle3Image(styleIndex);
			break;
		case COLOR:
			frameImage = Resources.getStyleFullImage(styleIndex);
			break;
		}

		// The image is encoded only while the border is shown; otherwise, or when no image was
		// found, setFrameShow(false) clears the frame.
		if (areaFrame.getDisplayFlag() == 1 && frameImage != null) {
			byte data[] = ImageBinary.encodeFrame(frameImage, sct, screenProfile.getMatrixType());
			areaFrame.setUnitWidth(frameImage.getHeight());
			areaFrame.setUnitLength(data.length / frameImage.getHeight());
			areaFrame.setUnitData(data);
		} else {
			setFrameShow(false);
		}
	}

	public void loadFrameImage(BufferedImage image) throws IOException {
		ScreenColorType sct = screenProfile.getColorType();
		// The image that is cached and encoded is the one returned by ImageBinary.scale(image,
		// 32), not the caller's image.
		frameImage = ImageBinary.scale(image, 32);

		if (areaFrame.getDisplayFlag() == 1 && frameImage != null) {
			byte data[] = ImageBinary.encodeFrame(frameImage, sct, screenProfile.getMatrixType());
			areaFrame.setUnitWidth(frameImage.getHeight());
			areaFrame.setUnitLength(data.length / frameImage.getHeight());
			areaFrame.setUnitData(data);
		} else {
			setFrameShow(false);
		}
	}

	public Bx6GScreenProfile getScreenProfile() {
		return screenProfile;
	}

	public Font getFont() {
		return font;
	}

	public void setFont(Font font) {
		this.font = font;
	}

	public boolean validate(int screenW, int screenH, int screenFrameW) {
		// The area must fit inside a border screenFrameW wide on every side; on a 128-wide screen
		// with a 1-pixel border, x=1 with width 126 passes, but width 127 fails because 1+127 >
		// 127.
		if (x < screenFrameW || y < screenFrameW) {
			return false;
		}
		if (x + width > screenW - screenFrameW || y + height > screenH - screenFrameW) {
			return false;
		}
		return true;
	}

	public BufferedImage preview() {
		validate(0, 0, getScreenProfile().getWidth());
		BufferedImage image = new BufferedImage(getWidth(), getHeight(), BufferedImage.TYPE_INT_ARGB);
		Graphics2D g2d = image.createGraphics();
		g2d.setColor(Color.black);
		g2d.fillRect(0, 0, getWidth(), getHeight());
		// x and y are zeroed for the call so subclasses that draw at getX()/getY() land at the
		// image origin, and they are restored afterwards.
		int tempX = x;
		int tempY = y;
		x = 0;
		y = 0;
		preview(g2d);
		x = tempX;
		y = tempY;
		return image;
	}

	/**
	 * Draws the area at its real position on a black canvas the size of the whole screen.
	 */
	public BufferedImage previewScreen() {
		validate(0, 0, getScreenProfile().getWidth());
		BufferedImage image = new BufferedImage(//
				screenProfile.getWidth(), screenProfile.getHeight(), //
				BufferedImage.TYPE_INT_ARGB);
		Graphics2D g2d = image.createGraphics();
		g2d.setColor(Color.black);
		g2d.fillRect(0, 0, screenProfile.getWidth(), screenProfile.getHeight());
		preview(g2d);
		return image;
	}

	/**
	 * Draws nothing here; subclasses draw their content and then call this.
	 */
	public void preview(Graphics2D g2d) {
	}

	/**
	 * @return the areaFrame
	 */
	public ScreenFrame getFrameSetting() {
		return areaFrame;
	}

	/**
	 * @param areaFrame
	 *            the areaFrame to set
	 */
	protected void setAreaFrame(ScreenFrame areaFrame) {
		this.areaFrame = areaFrame;
	}

	public abstract byte[] generate(ProgramDataBxFile dataFile) throws Bx6GException;

	@Override
	public String toString() {
		return String.format("%s(%s, %s, %s, %s)", //
				getClass().getSimpleName(), //
				getX(), getY(), getWidth(), getHeight());
	}
}
