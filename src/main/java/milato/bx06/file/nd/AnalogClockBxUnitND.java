/*
 * Serializes a decoded analog clock unit with the "BXG6FAU" codec and the context taken from the
 * profile passed to generate.
 */
package milato.bx06.file.nd;

import milato.bx06.Bx6GScreenProfile;
import milato.bx06.message.area.unit.AnalogClockUnit;

import uia.message.DataExFactory;
import uia.message.codec.BlockCodecException;

public class AnalogClockBxUnitND extends BxUnitND {
	private Bx6GScreenProfile screenProfile;
	private AnalogClockUnit unit;
	
	public AnalogClockBxUnitND(
			AnalogClockUnit unit, 
			Bx6GScreenProfile screenProfile) {
		this.unit = unit;
	}
	
	@Override
	public byte[] generate(Bx6GScreenProfile profile) {
		try {
			return 
					DataExFactory.serialize("BXG6FAU", 
							"unit.AnalogClockUnit",
							unit, profile.createMessageContext());
		} catch (BlockCodecException e) {
			// A codec failure yields null instead of an exception, so callers must check for null.
			return null;
		}
	}
}
