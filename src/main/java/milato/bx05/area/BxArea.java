/*
 * Holds the geometry, frame settings, font and screen profile shared by all display areas. Frame
 * display is driven by one AreaFrame: setFrameShow and loadFrameImage keep its flag, unit width
 * and encoded border data in step, and subclasses read it through getFrameSetting when building
 * messages. The preview methods create a black canvas and hand a Graphics2D to the overridable
 * preview(Graphics2D), which subclasses implement to draw themselves; generate is the subclass
 * hook that produces the command bytes.
 */
package milato.bx05.area;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;

import milato.bx05.Bx5GException;
import milato.bx05.Bx5GScreenProfile;
import milato.bx05.message.area.AreaFrame;
import milato.bx05.res.Resources;
import milato.bx05.utils.FontUtils;
import milato.bx05.utils.ImageBinary;

/**
 * 封装单元抽象类。
 * 
 * 
 */
public abstract class BxArea {

	public enum PolarType {
		P, N;
	}

	/**
	 * Last loaded border image; kept so that turning the frame on again re-encodes it instead of
	 * loading the default style.
	 */
	private BufferedImage frameImage;

	private int x;
	private int y;
	private int width;
	private int height;
	private AreaFrame areaFrame;
	private Bx5GScreenProfile screenProfile;

	private java.awt.Font font;

