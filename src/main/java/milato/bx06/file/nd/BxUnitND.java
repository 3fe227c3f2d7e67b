/*
 * Base for units that serialize themselves to bytes for a given screen profile.
 */
package milato.bx06.file.nd;

import milato.bx06.Bx6GScreenProfile;

public abstract class BxUnitND {
	public abstract byte[] generate(Bx6GScreenProfile screenProfile);
}
