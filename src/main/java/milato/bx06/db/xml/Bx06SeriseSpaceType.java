package milato.bx06.db.xml;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;

public class Bx06SeriseSpaceType {

	/**
	 * inline means Bx06Series elements sit directly under Bx06SeriesSpace with no wrapper, and
	 * zero entries are allowed.
	 */
	@ElementList(entry="Bx06Series",inline=true,required=false)
	protected List<Bx06SeriesType> bx06Series;

	/**
	 * Returns the live list of series, creating an empty one if none was read.
	 * 
	 * @return a reference to the live list, not a snapshot
	 */
	public List<Bx06SeriesType> getBx06Series() {
		if (bx06Series == null) {
			bx06Series = new ArrayList<Bx06SeriesType>();
		}
		return this.bx06Series;
	}
}
