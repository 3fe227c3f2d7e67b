/*
 * Holds images kept in memory. accept scales each image to the area's inner size and encodes it as
 * one page, in list order. preview draws only the first image. An empty list adds no pages and
 * draws nothing.
 */
package milato.bx06.area.page;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;

import milato.bx06.Bx6GScreenProfile;
import milato.bx06.area.AbstractTextCaptionBxArea;
import milato.bx06.file.ProgramDataBxFile;
import milato.bx06.message.area.AbstractTextCaptionArea;
import milato.bx06.message.area.AreaPage;
import milato.bx06.utils.ImageBinary;

public class ImageBxPage extends BxPage {
    /**
     * The list order is the page order; images are scaled at each preview or accept, not when they
     * are added.
     */
    private final ArrayList<BufferedImage> images=new ArrayList();
    
    public ImageBxPage(){}
    
    public void addImage(BufferedImage image){
        images.add(image);
    }
    
    public void clearImages(){
        images.clear();
    }
    
    @Override
    public void preview(AbstractTextCaptionBxArea area,Graphics2D g2d) {
        if(images.size()>0){
            int w=area.getWidth();
            int h=area.getHeight();
            int uw;
            if (area.getFrameSetting().getDisplayFlag()==0)
            	uw=0;
            else
            	uw=area.getFrameSetting().getUnitWidth();
            // The inner size removes the frame width from both sides; for example, a 64x32 area
            // with unit width 2 draws 60x28 at x+2, y+2.
            g2d.drawImage(ImageBinary.scale(images.get(0),w-uw*2,h-uw*2), area.getX()+uw, area.getY()+uw, null);
        }
    }

    @Override
    protected byte getPageStyle() {
        return (byte) 0;
    }
    
    @Override
    public void accept(AbstractTextCaptionArea area,Bx6GScreenProfile screenProfile,ProgramDataBxFile dataFile) {
        for(BufferedImage image:images){
            // Unlike preview, accept subtracts the frame unit width without checking the display
            // flag.
            int offsetX=area.getX()+area.getFrameSetting().getUnitWidth();
            int w=area.getWidth()-area.getFrameSetting().getUnitWidth()*2;
            int h=area.getHeight()-area.getFrameSetting().getUnitWidth()*2;
            byte[] pageData=ImageBinary.encode(ImageBinary.scale(
            		image, w, h
            	), offsetX, screenProfile.getColorType(), screenProfile.getMatrixType());
            AreaPage page=createAreaPage(area);
            page.setDataOffset(dataFile.getCurrentOffset());
            page.setDataLen(pageData.length);
            area.getPages().add(page);
            // The offset is read before add, so each page points at the start of its own image
            // bytes.
            dataFile.add(pageData);
        }
    }

}
