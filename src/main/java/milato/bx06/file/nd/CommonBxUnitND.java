/*
 * Serializes a decoded common unit and exposes its color through the screen profile's color codec.
 */
package milato.bx06.file.nd;

import java.awt.Color;

import milato.bx06.Bx6GScreenProfile;
import milato.bx06.message.area.unit.CommonUnit;

import uia.message.DataExFactory;
import uia.message.codec.BlockCodecException;

public class CommonBxUnitND extends BxUnitND {
	private CommonUnit unit;
	private Bx6GScreenProfile screenProfile;
	
	public CommonBxUnitND(
			CommonUnit unit, 
			Bx6GScreenProfile screenProfile) {
		this.unit = unit;
		this.screenProfile = screenProfile;
	}
	
	public Color getUnitColor() {
		// The unit keeps an encoded color value; the profile turns it into an AWT Color.
		return this.screenProfile.decodeColor(this.unit.getUnitColor());
	}

	public void setUnitColor(Color unitColor) {
		// Encoding goes through the stored profile, not the one passed to generate.
		this.unit.setUnitColor(this.screenProfile.encodeColor(unitColor));
	}
	
	@Override
	public byte[] generate(Bx6GScreenProfile profile) {
		try {
			return 
					DataExFactory.serialize("BXG6FAU", 
							"unit.CommonUnit",
							unit, profile.createMessageContext());
		} catch (BlockCodecException e) {
			// A codec failure yields null rather than an exception.
			return null;
		}
	}

}
