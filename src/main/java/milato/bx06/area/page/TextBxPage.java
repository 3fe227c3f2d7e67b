/*
 * Renders text into page images with TextBinary. The display style chooses horizontal moving,
 * vertical moving, line paging or plain paging, checked in that order. accept encodes each image
 * as its own AreaPage, and preview draws only the first image. When newLineNewPage is set, both
 * methods split the text with TextBinary.splitBreak and call themselves once per part with the
 * flag turned off. They then restore the full text and the flag, so those fields hold changed
 * values while such a call is running. headTailInterval controls the scroll tail: a value of 0 or
 * more trims the last page, -2 adds a blank page in horizontal moving mode, and any other negative
 * value does neither.
 */
package milato.bx06.area.page;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import milato.bx06.Bx6GScreenProfile;
import milato.bx06.area.AbstractTextCaptionBxArea;
import milato.bx06.file.ProgramDataBxFile;
import milato.bx06.message.area.AbstractTextCaptionArea;
import milato.bx06.message.area.AreaPage;
import milato.bx06.utils.ImageBinary;
import milato.bx06.utils.TextBinary;
import milato.bx06.utils.TextBinary.Alignment;

public class TextBxPage extends BxPage {
    /**
     * The default of 0 is passed as is to verticalMoving and paging.
     */
    private int lineHeight;
    private String text;
    private Font font;
    private Color background;
    private Color foreground;

    private Alignment horizontalAlignment;
    private Alignment verticalAlignment;
    /**
     * Defaults to -2, which appends a blank trailing page when horizontal moving; see accept.
     */
    private int headTailInterval;
    private boolean newLineNewPage;

    public TextBxPage() {
        // The no-argument and font-only constructors give empty text, white on black; this one
        // uses a 16-point font, while the text-only constructor uses 18.
        this("", new Font("宋体", Font.PLAIN, 16), Color.white, Color.black);
    }

    public TextBxPage(Font font) {
        this("", font, Color.white, Color.black);
    }

    public TextBxPage(String text) {
        this(text, new Font("宋体", Font.PLAIN, 18), Color.white, Color.black);
    }

    public TextBxPage(String text, Font font) {
        this(text, font, Color.white, Color.black);
    }

    public TextBxPage(String text, Font font,Color foreground,Color background) {
        this(text, font, foreground,background,false);
    }
    
    public TextBxPage(String text, Font font,Color foreground,Color background,boolean newLineNewPage) {
        this.text = text;
        this.font = font;
        this.background = background;
        this.foreground = foreground;
        
        this.newLineNewPage = newLineNewPage;
        
        horizontalAlignment=Alignment.CENTER;
        verticalAlignment=Alignment.NEAR;
        headTailInterval=-2;
    }

    public int getLineHeight() {
        return lineHeight;
    }

    public void setLineHeight(int lineHeight) {
        this.lineHeight = lineHeight;
    }

    public TextBxPage newLine(String text) {
        // The first line is stored without a separator, and later lines are joined with a newline;
        // "a" then "b" gives "a\nb". Returns this so calls can be chained.
        if (this.text.length() == 0)
            this.text = text;
        else
            this.text = this.text + "\n" + text;
        return this;
    }

    public Alignment getHorizontalAlignment() {
        return horizontalAlignment;
    }

    public void setHorizontalAlignment(Alignment horizontalAlignment) {
        this.horizontalAlignment = horizontalAlignment;
    }

    public void setVerticalAlignment(Alignment verticalAlignment) {
        this.verticalAlignment = verticalAlignment;
    }

    public Alignment getVerticalAlignment() {
        return verticalAlignment;
    }

    public boolean isNewLineNewPage() {
        return newLineNewPage;
    }

    public void setNewLineNewPage(boolean newLineNewPage) {
        this.newLineNewPage = newLineNewPage;
    }
    
    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public Color getBackground() {
        return background;
    }

    public void setBackground(Color background) {
        this.background = background;
    }

    public Color getForeground() {
        return foreground;
    }

    public void setForeground(Color foreground) {
        this.foreground = foreground;
    }

    public Font getFont() {
        return font;
    }

    public void setFont(Font font) {
        this.font = font;
    }

    public int getHeadTailInterval() {
        return headTailInterval;
    }

    public void setHeadTailInterval(int headTailInterval) {
        this.headTailInterval = headTailInterval;
    }

    @Override
    protected byte getPageStyle() {
        return (byte) 0;
    }

