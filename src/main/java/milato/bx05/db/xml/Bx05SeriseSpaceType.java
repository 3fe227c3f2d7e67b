/*
 * Holds the inline list of Bx05Series elements; getBx05Series swaps a missing list for an empty
 * one, so callers never get null.
 */
package milato.bx05.db.xml;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;

public class Bx05SeriseSpaceType {

	@ElementList(inline=true,entry="Bx05Series",required=false)
    protected List<Bx05SeriesType> bx05Series;

    public List<Bx05SeriesType> getBx05Series() {
        if (bx05Series == null) {
            bx05Series = new ArrayList<Bx05SeriesType>();
        }
        return this.bx05Series;
    }

}
