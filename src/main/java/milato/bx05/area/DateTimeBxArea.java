/*
 * Lays out and renders a clock area built from up to three optional parts: date, weekday and time.
 * Each part is a composite unit that a style factory builds from its style. validate, apply and
 * preview each repeat the same two-pass layout: the units are arranged one after another into a
 * growing bounding rectangle, then that rectangle is padded to the suggested size and the units
 * are centered or arranged again against it. apply also snaps the area to a screen corner, draws
 * the units into a black image, collects each child unit's generated bytes into the TimeClockArea
 * and encodes the image as its background.
 */
package milato.bx05.area;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

import milato.bx05.Bx5GScreenProfile;
import milato.bx05.area.unit.BxUnit;
import milato.bx05.area.unit.CompositeBxUnit;
import milato.bx05.area.unit.StringBxUnit;
import milato.bx05.area.unit.WeekBxUnit;
import milato.bx05.message.area.TimeClockArea;
import milato.bx05.utils.ImageBinary;

public class DateTimeBxArea extends AbstractTimeClockBxArea {
	/**
	 * Corner selector, kept in the range 0 to 4 by setPosition; values 1 to 4 move the area in
	 * apply, and 0 leaves x and y unchanged.
	 */
	private int position ;
	/**
	 * Starts null, so the week unit built in the constructor is neither laid out nor drawn until
	 * setWeekStyle receives a non-null style.
	 */
	private WeekStyle weekStyle;
	private DateStyle dateStyle;
	private CompositeBxUnit dateUnit;
	private CompositeBxUnit weekUnit;
	private TimeStyle timeStyle;
	private CompositeBxUnit timeUnit;
	private boolean multiline;
	
	private Color color;
	/**
	 * Sizes given to the constructor; a value of zero or less makes each layout pass set the area
	 * size from the measured content plus two frame widths.
	 */
	private int suggestWidth;
	private int suggestHeight;

	public DateTimeBxArea(int x, int y,  
			Bx5GScreenProfile screenProfile) {
		this(x, y, 0, 0, screenProfile);
	}

	public DateTimeBxArea(int x, int y, int width, int height,
			Bx5GScreenProfile screenProfile) {
		super(x, y, width, height, screenProfile);

		this.dateStyle = DateStyle.YYYY_MM_DD_1;
		dateUnit=DateStyleFactory.getBxUnit(dateStyle, screenProfile) ;
		this.weekUnit = new CompositeBxUnit("WEEK", new WeekBxUnit(0, 0, 
				getScreenProfile()));
		
		this.timeStyle = TimeStyle.HH_MM_1;
		this.timeUnit =  TimeStyleFactory.getBxUnit(timeStyle, screenProfile) ;

		this.multiline = true;

		this.color = Color.white;

		this.suggestWidth = width;
		this.suggestHeight = height;
	}

	@Override
	public void setFont(Font font) {
		super.setFont(font);
		if (dateUnit != null)
			dateUnit.setFont(font);
		if (weekUnit != null)
			weekUnit.setFont(font);
		if (timeUnit != null)
			timeUnit.setFont(font);
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		// Out-of-range values are clamped, so 7 becomes 4 and -2 becomes 0.
		this.position = Math.max(0, Math.min(4, position));
	}
	
	public boolean isMultiline() {
		return multiline;
	}

	public void setMultiline(boolean multiline) {
		this.multiline = multiline;
	}

	public Color getColor() {
		return color;
	}

	public void setColor(Color color) {
		// A null color falls back to white, and the stored color is copied into every unit that
		// exists.
		this.color = color == null ? Color.white : color;
		if (dateUnit != null)
			dateUnit.setForeground(this.color);
		if (weekUnit != null)
			weekUnit.setForeground(this.color);
		if (timeUnit != null)
			timeUnit.setForeground(this.color);
	}

	public DateStyle getDateStyle() {
		return dateStyle;
	}

	public void setDateStyle(DateStyle dateStyle) {
	    this.dateStyle = dateStyle;
       // The new unit replaces the old one, dropping any prefix; font and color reach it through
       // applyFontAndColor at the start of the next layout pass.
       dateUnit=DateStyleFactory.getBxUnit(dateStyle, getScreenProfile()) ;
	}
	
	public void setDateStyle(DateStyle dateStyle, String pre) {
	    this.dateStyle = dateStyle;
       dateUnit=DateStyleFactory.getBxUnit(dateStyle, getScreenProfile()) ;
       // The prefix is attached at the head of the freshly built unit only when it is non-empty.
       if(dateUnit!=null&&pre!=null&&pre.length()>0) {
    	   dateUnit.addHead(new StringBxUnit(0, 0, getScreenProfile(), pre));
       }
	}
	
