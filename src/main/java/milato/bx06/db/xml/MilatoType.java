/*
 * Root object for a document whose top element is Milato. Its one Bx06SeriesSpace child, required
 * by Simple XML's default, holds the series list that Factory reads.
 */
package milato.bx06.db.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="Milato")
public class MilatoType {

	@Element(name="Bx06SeriesSpace")
	protected Bx06SeriseSpaceType bx06SeriesSpace;

	/**
	 * 獲取bx06SeriesSpace屬性的值。
	 * 
	 */
	public Bx06SeriseSpaceType getBx06SeriesSpace() {
		return this.bx06SeriesSpace;
	}

	/**
	 * 設置bx06SeriesSpace屬性的值。
	 * 
	 */
	public void setBx06SeriesSpace(Bx06SeriseSpaceType value) {
		this.bx06SeriesSpace = value;
	}

}
