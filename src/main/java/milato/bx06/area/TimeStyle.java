/*
 * Lists the supported clock layouts with their display labels. The 12-hour styles reuse the
 * 24-hour labels, so toString cannot tell them apart.
 */
package milato.bx06.area;

public enum TimeStyle {
	HH_MM_SS_1	("HH:MM:SS"),
	HH_MM_SS_2	("HH时MM分SS秒"),
	HH12_MM_SS_1("HH:MM:SS"),
	HH12_MM_SS_2("HH时MM分SS秒"),
	HH_MM_1		("HH:MM"),
	HH_MM_2		("HH时MM分"),
	HH12_MM_1	("HH:MM"),
	HH12_MM_2	("HH时MM分"),
	AMPM_HH_MM	("AMPM HH:MM"),
	HH_MM_AMPM	("HH:MM AMPM ");
	
	public final String name;
	
	TimeStyle(String name) {
		this.name = name;
	}
	
	@Override
	public String toString() {
		return name;
	}
}
