/*
 * Holds an ordered list of pages for a text caption area and turns them into a TextCaptionArea
 * message. In generate, each page writes itself into the shared message through accept, in
 * insertion order. The message-based constructor rebuilds the list by wrapping each stored
 * AreaPage in a SimpleBxPage.
 */
package milato.bx05.area;

import java.awt.Graphics2D;
import java.util.ArrayList;

import milato.bx05.Bx5GException;
import milato.bx05.Bx5GScreenProfile;
import milato.bx05.area.page.BxPage;
import milato.bx05.area.page.SimpleBxPage;
import milato.bx05.message.area.AreaPage;
import milato.bx05.message.area.TextCaptionArea;

import uia.message.DataExFactory;

public final class TextCaptionBxArea extends BxArea {

    private final ArrayList<BxPage> pages = new ArrayList<BxPage>();

    public TextCaptionBxArea(int x, int y, int width, int height, Bx5GScreenProfile screenProfile) {
        super(x, y, width, height, screenProfile);
    }

    public TextCaptionBxArea(TextCaptionArea area, Bx5GScreenProfile screenProfile) {
        super(area.getX(), area.getY(), area.getWidth(), area.getHeight(), screenProfile);
        setAreaFrame(area.getFrameSetting());

        for (AreaPage page : area.getPages()) {
            addPage(new SimpleBxPage(page));
        }
    }

    public void addPage(BxPage page) {
        pages.add(page);
    }

    public void clearPages() {
        pages.clear();
    }

    /**
     * Draws only the first page, then calls the base preview; with no pages, get(0) throws
     * IndexOutOfBoundsException.
     */
    @Override
    public void preview(Graphics2D g2d) {
        BxPage page = pages.get(0);
        page.preview(this, g2d);
        super.preview(g2d);
    }

    @Override
    public byte[] generate() throws Bx5GException {
        try {
            TextCaptionArea area = new TextCaptionArea();
            area.setX(getX());
            area.setY(getY());
            area.setWidth(getWidth());
            area.setHeight(getHeight());
            area.setFrameSetting(getFrameSetting());

            // List order is the order in which pages append to the message; with an empty list, no
            // page writes anything.
            int n = pages.size();
            for (int i = 0; i < n; i++) {
                BxPage page = pages.get(i);
                page.accept(area, getScreenProfile());
            }

            return DataExFactory.serialize("BXG5FAU", "area.TextCaptionArea",
                    area, getScreenProfile().createMessageConst());
        } catch (Exception ex) {
            throw new Bx5GException("TextCaptionArea serialize failed", ex);
        }
    }

}
