/*
 * Describes one display's colour depth, pixel matrix layout, size and controller card, and turns
 * them into encoding rules for outgoing messages. ScreenColorType picks the colour codec, and
 * ScreenMatrixType sets how many bytes each pixel takes. createMessageContext combines the two
 * into the settings used to build messages. encodeColor and decodeColor switch on the colour type,
 * and for full colour they also check the matrix type. The matrix type is the only field that can
 * change after construction, so later calls see the new value.
 */
package milato.bx06;

import java.awt.Color;
import java.util.Map;

import milato.bx06.message.Bx06MessageEnv;
import milato.bx06.series.Bx6Card;
import milato.bx06.utils.ColorType1;
import milato.bx06.utils.ColorType2;
import milato.bx06.utils.ColorType3;
import milato.bx06.utils.ColorType565;
import milato.bx06.utils.ColorType888;

/**
 * 显示屏的属性信息。
 * 其中包括：设备类型、颜色、尺寸等。
 */
public final class Bx6GScreenProfile {
	/**
	 * 显示屏颜色类型。
	 */
	public static enum ScreenColorType {
		/**
		 * Each constant holds its wire code, a display label and a per-unit data factor;
		 * createMessageContext multiplies that factor by the matrix multiplier.
		 */
		SINGLE(0x01,"单基色",4), DOUBLE(0x03,"双基色",8), TRIPLE(0x07,"三基色",12), COLOR(0xFF,"全彩",32);
		
		/**
		 * Reverse of the value field; any code other than 0x01, 0x03, 0x07 or 0xFF gives null, so
		 * callers must check before use.
		 */
		public static ScreenColorType typeOf(int code) {
			switch (code) {
			case 0x07:
				return TRIPLE;
			case 0x03:
				return DOUBLE;
			case 0xFF:
				return COLOR;
			case 0x01:
				return SINGLE;
			default:
				return null;
			}
		}
		
		public final int value;
		private final int unitDataFactor;
		private final String desc;
		private ScreenColorType(int value,String desc,int unitDataFactor) {
			this.value = value;
			this.desc = desc;
			this.unitDataFactor = unitDataFactor;
		}
		
		@Override
		public String toString() {
			return this.desc;
		}
	}

	/**
	 * 显示屏颜色矩阵。
	 */
	public static enum ScreenMatrixType {
		/**
		 * colorBytes is the per-pixel byte count sent in the message context; COLOR3BYTE uses 4,
		 * not 3.
		 */
		RG(1),RGB(1),COLOR2BYTE(2),COLOR3BYTE(4);
		public final int colorBytes;
		ScreenMatrixType(int colorBytes) {
			this.colorBytes = colorBytes;
		}
	};
	
	private final ScreenColorType colorType;
	/**
	 * Not final, so setMatrixType can change how later messages and colours are encoded.
	 */
	private ScreenMatrixType matrixType;
	private final int width;
	private final int height;
	
	private final Bx6Card bx6Card;
	
	/**
	 * Without explicit types the display is taken as full colour with the 4-byte matrix.
	 */
	public Bx6GScreenProfile(int width,int height,Bx6Card bx6Card) {
		this.width = width;
		this.height = height;
		this.bx6Card = bx6Card;
		
		colorType = ScreenColorType.COLOR;
		matrixType = ScreenMatrixType.COLOR3BYTE;
	}
	
	public Bx6GScreenProfile(int width,int height,Bx6Card bx6Card,
			ScreenColorType colorType,ScreenMatrixType matrixType) {
		this.width = width;
		this.height = height;
		this.bx6Card = bx6Card;
		this.colorType = colorType;
		this.matrixType = matrixType;
	}
	
	
	
	public ScreenColorType getColorType() {
		return colorType;
	}

	public ScreenMatrixType getMatrixType() {
		return matrixType;
	}
	
	public void setMatrixType(ScreenMatrixType matrixType) {
		this.matrixType = matrixType;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	
	public boolean isFullColor() {
		return (this.colorType == ScreenColorType.COLOR);
	}
	
	
	/**
	 * The multiplier t is 1 for RG and RGB, 2 for COLOR2BYTE and 3 for COLOR3BYTE. For example,
	 * COLOR with COLOR3BYTE passes colorBytes 4 and factor 32*3=96, while SINGLE with RG passes 1
	 * and 4*1=4.
	 */
	public Map<String,Object> createMessageContext() {
		int t = 1;
		if(matrixType==ScreenMatrixType.COLOR2BYTE) {
			t = 2;
		} else if(matrixType==ScreenMatrixType.COLOR3BYTE) {
			t = 3;
		}
		return Bx06MessageEnv.createMessageContext(matrixType.colorBytes, colorType.unitDataFactor*t);
	}
	
	/**
	 * For full colour, only COLOR2BYTE selects the 565 codec; every other matrix type, including
	 * RG and RGB, uses 888.
	 */
	public int encodeColor(Color color) {
		switch(colorType) {
		case SINGLE:
			return ColorType1.encode(color);
		case DOUBLE:
			return ColorType2.encode(color);
		case TRIPLE:
			return ColorType3.encode(color);
		case COLOR:
			return matrixType==ScreenMatrixType.COLOR2BYTE?
					ColorType565.encode(color):ColorType888.encode(color);
		}
		return 0;
	}
	
	/**
	 * Mirrors encodeColor case for case, so a value encoded here decodes with the same codec while
	 * both types stay unchanged.
	 */
	public Color decodeColor(int color) {
		switch(colorType) {
		case SINGLE:
			return ColorType1.decode(color);
		case DOUBLE:
			return ColorType2.decode(color);
		case TRIPLE:
			return ColorType3.decode(color);
		case COLOR:
			return matrixType==ScreenMatrixType.COLOR2BYTE?
					ColorType565.decode(color):ColorType888.decode(color);
		}
		return Color.black;
	}
	
	
	/**
	 * Asks the card, so the answer depends on the card model and not on the colour settings.
	 */
	public boolean isReverseFontData() {
		return bx6Card.isReverseFontData();
	}
		
	@Override
	public String toString() {
		return String.format("%s %s(%s,%s) - matrix:%s unitDataFactor:%s",
				this.bx6Card,
				this.colorType,
				this.width,this.height,
				this.matrixType,
				this.colorType.unitDataFactor);
	}
	
}
