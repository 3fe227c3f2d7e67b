/*
 * Builds a festival area whose content is a black background image plus one festival unit drawn in
 * the area's font and unit colour. apply writes the encoded background into the data file, records
 * its offset and length on the message, and then generates the unit into the same file. preview
 * draws the same pieces onto a Graphics2D.
 */
package milato.bx06.area;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import milato.bx06.Bx6GScreenProfile;
import milato.bx06.area.unit.FestivalBxUnit;
import milato.bx06.file.ProgramDataBxFile;
import milato.bx06.message.area.TimeClockArea;
import milato.bx06.utils.ImageBinary;

/**
 * 节日区域类
 * 
 */
public class FestivalBxArea extends AbstractTimeClockBxArea {
	private Color unitColor=Color.red;
	
	public FestivalBxArea(int x, int y, int width, int height, Bx6GScreenProfile screenProfile) {
		super(x, y, width, height, screenProfile);
	}

	public Color getUnitColor() {
		return unitColor;
	}

	public void setUnitColor(Color unitColor) {
		this.unitColor = unitColor;
	} 
	
	@Override
	protected void apply(TimeClockArea area, ProgramDataBxFile dataFile) {
		// 背景
		BufferedImage contentImage = createBackgroundPic();
		Graphics2D g2d = contentImage.createGraphics();
		g2d.setColor(Color.black);
		g2d.fillRect(0, 0, contentImage.getWidth(), contentImage.getHeight());
	
		// The frame width counts only when the frame is displayed; it shifts the encoding start
		// column past the frame.
		int uw = area.getFrameSetting().getDisplayFlag() == 0 ? 0 : area.getFrameSetting().getUnitWidth();
		byte[] bg = ImageBinary.encode(contentImage, area.getX() + uw, getScreenProfile().getColorType(),getScreenProfile().getMatrixType());
		// The offset is read before the bytes are added, so it points at the start of this
		// background block.
		area.setDataOffset(dataFile.getCurrentOffset());
		area.setDataLen(bg.length);
		dataFile.add(bg);

		// 单元
		FestivalBxUnit unit=new FestivalBxUnit(0,0,getScreenProfile());
		unit.setFont(getFont());
		unit.setUnitColor(unitColor);
		area.getUnits().add(unit.generate(dataFile));
	}
	
	@Override
	public void preview(Graphics2D g2d) {
		int uw = (getFrameSetting().getDisplayFlag() == 0) ? 0 : getFrameSetting().getUnitWidth();
		BufferedImage contentImage = createBackgroundPic();
		g2d.setColor(Color.black);
		g2d.fillRect(getX()+uw, getY()+uw, contentImage.getWidth(), contentImage.getHeight());
		
		// 单元
		FestivalBxUnit unit=new FestivalBxUnit(0,0,getScreenProfile());
		unit.setFont(getFont());
		unit.setUnitColor(unitColor);
		unit.preview(g2d, getX(), getY());
		
		super.preview(g2d);
	}
}
