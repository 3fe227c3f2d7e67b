/*
 * Clock display formats whose toString returns the pattern text; 12-hour and 24-hour variants
 * share the same text, so only the constant tells them apart.
 */
package milato.bx05.area;

public enum TimeStyle {
    HH_MM_SS_1("HH:MM:SS"),
    HH_MM_SS_2("HH时MM分SS秒"),
    HH12_MM_SS_1("HH:MM:SS"),
    HH12_MM_SS_2("HH时MM分SS秒"),
    HH_MM_1("HH:MM"),
    HH_MM_2("HH时MM分"),
    HH12_MM_1("HH:MM"),
    HH12_MM_2("HH时MM分"),
    AMPM_HH_MM("AMPM HH:MM"),
    HH_MM_AMPM("HH:MM AMPM ");

    public final String name;

    private TimeStyle(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return this.name;
    }

}