    public List<BufferedImage> outputImages(AbstractTextCaptionBxArea area){
        if(newLineNewPage){
            // render every line on its own, then restore the full text
            List<BufferedImage> images=new ArrayList();
            String temp=text;
            String[] textPages=TextBinary.splitBreak(temp);
            // The flag is cleared so that the recursive call renders one part instead of splitting
            // again; the images of all parts are collected in part order.
            this.newLineNewPage=false;
            for(int tp=0;tp<textPages.length;++tp){
                text=textPages[tp];
                images.addAll(outputImages(area));
            }
            this.text=temp;
            this.newLineNewPage=true;
            return images;
        }
        
        int w=area.getWidth();
        int h=area.getHeight();
        int uw;
        // The frame width is removed only when the frame display flag is nonzero; for example, a
        // 64x16 area with unit width 1 renders at 62x14.
        if (area.getFrameSetting().getDisplayFlag()==0)
        	uw=0;
        else
        	uw=area.getFrameSetting().getUnitWidth();
        TextBinary binary=new TextBinary(w-uw*2,h-uw*2);
        binary.setBackground(background);
        binary.setForeground(foreground);
        binary.setFont(font);
        List<BufferedImage> images;
        // Only the first true style flag counts, so a style that sets both horizontalMoving and
        // verticalMoving renders as horizontal moving.
        if (getDisplayStyle().horizontalMoving) {
            images=binary.horizontalMoving(text, verticalAlignment);
        } else if (getDisplayStyle().verticalMoving) {
            images = binary.verticalMoving(text, horizontalAlignment,lineHeight);
        } else if (getDisplayStyle().horizontal) {
            images = binary.linePaging(text, verticalAlignment);
        } else {
            images = binary.paging(text, horizontalAlignment,verticalAlignment,lineHeight);
        }
        return images;
    }
    
    @Override
    public void preview(AbstractTextCaptionBxArea area,Graphics2D g2d) {
    	int uw;
        if (area.getFrameSetting().getDisplayFlag()==0)
        	uw=0;
        else
        	uw=area.getFrameSetting().getUnitWidth();
    	List<BufferedImage> images;
        // All pages are rendered even though only the first is drawn, so preview costs as much as
        // a full render.
        images=outputImages(area);
        if(images.size()>0){
        	g2d.drawImage(images.get(0), area.getX()+uw, area.getY()+uw, null);
        }
    }

    @Override
    public void accept(AbstractTextCaptionArea area,Bx6GScreenProfile screenProfile,ProgramDataBxFile dataFile){
        if(newLineNewPage){
            // emit every line as its own pages, then restore the full text
            String temp=text;
            String[] textPages=TextBinary.splitBreak(temp);
            // This mirrors outputImages, but each part adds its own pages and blank tail, because
            // the recursive accept runs the full tail logic.
            newLineNewPage=false;
            for(int tp=0;tp<textPages.length;++tp){
                text=textPages[tp];
                accept(area,screenProfile,dataFile);
            }
            text=temp;
            newLineNewPage=true;
            return;
        }
        
        int w=area.getWidth();
        int h=area.getHeight();
        // accept uses the frame unit width without checking the display flag, unlike outputImages
        // and preview, so the two can differ in size.
        int uw=area.getFrameSetting().getUnitWidth();
        TextBinary binary=new TextBinary(w-uw*2,h-uw*2);
        binary.setBackground(background);
        binary.setForeground(foreground);
        binary.setFont(font);
        List<BufferedImage> images;
        if (getDisplayStyle().horizontalMoving) {
            images=binary.horizontalMoving(text, verticalAlignment);
        } else if (getDisplayStyle().verticalMoving) {
        	images = binary.verticalMoving(text, horizontalAlignment,lineHeight);
        } else if (getDisplayStyle().horizontal) {
            images = binary.linePaging(text, verticalAlignment);
        } else {
        	images = binary.paging(text, horizontalAlignment,verticalAlignment,lineHeight);
        }
        // With no images, no pages are added, and the blank tail page below is skipped as well.
        if(images.size()==0)
            return;
        for(int i=0;i<images.size();++i){
            BufferedImage image=images.get(i);
            byte[] pageData=ImageBinary.encode(image, 
                    area.getX()+area.getFrameSetting().getUnitWidth(), screenProfile.getColorType(), screenProfile.getMatrixType());
            AreaPage page=createAreaPage(area);
            // The last page is trimmed to its drawn content plus the interval, capped at the full
            // length; for example, a valid length of 128 with 40 content columns and an interval
            // of 8 gives 48.
            if(i==images.size()-1 && headTailInterval>=0){
                int maxLen=page.getValidLen();
                int minLen=ImageBinary.validLen(image, background);
                page.setValidLen(Math.min(maxLen, headTailInterval+minLen));
            }
            page.setDataOffset(dataFile.getCurrentOffset());
            page.setDataLen(pageData.length);
            area.getPages().add(page);
            dataFile.add(pageData);
        }
        // In horizontal moving mode with the default -2, one more blank page is added. Its valid
        // length is the content length of the last text image, giving an empty tail after the
        // scroll.
        if(headTailInterval==-2 && getDisplayStyle().horizontalMoving){
            int validLen=ImageBinary.validLen(images.get(images.size()-1), background);
            BufferedImage blank =binary.blank();
            byte[] pageData=ImageBinary.encode(blank, 
                    area.getX()+area.getFrameSetting().getUnitWidth(), screenProfile.getColorType(), screenProfile.getMatrixType());
            AreaPage page=createAreaPage(area);
            page.setValidLen(validLen);
            page.setDataOffset(dataFile.getCurrentOffset());
            page.setDataLen(pageData.length);
            area.getPages().add(page);
            dataFile.add(pageData);
        }
    }

}
