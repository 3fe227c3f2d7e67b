/*
 * Holds one device-series record that Simple XML fills from its annotated fields, with typed
 * getters that unbox the optional wrapper fields. The constructor sets defaults that the parser
 * overwrites only for elements it finds. Factory copies records field by field through these
 * accessors.
 */
package milato.bx05.db.xml;

import org.simpleframework.xml.Element;

/**
 * One Bx05Series entry of Milato.xml. The four String elements are required. Optional elements keep
 * the constructor defaults when absent.
 */
public class Bx05SeriesType {

	@Element(name="Description",required=true)
	protected String description;
	
	@Element(name="Id",required=true)
	protected String id;
	
	@Element(name="Name",required=true)
	protected String name;
	
	@Element(name="Series",required=true)
	protected String series;
	
	
	/**
	 * Optional values are wrapper types that the getters unbox, so none of them may be left null.
	 */
	@Element(name="WriteBuffer",required=false)
	protected Integer writeBuffer;
	
	/**
	 * type=Boolean.class makes the parser read the element as a Boolean.
	 */
	@Element(name="SupportFullColor",required=false,type=Boolean.class)
	protected Boolean supportFullColor;
	
	@Element(name="SupportColor565",required=false,type=Boolean.class)
	protected Boolean supportColor565;
	
	@Element(name="FixedPhyType",required=false)
	protected Integer fixedPhyType;
	
	@Element(name="FixedSeqNo",required=false)
	protected Integer fixedSeqNo;
	
	@Element(name="ShortTimeout",required=false)
	protected Integer shortTimeout;
	
	@Element(name="LongTimeout",required=false)
	protected Integer longTimeout;
	
	/**
	 * The leading underscore keeps the reserved word abstract out of the field name; isAbstract
	 * and setAbstract read and write it.
	 */
	@Element(name="Abstract",required=false,type=Boolean.class)
	protected Boolean _abstract;

	/**
	 * The parser creates the object through this constructor first, so these values are what an
	 * entry ends up with when the element is absent; for example, an entry without ShortTimeout
	 * reports 7000.
	 */
	public Bx05SeriesType(){
		this.writeBuffer=400;
		this.supportFullColor=false;
		this.supportColor565=false;
		this.fixedPhyType=-1;
		this.fixedSeqNo=-1;
		
		this.shortTimeout=7000;
		this.longTimeout=15000;
		
		this._abstract=false;
	}
	/**
	 * Factory.findSeries compares against this, either with the full hex text or with its
	 * two-character prefix.
	 */
	public String getId() {
		return id;
	}

	public void setId(String value) {
		this.id = value;
	}

	/**
	 * Groups entries; Factory lists the distinct values and filters by them.
	 */
	public String getSeries() {
		return series;
	}

	public void setSeries(String value) {
		this.series = value;
	}
	
	public String getName() {
		return name;
	}

	public void setName(String value) {
		this.name = value;
	}
	
	public String getDescription() {
		return description;
	}


	public void setDescription(String value) {
		this.description = value;
	}

	public int getWriteBuffer() {
		return this.writeBuffer;
	}

	public void setWriteBuffer(int value) {
		this.writeBuffer=value;
	}
	
	public boolean isSupportFullColor() {
		return this.supportFullColor;
	}

	public void setSupportFullColor(boolean value) {
		this.supportFullColor=value;
	}
	
	public boolean isSupportColor565() {
		return this.supportColor565;
	}

	public void setSupportColor565(boolean value) {
		this.supportColor565=value;
	}
	
	public int getFixedPhyType() {
		return this.fixedPhyType;
	}

	public void setFixedPhyType(int value) {
		this.fixedPhyType=value;
	}
	
	public int getFixedSeqNo() {
		return this.fixedSeqNo;
	}

	public void setFixedSeqNo(int value) {
		this.fixedSeqNo=value;
	}

	public int getShortTimeout() {
		return this.shortTimeout;
	}

	public void setShortTimeout(int value) {
		this.shortTimeout=value;
	}
	
	public int getLongTimeout() {
		return this.longTimeout;
	}

	public void setLongTimeout(int value) {
		this.longTimeout=value;
	}
	
	public boolean isAbstract() {
		return this._abstract;
	}

	public void setAbstract(boolean value) {
		this._abstract=value;
	}
	
	
}
