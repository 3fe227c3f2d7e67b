/*
 * Week display styles; toString returns each one's label, and ENG and ENGLISH share "WEEK".
 */
package milato.bx05.area;

/**
 *  星期显示风格
 */
public enum WeekStyle{
	CHINESE("星期"),
	ENG("WEEK"),
	ENGLISH("WEEK");

	public final String name;
	
	private WeekStyle(String name) {
		this.name=name;
	}
	
	@Override
	public String toString() {
		return this.name;
	}
}
