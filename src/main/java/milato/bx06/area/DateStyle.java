package milato.bx06.area;

/**
 * 日期样式枚举类.
 *
 */
public enum DateStyle {
	/**
	 * Year  Month  Day
	 */
	YYYY_MM_DD_1("YYYY-MM-DD"),
	/**
	 * Year  Month  Day
	 */
	YYYY_MM_DD_2("YYYY/MM/DD"),
	/**
	 * Year  Month  Day
	 */
	YYYY_MM_DD_3("YYYY年MM月DD日"),
	/**
	 * Day  Month  Year
	 */
	DD_MM_YYYY_1("DD-MM-YYYY"),
	/**
	 * Day  Month  Year
	 */
	DD_MM_YYYY_2("DD/MM/YYYY"),
	/**
	 * Month  Day
	 */
	MM_DD_1("MM-DD"),
	/**
	 * Month  Day
	 */
	MM_DD_2("MM/DD"),
	/**
	 * Month  Day
	 */
	MM_DD_3("MM月DD日"),
	
	/**
	 * Day  Month 
	 */
	DD_MM_1("DD-MM"),
	
	/**
	 * Lunar
	 */
	LUNAR("农历");
	
	
	/**
	 * The text doubles as the composite unit's name in DateStyleFactory and as the value of
	 * toString.
	 */
	public final String name;
	
	DateStyle(String name) {
		this.name = name;
	}
	
	@Override
	public String toString() {
		return name;
	}
}
