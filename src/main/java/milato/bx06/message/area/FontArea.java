/*
 * Models a font area: a 4-byte frame setting and a list of FontAreaPage entries. Each page holds a
 * library name, single-byte style and timing codes, stay and repeat values, and its character
 * data. size() adds a fixed 15-byte header to each page's size, and each page's size grows with
 * its charData length.
 */
package milato.bx06.message.area;

import java.util.ArrayList;
import java.util.List;

import milato.bx06.message.common.AreaType;

public class FontArea extends AbstractArea {
    public static final String ID = "area.FontArea";

    /**
     * Four raw bytes here, unlike the ScreenFrame used by the page-based areas. setFrameSetting
     * does not check the array's length.
     */
    protected byte[] frameSetting = new byte[4];
    protected List<FontAreaPage> pages = new ArrayList<>();

    @Override
    public AreaType getAreaType() {
        return AreaType.FONT;
    }

    public byte[] getFrameSetting() {
        return frameSetting;
    }

    public void setFrameSetting(byte[] frameSetting) {
        this.frameSetting = frameSetting;
    }

    public int getPageNum() {
        return pages.size();
    }

    public List<FontAreaPage> getPages() {
        return pages;
    }

    public void setPages(List<FontAreaPage> pages) {
        this.pages = pages;
    }

    public int size() {
        // The summands add up to 15. With one page holding 10 bytes of charData, the page counts
        // 22+10=32, so the total is 15+32=47.
        int c = 2 + 4 + 2 + 1 + 1 + 1 + 4  ;
        for(FontAreaPage info:pages){
            c+=info.size();
        }
        return c;
    }

    public static class FontAreaPage{
        /**
         * size() counts 4 bytes for the library, whatever the string's length, which matches this
         * 4-character default.
         */
        protected String library = "O000";
        protected byte code;
        protected byte color;
        protected byte verticalSpacing;
        protected byte style;
        protected byte displayMode;
        protected byte clearMode;
        protected byte speed;
        protected int stayTime;
        protected int repeatTime;
        /**
         * Returned as the same instance by getReserved(), so writes through that array are kept,
         * unlike AreaPage.getReserved().
         */
        protected byte[] reserved = new byte[6];
        /**
         * Starts empty, so a new page has charLen 0. setCharData(null) makes getCharLen() and
         * size() throw NullPointerException.
         */
        protected byte[] charData = new byte[0];

        public String getLibrary() {
            return library;
        }

        public void setLibrary(String library) {
            this.library = library;
        }

        public byte getCode() {
            return code;
        }

        public void setCode(byte code) {
            this.code = code;
        }

        public byte getColor() {
            return color;
        }

        public void setColor(byte color) {
            this.color = color;
        }

        public byte getVerticalSpacing() {
            return verticalSpacing;
        }

        public void setVerticalSpacing(byte verticalSpacing) {
            this.verticalSpacing = verticalSpacing;
        }

        public byte getStyle() {
            return style;
        }

        public void setStyle(byte style) {
            this.style = style;
        }

        public byte getDisplayMode() {
            return displayMode;
        }

        public void setDisplayMode(byte displayMode) {
            this.displayMode = displayMode;
        }

        public byte getClearMode() {
            return clearMode;
        }

        public void setClearMode(byte clearMode) {
            this.clearMode = clearMode;
        }

        public byte getSpeed() {
            return speed;
        }

        public void setSpeed(byte speed) {
            this.speed = speed;
        }

        public int getStayTime() {
            return stayTime;
        }

        public void setStayTime(int stayTime) {
            this.stayTime = stayTime;
        }

        public int getRepeatTime() {
            return repeatTime;
        }

        public void setRepeatTime(int repeatTime) {
            this.repeatTime = repeatTime;
        }

        public byte[] getCharData() {
            return charData;
        }

        public void setCharData(byte[] charData) {
            this.charData = charData;
        }

        public byte[] getReserved() {
            return reserved;
        }


        public int getCharLen(){
            return charData.length;
        }
        /**
         * The fixed parts add up to 22, so the default empty charData gives 22 and 10 bytes of
         * characters give 32.
         */
        public int size() {
            return 4+1+1+1+1+1+1+2+4+ charData.length + 6 ;
        }

    }
}