	public WeekStyle getWeekStyle() {
		return weekStyle;
	}

	public void setWeekStyle(WeekStyle weekStyle) {
		this.weekStyle = weekStyle;
       weekUnit=WeekStyleFactory.getBxUnit(weekStyle, getScreenProfile()) ;
	}

	public TimeStyle getTimeStyle() {
		return timeStyle;
	}

	public void setTimeStyle(TimeStyle timeStyle) {
		this.timeStyle = timeStyle;
       timeUnit=TimeStyleFactory.getBxUnit(timeStyle, getScreenProfile()) ;
	}
	
	public void setTimeStyle(TimeStyle timeStyle,String pre) {
		this.timeStyle = timeStyle;
       timeUnit=TimeStyleFactory.getBxUnit(timeStyle, getScreenProfile()) ;
       if(timeUnit!=null&&pre!=null&&pre.length()>0) {
    	   timeUnit.addHead(new StringBxUnit(0, 0, getScreenProfile(), pre));
       }
	}
	
	public void clearDateStyle() {
		// With a null style every layout pass skips the date part, whatever unit the factory
		// returned.
		setDateStyle(null);
	}

	public void clearTimeStyle() {
		setTimeStyle(null);
	}

	public void clearWeekStyle() {
		setWeekStyle(null);
	}

	@Override
	public String toString() {
		String pattern = "";
		// Each present style is appended after a leading space, in the order date, week, time.
		if (dateStyle != null)
			pattern += " " + dateStyle;
		if (weekStyle != null)
			pattern += " " + weekStyle;
		if (timeStyle != null)
			pattern += " " + timeStyle;

		return String.format("时间 (%s, %s, %s, %s)%s", getX(), getY(),
				getWidth(), getHeight(), pattern);
	}

	@Override
	public boolean validate(int screenW, int screenH, int screenFrameW) {
		// Setters may have replaced units since the last pass, so the current font and color are
		// pushed in before measuring.
		applyFontAndColor();

		Rectangle rect = new Rectangle(0, 0, 0, 0);
		boolean append = false;
		int x = 0;
		int y = 0;

		if (dateStyle != null) {
			rect =dateUnit.arrange(rect, x, y, false) ;
			append = true;
		}

		if (weekStyle != null) {
			if (multiline) {
				x = 0;
				// In multiline mode each part starts a new row at the left, directly below
				// everything arranged so far.
				y = rect.height;
			} else {
				// The 8-pixel gap is added only when a part precedes this one; for example, a
				// 40-wide date puts the week at x = 48.
				x = append ? rect.width + 8 : rect.width;
				y = 0;
			}
			rect = weekUnit.arrange(rect, x, y, false);
			append = true;
		}

		if (timeStyle != null) {
			if (multiline) {
				x = 0;
				y = rect.height;
			} else {
				x = append ? rect.width + 8 : rect.width;
				y = 0;
			}
			
			rect = timeUnit.arrange(rect, x, y, false);
		}

		// The frame unit width is reserved on both sides, which is why it is subtracted twice
		// below.
		int uw = getFrameSetting().getUnitWidth();

		// These offsets center the content in the suggested size; with suggestWidth 64, content
		// width 40 and uw 2, x0 = (64 - 40 - 4) / 2 = 10, and a suggestWidth of 0 gives a negative
		// value clamped to 0.
		int x0 = Math.max(0, (suggestWidth - rect.width - uw * 2) / 2);
		int y0 = Math.max(0, (suggestHeight - rect.height - uw * 2) / 2);

		// The bounds grow to at least the inner suggested size; in the example above, width
		// becomes max(40, 60) = 60, and the multiline second pass arranges against these final
		// bounds.
		rect.width = Math.max(rect.width, suggestWidth - uw * 2);
		rect.height = Math.max(rect.height, suggestHeight - uw * 2);

		// 发送的时候，时间区域的图像全部带有文字的宽度
		if (multiline) {
			if (dateStyle != null)
				dateUnit.arrange(rect, dateUnit.getX(),dateUnit.getY(), true);
			if (weekStyle != null)
				weekUnit.arrange(rect, weekUnit.getX(), weekUnit.getY(), true);
			if (timeStyle != null)
				timeUnit.arrange(rect, timeUnit.getX(), timeUnit.getY(), true);
		} else {
			// In single-line mode the units are shifted right by x0 instead, centering the whole
			// row.
			if (dateStyle != null)
				dateUnit.offsetX(x0);
			if (weekStyle != null)
				weekUnit.offsetX(x0);
			if (timeStyle != null)
				timeUnit.offsetX(x0);
		}

		// Vertical centering applies in both modes.
		if (dateStyle != null)
			dateUnit.offsetY(y0);
		if (weekStyle != null)
			weekUnit.offsetY(y0);
		if (timeStyle != null)
			timeUnit.offsetY(y0);

		// When no size was suggested, for example content 40 wide with uw 2, the area width
		// becomes 44.
		if (suggestWidth <= 0) {
			setWidth(rect.width + uw * 2);
		}
		if (suggestHeight <= 0) {
			setHeight(rect.height + uw * 2);
		}

		// The parent validation runs only after the final size has been set.
		return super.validate(screenW, screenH, screenFrameW);
	}

