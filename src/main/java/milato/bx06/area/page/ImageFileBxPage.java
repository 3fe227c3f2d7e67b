/*
 * Shows a single image read from a file path. preview loads the file, scales it to the area's
 * inner size and draws it, printing any error instead of throwing it. accept hands the file and
 * inner bounds to ImageBinary.encode, adds one page pointing at the encoded bytes, and wraps any
 * IOException in Bx6GException.
 */
package milato.bx06.area.page;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import milato.bx06.Bx6GException;
import milato.bx06.Bx6GScreenProfile;
import milato.bx06.area.AbstractTextCaptionBxArea;
import milato.bx06.file.ProgramDataBxFile;
import milato.bx06.message.area.AbstractTextCaptionArea;
import milato.bx06.message.area.AreaPage;
import milato.bx06.utils.ImageBinary;

public class ImageFileBxPage extends BxPage {
    /**
     * The file is read again on every preview and accept, so a change to the file is picked up at
     * the next call.
     */
    private final String filePath;

    public ImageFileBxPage(String filePath){
        this.filePath=filePath;
    }
    
    public String getFilePath() {
        return filePath;
    }
    
    @Override
    protected byte getPageStyle() {
        return (byte) 0;
    }

    @Override
    public void preview(AbstractTextCaptionBxArea area,Graphics2D g2d) {
    	// Every exception is caught here, so a missing or unreadable file draws nothing instead of
    	// failing the preview.
    	try{
            int w=area.getWidth();
            int h=area.getHeight();
            int uw;
            if (area.getFrameSetting().getDisplayFlag()==0)
            	uw=0;
            else
            	uw=area.getFrameSetting().getUnitWidth();
            BufferedImage image=ImageIO.read(new File(filePath));
            image=ImageBinary.scale(image,w-uw*2,h-uw*2);
            g2d.drawImage(image, area.getX()+uw, area.getY()+uw, null);
    	}catch(Exception e){
    		e.printStackTrace();
    	}
    }
    
    
    @Override
    public void accept(AbstractTextCaptionArea area,Bx6GScreenProfile screenProfile,ProgramDataBxFile dataFile) throws Bx6GException {
    	// On an IOException no page and no data are added, and the failure is thrown on.
    	try {
    		// The bounds exclude the frame on both sides whatever the display flag is; for
    		// example, a 96-wide area with unit width 1 encodes 94 pixels wide starting at x+1.
    		byte[] pageData=ImageBinary.encode(new File(filePath), 
    				area.getX()+area.getFrameSetting().getUnitWidth(), 
    				area.getWidth()-area.getFrameSetting().getUnitWidth()*2, 
    				area.getHeight()-area.getFrameSetting().getUnitWidth()*2, 
    				screenProfile.getColorType(), screenProfile.getMatrixType());
    			
    		// The page is built only after encoding succeeds, so a failed read leaves both the
    		// area and the data file unchanged.
    		AreaPage page=createAreaPage(area);
    		page.setDataOffset(dataFile.getCurrentOffset());
    		page.setDataLen(pageData.length);
    		
    		area.getPages().add(page);
    		dataFile.add(pageData);
		} catch (IOException e) {
			throw new Bx6GException("ImageFile page failed", e);
		}
    		
    }
}
