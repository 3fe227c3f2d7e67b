/*
 * Date display styles, each holding the pattern text that toString returns.
 */
package milato.bx05.area;

/**
 * 日期显示样式。
 * 
 * 
 */
public enum DateStyle {

	/**
	 * 年-月-日
	 */
	YYYY_MM_DD_1("YYYY-MM-DD"),

	/**
	 * 年/月/日
	 */
	YYYY_MM_DD_2("YYYY/MM/DD"),

	/**
	 * 年月日
	 */
	YYYY_MM_DD_3("YYYY年MM月DD日"),

	/**
	 * 日-月-年
	 */
	DD_MM_YYYY_1("DD-MM-YYYY"),

	/**
	 * 日/月/年
	 */
	DD_MM_YYYY_2("DD/MM/YYYY"),

	/**
	 * 月-日
	 */
	MM_DD_1("MM-DD"),

	/**
	 * 月/日
	 */
	MM_DD_2("MM/DD"),

	/**
	 * 月日
	 */
	MM_DD_3("MM月DD日"),

	/**
	 * 日-月
	 */
	DD_MM_1("DD-MM"),

	/**
	 * 农历
	 */
	LUNAR("农历");

	/**
	 * Public pattern text; for example YYYY_MM_DD_2.toString() gives YYYY/MM/DD.
	 */
	public final String name;

	private DateStyle(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return this.name;
	}
}
