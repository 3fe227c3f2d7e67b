/*
 * Root of the Milato document, holding the series space that Factory takes its entries from.
 */
package milato.bx05.db.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * xml 处理对象，用于xml解析
 *
 */
@Root(name="Milato")
public class MilatoType {

	
	/**
	 * Required by default in Simple XML, so parsing fails when the element is missing.
	 */
	@Element(name="Bx05SeriesSpace")
    protected Bx05SeriseSpaceType bx05SeriesSpace;
	
	public Bx05SeriseSpaceType getBx05SeriesSpace() {
		return this.bx05SeriesSpace;
	}

	public void setBx05SeriesSpace(Bx05SeriseSpaceType value) {
		this.bx05SeriesSpace = value;
	}
}
