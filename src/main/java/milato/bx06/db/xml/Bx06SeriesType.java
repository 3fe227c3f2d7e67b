/*
 * Holds one series record as mapped by Simple XML from a Bx06Series element. It has four required
 * text elements plus optional numeric and flag elements, whose field initializers act as defaults
 * when an element is absent. Factory reads these records and hands out copies, and the getters
 * unbox the Integer and Boolean fields to primitives.
 */
package milato.bx06.db.xml;

import org.simpleframework.xml.Element;

public class Bx06SeriesType {
	/**
	 * Simple XML rejects the document if any of the four required elements, Description, Id, Name
	 * or Series, is missing.
	 */
	@Element(name="Description",required=true)
	protected String description;
	@Element(name="Id",required=true)
	protected String id;
	@Element(name="Name",required=true)
	protected String name;
	@Element(name="Series",required=true)
	protected String series;
	/**
	 * Used when the WriteBuffer element is absent. The other optional fields likewise keep their
	 * initializers, so a record with no timeouts gets 7000 and 15000.
	 */
	@Element(name="WriteBuffer",required=false)
	protected Integer writeBuffer = 400;
	/**
	 * type=Boolean.class tells Simple XML the value type to read for these flag elements.
	 */
	@Element(name="SupportFullColor",required=false,type=Boolean.class)
	protected Boolean supportFullColor = false;
	@Element(name="SupportColor565",required=false,type=Boolean.class)
	protected Boolean supportColor565 = false;
	/**
	 * -1 is the value left when the element is absent.
	 */
	@Element(name="FixedPhyType",required=false)
	protected Integer fixedPhyType = -1;
	@Element(name="FixedSeqNo",required=false)
	protected Integer fixedSeqNo = -1;
	@Element(name="ShortTimeout",required=false)
	protected Integer shortTimeout = 7000;
	@Element(name="LongTimeout",required=false)
	protected Integer longTimeout = 15000;
	/**
	 * The leading underscore is needed because abstract is a Java keyword; the XML element is
	 * still named Abstract.
	 */
	@Element(name="Abstract",required=false,type=Boolean.class)
	protected Boolean _abstract = false;
	

	/**
	 * 獲取id屬性的值。
	 * 
	 */
	public String getId() {
		return id;
	}

	/**
	 * 設置id屬性的值。
	 * 
	 */
	public void setId(String value) {
		this.id = value;
	}

	/**
	 * 獲取series屬性的值。
	 * 
	 */
	public String getSeries() {
		return series;
	}

	/**
	 * 設置series屬性的值。
	 * 
	 */
	public void setSeries(String value) {
		this.series = value;
	}

	/**
	 * 獲取name屬性的值。
	 * 
	 */
	public String getName() {
		return name;
	}

	/**
	 * 設置name屬性的值。
	 * 
	 */
	public void setName(String value) {
		this.name = value;
	}

	/**
	 * 獲取description屬性的值。
	 * 
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * 設置description屬性的值。
	 * 
	 */
	public void setDescription(String value) {
		this.description = value;
	}

	/**
	 * 獲取writeBuffer屬性的值。
	 * 
	 */
	public int getWriteBuffer() {
		// Unboxes the field, so a null writeBuffer would throw NullPointerException here; the
		// initializer and the int setter keep it non-null.
		return writeBuffer;
	}

	/**
	 * 設置writeBuffer屬性的值。
	 * 
	 */
	public void setWriteBuffer(int value) {
		this.writeBuffer = value;
	}

	/**
	 * 獲取supportFullColor屬性的值。
	 * 
	 */
	public boolean isSupportFullColor() {
		return supportFullColor;
	}

	/**
	 * 設置supportFullColor屬性的值。
	 * 
	 */
	public void setSupportFullColor(boolean value) {
		this.supportFullColor = value;
	}

	/**
	 * 獲取supportColor565屬性的值。
	 * 
	 */
	public boolean isSupportColor565() {
		return supportColor565;
	}

	/**
	 * 設置supportColor565屬性的值。
	 * 
	 */
	public void setSupportColor565(boolean value) {
		this.supportColor565 = value;
	}

	/**
	 * 獲取fixedPhyType屬性的值。
	 * 
	 */
	public int getFixedPhyType() {
		return fixedPhyType;
	}

	/**
	 * 設置fixedPhyType屬性的值。
	 * 
	 */
	public void setFixedPhyType(int value) {
		this.fixedPhyType = value;
	}

	/**
	 * 獲取fixedSeqNo屬性的值。
	 * 
	 */
	public int getFixedSeqNo() {
		return fixedSeqNo;
	}

	/**
	 * 設置fixedSeqNo屬性的值。
	 * 
	 */
	public void setFixedSeqNo(int value) {
		this.fixedSeqNo = value;
	}

	/**
	 * 獲取shortTimeout屬性的值。
	 * 
	 */
	public int getShortTimeout() {
		return shortTimeout;
	}

	/**
	 * 設置shortTimeout屬性的值。
	 * 
	 */
	public void setShortTimeout(int value) {
		this.shortTimeout = value;
	}

	/**
	 * 獲取longTimeout屬性的值。
	 * 
	 */
	public int getLongTimeout() {
		return longTimeout;
	}

	/**
	 * 設置longTimeout屬性的值。
	 * 
	 */
	public void setLongTimeout(int value) {
		this.longTimeout = value;
	}

	/**
	 * 獲取abstract屬性的值。
	 * 
	 */
	public boolean isAbstract() {
		return _abstract;
	}

	/**
	 * 設置abstract屬性的值。
	 * 
	 */
	public void setAbstract(boolean value) {
		this._abstract = value;
	}
}
