/*
 * Turns a list of images into display pages. accept scales each image to the area's inner size and
 * encodes it at the inner x offset with the screen's colour and matrix types. It appends one page
 * per image, in the order the images were added.
 */
package milato.bx05.area.page;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;

import milato.bx05.Bx5GScreenProfile;
import milato.bx05.area.TextCaptionBxArea;
import milato.bx05.message.area.AreaPage;
import milato.bx05.message.area.TextCaptionArea;
import milato.bx05.utils.ImageBinary;

public class ImageBxPage extends BxPage {

	private ArrayList<BufferedImage> images = new ArrayList<>();
	
	public void addImage(BufferedImage image) {
		images.add(image);
	}
	
	public void clearImages() {
		images.clear();
	}
	
	@Override
	protected byte getPageStyle() {
		return 0x00;
	}
	
	@Override
	public void preview(TextCaptionBxArea area, Graphics2D g2d) {
		
	}
	
	@Override
	public void accept(TextCaptionArea area, Bx5GScreenProfile profile) {
		// 页面的实际位置
		int x = area.getX() + area.getFrameSetting().getUnitWidth();
		// 页面实际大小
		int w = area.getWidth() - area.getFrameSetting().getUnitWidth() * 2;
		// The frame unit width is taken off both sides, so an area 128 wide with a unit width of 2
		// gives an inner width of 124.
		int h = area.getHeight() - area.getFrameSetting().getUnitWidth() * 2;

		for (BufferedImage image : images) {
			byte[] pageData = ImageBinary.encode(ImageBinary.scale(image, w, h), x, profile.getColorType(), profile.getMatrixType());

			AreaPage page = createAreaPage(area);
			page.setPageData(pageData);

			area.getPages().add(page);
		}
	}
	
}
