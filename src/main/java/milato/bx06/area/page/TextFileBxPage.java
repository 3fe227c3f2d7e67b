/*
 * Turns a text file into display pages for a text area. TextBinary reads the file with the chosen
 * encoding and break type into one or more strings, and renders each string into images sized to
 * the area minus its frame on both sides. The display style picks the rendering, checked in the
 * order horizontal moving, vertical moving, horizontal line paging, then full paging, so the first
 * flag set wins. preview draws only the first image of the first string onto a Graphics2D. accept
 * encodes every image, records an AreaPage pointing at its bytes, and appends those bytes to the
 * program data file.
 */
package milato.bx06.area.page;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.List;

import milato.bx06.Bx6GException;
import milato.bx06.Bx6GScreenProfile;
import milato.bx06.area.AbstractTextCaptionBxArea;
import milato.bx06.file.ProgramDataBxFile;
import milato.bx06.message.area.AbstractTextCaptionArea;
import milato.bx06.message.area.AreaPage;
import milato.bx06.utils.ImageBinary;
import milato.bx06.utils.TextBinary;
import milato.bx06.utils.TextBinary.Alignment;
import milato.bx06.utils.TextBinary.BreakType;

public class TextFileBxPage extends BxPage {
	/**
	 * Line height handed only to vertical moving and full paging; it stays 0 until setLineHeight
	 * is called.
	 */
	private int lineHeight;
    private String filePath;
    private Font font;
    private Color background,foreground;
    private Alignment horizontalAlignment,verticalAlignment;
    private BreakType breakType;
    private String encoding;
    /**
     * Shapes the end of each string's run in accept. At 0 or more, the last page's valid length is
     * trimmed to the content plus this many. At -2, the default, a blank page follows when the
     * style is horizontal moving. Any other value does neither.
     */
    private int headTailInterval;
    
    /**
     * Defaults to the 宋体 plain 16 font with white text on black.
     */
    public TextFileBxPage(String filePath){
       this(filePath,new Font("宋体",Font.PLAIN,16),Color.white,Color.BLACK);
    }
    
    public TextFileBxPage(String filePath,Font font){
       this(filePath,font,Color.white,Color.BLACK);
    }
    
    /**
     * Also sets centred horizontal and near vertical alignment, newline breaking, UTF8 encoding
     * and a head-tail interval of -2; lineHeight is left at 0.
     */
    public TextFileBxPage(String filePath,Font font,Color foreground,Color background){
       this.filePath=filePath;
       this.font=font;
       this.background=background;
       this.foreground=foreground;
       this.horizontalAlignment=Alignment.CENTER;
       this.verticalAlignment=Alignment.NEAR;
       this.breakType=BreakType.NEW_LINE;
       this.encoding="UTF8";
       this.headTailInterval=-2;
    }

    public int getLineHeight() {
		return lineHeight;
	}

	public void setLineHeight(int lineHeight) {
		this.lineHeight = lineHeight;
	}

	public String getEncoding() {
        return encoding;
    }

    public void setEncoding(String encoding) {
        this.encoding = encoding;
    }

    public BreakType getBreakType() {
        return breakType;
    }

    public void setBreakType(BreakType breakType) {
        this.breakType = breakType;
    }

    public Alignment getHorizontalAlignment() {
        return horizontalAlignment;
    }

    public void setHorizontalAlignment(Alignment horizontalAlignment) {
        this.horizontalAlignment = horizontalAlignment;
    }

    public Alignment getVerticalAlignment() {
        return verticalAlignment;
    }

