/*
 * Reads one image file and adds it to an area as a single page, encoded at the frame's inner
 * offset and size with the screen's colour and matrix types.
 */
package milato.bx05.area.page;

import java.io.File;
import java.io.IOException;

import milato.bx05.Bx5GException;
import milato.bx05.Bx5GScreenProfile;
import milato.bx05.message.area.AreaPage;
import milato.bx05.message.area.TextCaptionArea;
import milato.bx05.utils.ImageBinary;

public class ImageFileBxPage extends BxPage {

	private String filePath;

	public ImageFileBxPage(String filePath) {
		super();
		this.filePath = filePath;
	}
	
	public String getFilePath() {
		return filePath;
	}
	
	@Override
	protected byte getPageStyle() {
		return 0x00;
	}
	
	@Override
	public void accept(TextCaptionArea area, Bx5GScreenProfile profile) throws Bx5GException {
		// If reading the file throws IOException, no page is added and the failure is thrown on.
		try {
			// ImageBinary receives the path and the inner box: the frame unit width is subtracted
			// once from x, and twice from the width and the height.
			byte[] pageData = ImageBinary.encode(new File(filePath), 
					// 页面的实际偏移位置
					area.getX() + area.getFrameSetting().getUnitWidth(),
					// 页面实际大小
					area.getWidth() - area.getFrameSetting().getUnitWidth() * 2,
					area.getHeight() - area.getFrameSetting().getUnitWidth() * 2,
					profile.getColorType(), profile.getMatrixType());
			AreaPage page = createAreaPage(area);
			page.setPageData(pageData);
			area.getPages().add(page);
		} catch (IOException e) {
			throw new Bx5GException("ImageFile page failed", e);
		}
	}

}
