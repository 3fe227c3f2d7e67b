/*
 * An AbstractArea whose only addition is reporting the DYNAMIC area type.
 */
package milato.bx05.message.area;

import milato.bx05.message.common.AreaType;

/**
 * 动态区域
 */
public class DynamicArea extends AbstractArea{
	public static final String ID = "area.DynamaticArea";

	@Override
	public AreaType getAreaType() {
		return AreaType.DYNAMIC;
	}

}
