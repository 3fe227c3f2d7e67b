/*
 * Week label styles, each holding the label that toString returns.
 */
package milato.bx06.area;

public enum WeekStyle {
    CHINESE("星期"),ENG("WEEK"),ENGLISH("WEEK");
    public final String name;
    private WeekStyle(String name){this.name=name;}
    public String toString(){return this.name;}
}