	/**
	 * 构造方法。
	 * 
	 * @param x             区域X
	 * @param y             区域Y
	 * @param width         区域宽度
	 * @param height        区域高度
	 * @param screenProfile 屏幕描述
	 */
	public BxArea(int x, int y, int width, int height, Bx5GScreenProfile screenProfile) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.areaFrame = new AreaFrame();
		this.screenProfile = screenProfile;
		// The default font size equals the area height in pixels.
		this.font = FontUtils.create("宋体", Font.PLAIN, height);
	}

	public Bx5GScreenProfile getScreenProfile() {
		return screenProfile;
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

	/**
	 * 区域是否显示边框。
	 * 
	 * @return
	 */
	public boolean isFrameShow() {
		return areaFrame.getFlag() == (byte) 0x01;
	}

	/**
	 * 设置区域是否显示边框。
	 * 
	 * @param frameShow
	 */
	public void setFrameShow(boolean frameShow) {
		// Turning the frame off zeroes the unit width, so createBackgroundPic and the subclasses'
		// border offset fall back to the full area.
		if (!frameShow) {
			areaFrame.setFlag((byte) 0x00);
			areaFrame.setUnitWidth(0);
			areaFrame.setUnitData(new byte[0]);
		} else {
			areaFrame.setFlag((byte) 0x01);
			try {
				if (frameImage == null) {
					// With no image yet, style 13 is loaded; loadFrameImage sees the flag already
					// set and encodes it.
					loadFrameImage(13);
				} else {
					Bx5GScreenProfile.ScreenColorType sct = screenProfile.getColorType();
					// The frame unit width is the border image's height in pixels.
					areaFrame.setUnitWidth(frameImage.getHeight());
					areaFrame.setUnitData(ImageBinary.encodeFrame(frameImage, sct, screenProfile.getMatrixType()));
				}
			} catch (IOException e) {
				// A missing resource leaves the frame off instead of propagating the error.
				e.printStackTrace();
				areaFrame.setFlag((byte) 0x00);
				areaFrame.setUnitWidth(0);
				areaFrame.setUnitData(new byte[0]);
			}
		}
	}

	/**
	 * 获得边框样式。
	 * 
	 * @return
	 */
	public int getFrameStyle() {
		return areaFrame.getDisplayStyle();
	}

	/**
	 * 设置边框样式。
	 * 
	 * @param frameStyle 边框样式
	 */
	public void setFrameStyle(int frameStyle) {
		areaFrame.setDisplayStyle(frameStyle);
	}

	/**
	 * 获得边框显示速度。
	 * 
	 * @return
	 */
	public int getFrameSpeed() {
		return areaFrame.getDisplaySpeed();
	}

	/**
	 * 设置边框显示速度。
	 * 
	 * @param frameSpeed 边框显示速度
	 */
	public void setFrameSpeed(int frameSpeed) {
		areaFrame.setDisplaySpeed(frameSpeed);
	}

	public int getFrameMoveStep() {
		return areaFrame.getMoveStep();
	}

	public void setFrameMoveStep(int frameMoveStep) {
		areaFrame.setMoveStep(frameMoveStep);
	}

	public int getFrameWidth() {
		return areaFrame.getUnitWidth();
	}

	/**
	 * 加载边框图片。
	 * 
	 * @param styleIndex
	 * @throws IOException
	 */
	public void loadFrameImage(int styleIndex) throws IOException {
		Bx5GScreenProfile.ScreenColorType sct = screenProfile.getColorType();
		switch (sct) {
			case SINGLE:
				this.frameImage = Resources.singleColor(styleIndex);
				break;
			case DOUBLE:
				this.frameImage = Resources.doubleColor(styleIndex);
				break;
			case COLOR:
			case COLOR_GRAY:
				this.frameImage = Resources.fullColor(styleIndex);
				break;
		}
		// The border is encoded only when the frame is already on; called before
		// setFrameShow(true), this keeps the image but clears the settings, and a later
		// setFrameShow(true) encodes the stored image.
		if (areaFrame.getFlag() == (byte) 0x01 && frameImage != null) {
			areaFrame.setUnitWidth(frameImage.getHeight());
			areaFrame.setUnitData(ImageBinary.encodeFrame(frameImage, sct, screenProfile.getMatrixType()));
		} else {
			this.setFrameShow(false);
		}
	}

	/**
	 * 加载边框图片。
	 * 
	 * @param image 边框图片
	 */
	public void loadFrameImage(BufferedImage image) throws IOException {
		Bx5GScreenProfile.ScreenColorType sct = screenProfile.getColorType();
		// The image is rescaled by ImageBinary.scale before encoding, then follows the same flag
		// rule as loadFrameImage(int).
		this.frameImage = ImageBinary.scale(image, 32);
		if (areaFrame.getFlag() == (byte) 0x01 && frameImage != null) {
			areaFrame.setUnitWidth(frameImage.getHeight());
			areaFrame.setUnitData(ImageBinary.encodeFrame(frameImage, sct, screenProfile.getMatrixType()));
		} else {
			this.setFrameShow(false);
		}
	}

	/**
	 * 获得区域边框设置。
	 * 
	 * @return
	 */
	protected AreaFrame getFrameSetting() {
		return this.areaFrame;
	}

	public Font getFont() {
		return font;
	}

	public void setFont(Font font) {
		this.font = font;
	}

	/**
	 * 验证区域合法性。区域不能超过屏幕边框范围以内。
	 * 
	 * @param screenW      屏幕宽度
	 * @param screenH      屏幕高度
	 * @param screenFrameW 屏幕边框宽度
	 * @return
	 */
	public boolean validate(int screenW, int screenH, int screenFrameW) {

		// The area must sit fully inside the screen's border: on a 128x64 screen with a 2-pixel
		// border, x=2, y=2, width 124, height 60 passes (2+124=126, 2+60=62), while x=1 fails.
		if (this.x < screenFrameW || this.y < screenFrameW)
			return false;

		if (this.x + this.width > screenW - screenFrameW)
			return false;

		if (this.y + this.height > screenH - screenFrameW)
			return false;

		return true;
	}

	/**
	 * 区域预览。
	 * 
	 * @return
	 */
	public BufferedImage preview() {
		validate(0, 0, getScreenProfile().getWidth());
		BufferedImage image = new BufferedImage(getWidth(), getHeight(), BufferedImage.TYPE_INT_ARGB);
		Graphics2D g2d = image.createGraphics();
		g2d.setColor(Color.black);
		g2d.fillRect(0, 0, getWidth(), getHeight());
		// The position is moved to the origin while drawing, because preview(Graphics2D) draws at
		// getX()/getY() and the area-sized image would otherwise clip it; the old position is
		// restored afterwards.
		int tempX = this.x;
		int tempY = this.y;
		this.x = 0;
		this.y = 0;
		preview(g2d);
		this.x = tempX;
		this.y = tempY;
		return image;
	}

	/**
	 * 屏幕预览。
	 * 
	 * @return
	 */
	public BufferedImage previewScreen() {
		validate(0, 0, getScreenProfile().getWidth());
		BufferedImage image = new BufferedImage(screenProfile.getWidth(), screenProfile.getHeight(), BufferedImage.TYPE_INT_ARGB);
		Graphics2D g2d = image.createGraphics();
		g2d.setColor(Color.black);
		g2d.fillRect(0, 0, screenProfile.getWidth(), screenProfile.getHeight());
		// Draws at the area's real position on a black screen-sized canvas.
		preview(g2d);
		return image;
	}

	/**
	 * 绘制区域。<br/>
	 * 区域绘制代码实现
	 * 
	 * @param g2d 绘制图形句柄
	 */
	public void preview(Graphics2D g2d) {
	}

	/**
	 * 生成区域命令语句。
	 * 
	 * @return 区域命令语句
	 * @throws Bx5GException
	 */
	public abstract byte[] generate() throws Bx5GException;

	@Override
	public String toString() {
		// Gives, for example, ClockBxArea(0, 0, 64, 32).
		return String.format("%s(%s, %s, %s, %s)", getClass().getSimpleName(), getX(),
				getY(), getWidth(), getHeight());
	}

	/**
	 * Replaces the AreaFrame read by getFrameSetting and changed by all the frame setters.
	 */
	protected void setAreaFrame(AreaFrame areaFrame) {
		this.areaFrame = areaFrame;
	}

}