	@Override
	protected void apply(TimeClockArea area) {
		// Repeats validate's layout so the unit positions and sizes used for drawing below are
		// computed here.
		applyFontAndColor();

		Rectangle rect = new Rectangle(0, 0, 0, 0);
		boolean append = false;
		int x = 0;
		int y = 0;

		if (dateStyle != null) {
			rect = dateUnit.arrange(rect, x, y, false);
			append = true;
		}

		if (weekStyle != null) {
			if (multiline) {
				x = 0;
				y = rect.height;
			} else {
				x = append ? rect.width + 8 : rect.width;
				y = 0;
			}
			rect = weekUnit.arrange(rect, x, y, false);
			append = true;
		}

		if (timeStyle != null) {
			if (multiline) {
				x = 0;
				y = rect.height;
			} else {
				x = append ? rect.width + 8 : rect.width;
				y = 0;
			}

			rect = timeUnit.arrange(rect, x, y, false);
		}

		int uw = getFrameSetting().getUnitWidth();

		int x0 = Math.max(0, (suggestWidth - rect.width - uw * 2) / 2);
		int y0 = Math.max(0, (suggestHeight - rect.height - uw * 2) / 2);

		rect.width = Math.max(rect.width, suggestWidth - uw * 2);
		rect.height = Math.max(rect.height, suggestHeight - uw * 2);

		// 发送的时候，时间区域的图像全部带有文字的宽度
		if (multiline) {
			if (dateStyle != null)
				dateUnit.arrange(rect, dateUnit.getX(), dateUnit.getY(), true);
			if (weekStyle != null)
				weekUnit.arrange(rect, weekUnit.getX(), weekUnit.getY(), true);
			if (timeStyle != null)
				timeUnit.arrange(rect, timeUnit.getX(), timeUnit.getY(), true);
		} else {
			if (dateStyle != null)
				dateUnit.offsetX(x0);
			if (weekStyle != null)
				weekUnit.offsetX(x0);
			if (timeStyle != null)
				timeUnit.offsetX(x0);
		}

		if (dateStyle != null)
			dateUnit.offsetY(y0);
		if (weekStyle != null)
			weekUnit.offsetY(y0);
		if (timeStyle != null)
			timeUnit.offsetY(y0);

		if (suggestWidth <= 0) {
			setWidth(rect.width + uw * 2);
			// Keeps the outgoing area message the same size as this object.
			area.setWidth(rect.width + uw * 2);
		}
		if (suggestHeight <= 0) {
			setHeight(rect.height + uw * 2);
			area.setHeight(rect.height + uw * 2);
		}
		
		// 1: left top, 2: right top, 3: left bottom, 4: right bottom
		switch (position) {
		// Corners sit 1 pixel from the screen edge; for example, on a 128-wide screen a 40-wide
		// area at position 2 gets x = 128 - 40 - 1 = 87.
		case 1:
			setX(1);
			setY(1);
			area.setX(getX());
			area.setY(getY());
			break;
		case 2:
			setX(getScreenProfile().getWidth() - getWidth() - 1);
			setY(1);
			area.setX(getX());
			area.setY(getY());
			break;
		case 3:
			setX(1);
			setY(getScreenProfile().getHeight() - getHeight() - 1);
			area.setX(getX());
			area.setY(getY());
			break;
		case 4:
			setX(getScreenProfile().getWidth() - getWidth() - 1);
			setY(getScreenProfile().getHeight() - getHeight() - 1);
			area.setX(getX());
			area.setY(getY());
			break;
		}

		// 获取区域内容图像
		BufferedImage contentImage = createBackgroundPic();

		// The image is filled black before the units draw into it.
		Graphics2D g2d = contentImage.createGraphics();
		g2d.setColor(Color.black);
		g2d.fillRect(0, 0, contentImage.getWidth(), contentImage.getHeight());

		if (dateStyle != null) {
			dateUnit.draw(g2d);
			// Bytes from every child unit are appended in date, week, time order, and null or
			// empty results are skipped.
			for (BxUnit unit : dateUnit.getUnits()) {
				byte[] data = unit.generate();
				if (data != null && data.length > 0) {
					area.getUnits().add(data);
				}
			}
		}

		if (weekStyle != null) {
			weekUnit.draw(g2d);
			for (BxUnit unit : weekUnit.getUnits()) {
				byte[] data = unit.generate();
				if (data != null && data.length > 0) {
					area.getUnits().add(data);
				}
			}
		}

		if (timeStyle != null) {
			timeUnit.draw(g2d);
			for (BxUnit unit : timeUnit.getUnits()) {
				byte[] data = unit.generate();
				if (data != null && data.length > 0) {
					area.getUnits().add(data);
				}
			}
		}

		// The horizontal offset passed to the encoder is the area's final x plus the frame width.
		area.setBackgroundPic(ImageBinary.encode(contentImage, area.getX() + uw,
				getScreenProfile().getColorType(),
				getScreenProfile().getMatrixType()));
	}

