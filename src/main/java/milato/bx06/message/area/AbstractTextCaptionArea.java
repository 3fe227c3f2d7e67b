/*
 * Holds the state shared by page-based area models: a ScreenFrame, a transparency value, an
 * areaEquals value and an ordered list of AreaPage entries, with each subclass supplying its own
 * reserved byte block. size() adds a fixed 20 bytes to the frame's size and to each page's size.
 */
package milato.bx06.message.area;

import java.util.ArrayList;

import milato.bx06.message.file.ScreenFrame;

public abstract class AbstractTextCaptionArea extends AbstractArea {
    protected ScreenFrame frameSetting = new ScreenFrame();
    private int areaEquals;
    protected int transparency;
    protected ArrayList<AreaPage> pages = new ArrayList<>();

    public ScreenFrame getFrameSetting() {
        return frameSetting;
    }

    public void setFrameSetting(ScreenFrame frameSetting) {
        this.frameSetting = frameSetting;
    }

    public int getTransparency() {
        return transparency;
    }

    public void setTransparency(int transparency) {
        this.transparency = transparency;
    }

    public int getAreaEquals() {
        return areaEquals;
    }

    public void setAreaEquals(int areaEquals) {
        this.areaEquals = areaEquals;
    }

    public int getPageNum() {
        return pages.size();
    }

    public ArrayList<AreaPage> getPages() {
        return pages;
    }

    public void setPages(ArrayList<AreaPage> pages) {
        this.pages = pages;
    }

    public abstract byte[] getReserved0();

    public int size(){
        // The 9+11 is a fixed 20 added to the frame's size. With a frame of size F and two default
        // pages at 30 bytes each, the total is F+20+60. An empty page list gives F+20.
        int total = frameSetting.size()+9+11;
        for(AreaPage page:pages){
            total+=page.size();
        }
        return total;
    }
}
