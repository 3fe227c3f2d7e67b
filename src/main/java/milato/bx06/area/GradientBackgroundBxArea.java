/*
 * Describes a gradient-background area and serializes it as a GradientBackgroundArea message,
 * after letting each page write its content into the area and the shared data file.
 */
package milato.bx06.area;

import milato.bx06.Bx6GException;
import milato.bx06.Bx6GScreenProfile;
import milato.bx06.area.page.BxPage;
import milato.bx06.file.ProgramDataBxFile;
import milato.bx06.message.area.GradientBackgroundArea;
import milato.bx06.message.file.AreaInfo;

import uia.message.DataExFactory;

/**
 * 渐变背景区域类
 * 
 */
public final class GradientBackgroundBxArea extends AbstractTextCaptionBxArea {
	public GradientBackgroundBxArea(int x, int y, int width, int height, Bx6GScreenProfile screenProfile) {
		super(x, y, width, height, screenProfile);
	}

	/**
	 * Only position and size are copied from the AreaInfo; the frame and pages are not taken from
	 * it.
	 */
	public GradientBackgroundBxArea(AreaInfo ai, Bx6GScreenProfile screenProfile) {
		super(ai.getX(), ai.getY(),ai.getWidth(), ai.getHeight(),screenProfile);
	}

	@Override
	public byte[] generate(ProgramDataBxFile dataFile) throws Bx6GException {
		try {
			GradientBackgroundArea area = new GradientBackgroundArea();
			area.setX(getX());
			area.setY(getY());
			area.setWidth(getWidth());
			area.setHeight(getHeight());
			area.setFrameSetting(getFrameSetting());
			// Transparency is fixed at 100 here, and no setter on this class changes it.
			area.setTransparency(100);

			int n = pages.size();
			for (int i = 0; i < n; i++) {
				BxPage page = pages.get(i);
				page.accept(area, getScreenProfile(), dataFile);
			}

			// Unlike the dynamic area, no message context from the screen profile is passed to the
			// serializer.
			return DataExFactory.serialize("BXG6FAU", "area.GradientBackgroundArea", area);
		} catch (Exception ex) {
			throw new Bx6GException("GradientBackgroundArea serialize failed", ex);
		}
	}
}
