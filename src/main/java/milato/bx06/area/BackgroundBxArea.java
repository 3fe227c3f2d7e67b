/*
 * Encodes a background area. It copies the base position, size and frame into a BackgroundArea
 * message and lets each stored page write its content into that message and the program data file,
 * in list order. It then serializes the message under the "BXG6FAU" schema name.
 */
package milato.bx06.area;

import milato.bx06.Bx6GException;
import milato.bx06.Bx6GScreenProfile;
import milato.bx06.area.page.BxPage;
import milato.bx06.file.ProgramDataBxFile;
import milato.bx06.message.area.BackgroundArea;
import milato.bx06.message.file.AreaInfo;

import uia.message.DataExFactory;

/**
 * 背景图UI文件区域，并完成文件区域的数据编码生成
 *
 */
public final class BackgroundBxArea extends AbstractTextCaptionBxArea {
	public BackgroundBxArea(int x, int y, int width, int height, Bx6GScreenProfile screenProfile) {
		super(x, y, width, height, screenProfile);
	}

	/**
	 * Takes only position and size from the AreaInfo; the frame and pages start at their defaults.
	 */
	public BackgroundBxArea(AreaInfo ai, Bx6GScreenProfile screenProfile) {
		super(ai.getX(), ai.getY(), ai.getWidth(), ai.getHeight(), screenProfile);
	}

	@Override
	public byte[] generate(ProgramDataBxFile dataFile) throws Bx6GException {
		try {
			BackgroundArea area = new BackgroundArea();
			area.setX(getX());
			area.setY(getY());
			area.setWidth(getWidth());
			area.setHeight(getHeight());
			area.setFrameSetting(getFrameSetting());

			// Transparency is fixed at 100 for every background area, whatever the pages contain.
			area.setTransparency(100);
			int n = pages.size();
			for (int i = 0; i < n; i++) {
				BxPage page = pages.get(i);
				page.accept(area, getScreenProfile(), dataFile);
			}
			
			return DataExFactory.serialize("BXG6FAU", "area.BackgroundArea", area);
		} catch (Exception ex) {
			// Any failure, including one raised inside a page's accept, is wrapped in
			// Bx6GException.
			throw new Bx6GException("BackgroundArea serialize failed", ex);
		}
	}
}
