/*
 * Base for area wrappers that hold a decoded area, a screen profile and a border frame. The frame
 * getters and setters read and write the ScreenFrame in place, and subclasses read the frame and
 * profile when they build bytes in generate.
 */
package milato.bx06.file.nd;

import milato.bx06.Bx6GException;
import milato.bx06.Bx6GScreenProfile;
import milato.bx06.message.area.AbstractArea;
import milato.bx06.message.file.ScreenFrame;

public abstract class BxAreaND {
	private AbstractArea area;
	private Bx6GScreenProfile screenProfile;
	private ScreenFrame areaFrame;

	public BxAreaND(
			AbstractArea area, 
			Bx6GScreenProfile screenProfile) {
		this.area = area;
		this.screenProfile = screenProfile;
		// A fresh frame is created here, so border setters work before any subclass supplies its
		// own frame.
		areaFrame = new ScreenFrame();
	}
	
	public int getFrameStyle() {
		return this.areaFrame.getDisplayStyle();
	}
	/**
	 * 边框样式
	 * */
	public void setFrameStyle(int frameStyle) {
		this.areaFrame.setDisplayStyle(frameStyle);
	}
	
	public int getFrameSpeed() {
		return this.areaFrame.getDisplaySpeed();
	}
	/**
	 * 边框移动速度
	 * */
	public void setFrameSpeed(int frameSpeed) {
		this.areaFrame.setDisplaySpeed( frameSpeed);
	}
	
	public int getFrameMoveStep() {
		return this.areaFrame.getMoveStep();
	}
	/**
	 * 边框移动步长
	 * */
	public void setFrameMoveStep(int frameMoveStep) {
		this.areaFrame.setMoveStep(frameMoveStep);
	}
	
	protected Bx6GScreenProfile getScreenProfile() {
		return this.screenProfile;
	}
	protected ScreenFrame getFrameSetting() {
		return this.areaFrame;
	}
	
	/**
	 * After this swap the frame accessors act on the new frame; values set earlier stay on the old
	 * one.
	 */
	protected void setAreaFrame(ScreenFrame areaFrame) {
		this.areaFrame = areaFrame;
	}
	
	@Override
	public String toString() {
		// Yields, for example, "TextAreaND(0, 0, 64, 32)": the class name, then x, y, width and
		// height of the wrapped area.
		return String.format("%s(%s, %s, %s, %s)", 
			getClass().getSimpleName(),
			this.area.getX(), 
			this.area.getY(), 
			this.area.getWidth(), 
			this.area.getHeight());
	}
	
	/**
	 * Subclasses may pass a profile other than the stored one.
	 */
	public abstract byte[] generate(Bx6GScreenProfile screenProfile)  throws Bx6GException;
	
}