	@Override
	public void preview(Graphics2D g2d) {
		applyFontAndColor();

		Rectangle rect = new Rectangle(0, 0, 0, 0);
		boolean append = false;
		int x = 0;
		int y = 0;
		if (dateStyle != null) {
			rect = dateUnit.arrange(rect, x, y, false) ;
			append = true;
		}

		if (weekStyle != null) {
			if (multiline) {
				x = 0;
				y = rect.height;
			} else {
				x = append ? rect.width + 8 : rect.width;
				y = 0;
			}
			rect = weekUnit.arrange(rect, x, y, false);
			append = true;
		}

		if (timeStyle != null) {
			if (multiline) {
				x = 0;
				y = rect.height;
			} else {
				x = append ? rect.width + 8 : rect.width;
				y = 0;
			}
			rect = timeUnit.arrange(rect, x, y, false);
		}

		// Unlike validate and apply, preview uses no frame width when the frame flag is 0, so its
		// computed size can differ from theirs.
		int uw = getFrameSetting().getFlag() == 0 ? 0
				: getFrameSetting().getUnitWidth();

		int x0 = Math.max(0, (suggestWidth - rect.width - uw * 2) / 2);
		int y0 = Math.max(0, (suggestHeight - rect.height - uw * 2) / 2);

		rect.width = Math.max(rect.width, suggestWidth - uw * 2);
		rect.height = Math.max(rect.height, suggestHeight - uw * 2);

		// 发送的时候，时间区域的图像全部带有文字的宽度
		if (multiline) {
			if (dateStyle != null)
				dateUnit.arrange(rect, dateUnit.getX(), dateUnit.getY(), true);
			if (weekStyle != null)
				weekUnit.arrange(rect, weekUnit.getX(), weekUnit.getY(), true);
			if (timeStyle != null)
				timeUnit.arrange(rect, timeUnit.getX(), timeUnit.getY(), true);
		} else {
			if (dateStyle != null)
				dateUnit.offsetX(x0);
			if (weekStyle != null)
				weekUnit.offsetX(x0);
			if (timeStyle != null)
				timeUnit.offsetX(x0);
		}

		if (dateStyle != null)
			dateUnit.offsetY(y0);
		if (weekStyle != null)
			weekUnit.offsetY(y0);
		if (timeStyle != null)
			timeUnit.offsetY(y0);

		if (suggestWidth <= 0) {
			setWidth(rect.width + uw * 2);
		}
		if (suggestHeight <= 0) {
			setHeight(rect.height + uw * 2);
		}

		BufferedImage contentImage = createBackgroundPic();
		g2d.setColor(Color.black);
		// The black content fill starts inside the frame, at the area origin shifted by uw.
		g2d.fillRect(getX() + uw, getY() + uw,
				contentImage.getWidth(), contentImage.getHeight());

		if (dateStyle != null)
			dateUnit.preview(g2d, getX(), getY());
		if (weekStyle != null)
			weekUnit.preview(g2d, getX(), getY());
		if (timeStyle != null)
			timeUnit.preview(g2d, getX(), getY());

		// The parent preview runs after the units are drawn.
		super.preview(g2d);
	}

	/**
	 * Uses the font held by the parent and this area's color field, updating only the units that
	 * exist.
	 */
	private void applyFontAndColor() {
		if (dateUnit != null) {
			dateUnit.setFont(getFont());
			dateUnit.setForeground(getColor());
		}

		if (weekUnit != null) {
			weekUnit.setFont(getFont());
			weekUnit.setForeground(getColor());
		}

		if (timeUnit != null) {
			timeUnit.setFont(getFont());
			timeUnit.setForeground(getColor());
		}
	}
}