    public void setVerticalAlignment(Alignment verticalAlignment) {
        this.verticalAlignment = verticalAlignment;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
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
    public void preview(AbstractTextCaptionBxArea area, Graphics2D g2d) {
        int w =area.getWidth();
        int h=area.getHeight();
        // The frame's unit width counts only when its display flag is non-zero, so the text sits
        // inside a shown frame and fills the whole area otherwise.
        int uw = area.getFrameSetting().getDisplayFlag()==0?0:area.getFrameSetting().getUnitWidth();
        
        // The surface loses one frame width on each side: a 128x32 area with unit width 2 gives
        // 124x28, drawn at the area's x+2, y+2.
        TextBinary binary=new TextBinary(w-uw*2,h-uw*2);
        binary.setFont(font);
        binary.setBackground(background);
        binary.setForeground(foreground);
        
        try {
            List<String> values = binary.read(filePath, encoding,breakType);
            // A file that yields no strings draws nothing.
            if (values.size()==0) return;
            
            List<BufferedImage> images=null;
            // Only the first string is rendered here, and horizontal moving uses NEAR alignment in
            // preview.
            if(getDisplayStyle().horizontalMoving){
                images = binary.horizontalMoving(values.get(0), Alignment.NEAR);
            }else if(getDisplayStyle().verticalMoving){
            	images = binary.verticalMoving(values.get(0), horizontalAlignment,this.lineHeight);
            }else if(getDisplayStyle().horizontal){
                images = binary.linePaging(values.get(0), verticalAlignment);
            }else{
                images = binary.paging(values.get(0), horizontalAlignment,verticalAlignment,this.lineHeight);
            }
            if (images.size()>0){
                 g2d.drawImage(images.get(0), area.getX()+uw, area.getY()+uw, null);
            }
            
        } catch (Exception ex) {
            // Any failure, a read error included, is only printed and leaves the graphics
            // untouched.
            ex.printStackTrace();
        }
    }

    @Override
    public void accept(AbstractTextCaptionArea area,Bx6GScreenProfile screenProfile, ProgramDataBxFile dataFile) throws Bx6GException {
        int w =area.getWidth();
        int h=area.getHeight();
        int uw = area.getFrameSetting().getUnitWidth();
        
        TextBinary binary=new TextBinary(w-uw*2,h-uw*2);
        binary.setFont(font);
        binary.setBackground(background);
        binary.setForeground(foreground);
        
               
        try {
            List<String> values = binary.read(filePath, encoding,breakType);
            
            // Each string read from the file yields its own run of pages, appended in file order.
            for(String value:values){
	            List<BufferedImage> images=null;
	            if(getDisplayStyle().horizontalMoving){
	                images = binary.horizontalMoving(value, verticalAlignment);
	            }else if(getDisplayStyle().verticalMoving){
	            	images = binary.verticalMoving(value, horizontalAlignment,this.lineHeight);
	            }else if(getDisplayStyle().horizontal){
	                images = binary.linePaging(value, verticalAlignment);
	            }else{
	                images = binary.paging(value, horizontalAlignment,verticalAlignment,this.lineHeight);
	            }
	            // A string that renders to no images adds no pages.
	            if (images.size()==0) continue;

                for(int i=0;i<images.size();i++){
                    BufferedImage image=images.get(i);
	                byte[] pageData=ImageBinary.encode(image,
	                        area.getX()+area.getFrameSetting().getUnitWidth(),
	                        screenProfile.getColorType(),
	                        screenProfile.getMatrixType()
	                ); 
	                AreaPage page=createAreaPage(area);
	                // Only a string's last image is trimmed. With maxLen 128, content length 40
	                // and interval 8, its valid length becomes 48; it never exceeds the page's own
	                // valid length.
	                if (i==images.size()-1  && headTailInterval>=0){
	                    int maxLen=page.getValidLen();
	                    int minLen=ImageBinary.validLen(image,background);
	                    page.setValidLen(Math.min(maxLen, headTailInterval+ minLen));
	                }
	                // The offset is read before dataFile.add, so the page points at the start of
	                // its own bytes; doing the add first would point it past them.
	                page.setDataOffset(dataFile.getCurrentOffset());
	                page.setDataLen(pageData.length);
	                
	                area.getPages().add(page);
		            dataFile.add(pageData);
                }
                if (headTailInterval==-2 && getDisplayStyle().horizontalMoving){
                    // 水平移动且头尾间隔为-2时，在结尾再加一帧空白帧
                    int validLen=ImageBinary.validLen(images.get(images.size()-1),background);
                    BufferedImage image=binary.blank();
                    byte[] pageData=ImageBinary.encode(image,
                            area.getX()+area.getFrameSetting().getUnitWidth(),
                            screenProfile.getColorType(),
                            screenProfile.getMatrixType()
                    ); 
                    AreaPage page=createAreaPage(area);
                    
                    page.setValidLen(validLen);
                    page.setDataOffset(dataFile.getCurrentOffset());
	                page.setDataLen(pageData.length);
	                
	                area.getPages().add(page);
	                dataFile.add(pageData);
                }
            }
        } catch (Exception ex) {
            // Pages and data added before the failure stay in the area and the data file.
            throw new Bx6GException("TextFile page failed", ex);
        }
    }
    
	@Override
	protected byte getPageStyle() {
		return 0;
	}
}
