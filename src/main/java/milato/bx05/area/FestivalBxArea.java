/*
 * Produces a clock area that shows only a festival unit. apply() fills the TimeClockArea passed in
 * by the parent class with a black background bitmap and one festival unit, drawn in the area's
 * font and the chosen color.
 */
package milato.bx05.area;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import milato.bx05.Bx5GScreenProfile;
import milato.bx05.area.unit.FestivalBxUnit;
import milato.bx05.message.area.TimeClockArea;
import milato.bx05.utils.ImageBinary;

public class FestivalBxArea extends AbstractTimeClockBxArea {

	private Color unitColor;
	public FestivalBxArea(int x, int y, int width, int height, Bx5GScreenProfile screenProfile) {
		super(x, y, width, height, screenProfile);
		this.unitColor = Color.white;
	}

	public Color getUnitColor() {
		return unitColor;
	}

	public void setUnitColor(Color unitColor) {
		this.unitColor = unitColor;
	}

	@Override
	protected void apply(TimeClockArea area) {
		BufferedImage contentImage = createBackgroundPic();
		Graphics2D g2d = contentImage.createGraphics();
		g2d.setColor(Color.black);
		g2d.fillRect(0, 0, contentImage.getWidth(), contentImage.getHeight());
		// With a frame (flag not 0x00) the encoder starts at x plus the frame unit width, e.g.
		// x=16 and unit width 2 gives 18; without a frame it starts at x.
		int uw = area.getFrameSetting().getFlag()==0x00 ?0: area.getFrameSetting().getUnitWidth();
		area.setBackgroundPic(ImageBinary.encode(contentImage, area.getX() + uw, 
				getScreenProfile().getColorType(), getScreenProfile().getMatrixType()));
		FestivalBxUnit unit = new FestivalBxUnit(0,0,getScreenProfile());
		unit.setFont(getFont());
		unit.setUnitColor(unitColor);
		area.getUnits().add(unit.generate());	
	}

}
