/*
 * Renders text into frames, which are images of the configured width and height filled with the
 * background color and drawn with the current font and foreground color. Text is first cut into
 * lines, either by split, which wraps to the width using measured string widths, or by read, which
 * loads a file according to a break mode. The lines then go one per frame, or onto pages holding
 * as many lines as fit, or onto one long canvas that is cut into frame-sized slices for horizontal
 * or vertical scrolling. Every method measures with FontMetrics from a context prepared by
 * initialGraphics2D, so changes made through the setters apply from the next call on.
 */
package milato.bx05.utils;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class TextBinary {
	/**
	 * 对齐方式:
	 * NEAR  近侧(上或左): 图像垂直偏向上部或水平偏左。
	 * CENTER 居中
	 * FAR  远侧(下或右)：图象垂直偏向下部或水平偏右。
	 */
	public static enum Alignment{
		NEAR, CENTER, FAR	;
	}

	/**
	 * 断行方式:APPEND(连续)，NEW_LINE(断行), NEW_PAGE(分页)
	 */
	public static enum BreakType{
		APPEND, NEW_LINE, NEW_PAGE
	}
	
	/**
	 * Pixel size of each output frame; every returned image has this size, and split wraps text to
	 * this width.
	 */
	private int width, height;
	private Font font;
	private Color background;
	private Color foreground;
	
	/**
	 * 构造函数
	 * @param width 输出区域的宽度
	 * @param height 输出区域的高度
	 */
	public TextBinary(int width, int height) {
		super();
		
		this.width = width;
		this.height = height;
		
		// Default plain 16-point font, replaced for later calls by setFont.
		this.font = new Font("宋体", Font.PLAIN, 16);
		
		this.background = Color.black;
		this.foreground = Color.white;
	}
	

	/**
	 * 获取字体
	 * @return 字体
	 */	
	public Font getFont() {
		return font;
	}

	/**
	 * 设置字体
	 * @param font 字体
	 */
	public void setFont(Font font) {
		this.font = font;
	}

	/**
	 * 获取输出区域的宽度
	 * @return 输出区域的宽度
	 */
	public int getWidth() {
		return width;
	}

	/**
	 * 设置输出区域的宽度
	 * @param width 输出区域的宽度
	 */
	public void setWidth(int width) {
		this.width = width;
	}

	/**
	 * 获取输出区域的高度
	 * @return 输出区域的高度
	 */
	public int getHeight() {
		return height;
	}
	
	/**
	 * 设置输出区域的高度
	 * @param height 输出区域的高度
	 */
	public void setHeight(int height) {
		this.height = height;
	}

	/**
	 * 获取背景颜色
	 * @return 背景颜色
	 */
	public Color getBackground() {
		return background;
	}

	/**
	 * 设置背景颜色
	 * @param background 背景颜色
	 */
	public void setBackground(Color background) {
		this.background = background;
	}		
	
	/**
	 * 获取前景颜色
	 * @return 前景颜色
	 */
	public Color getForeground() {
		return foreground;
	}
	
	/**
	 * 设置前景颜色
	 * @param foreground 前景颜色
	 */
	public void setForeground(Color foreground) {
		this.foreground = foreground;
	}
		
	/**
	 * 按照文本格式读取文件至内存
	 * @param filePath 文件路径
	 * @param encoding 文件编码
	 * @param breakType 断行模式
	 * @return 文件读取的内容
	 * @throws Exception 文件读取异常
	 */
	public List<String> read(String filePath,  String encoding, BreakType breakType) throws Exception {
	    //按照行号读取到行列表中
		ArrayList<String> lines = new ArrayList<String>();
	    // The encoding is a charset name; an unknown name makes InputStreamReader throw
	    // UnsupportedEncodingException.
	    BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(filePath), encoding));  
	    String str = null;  
	    while((str = in.readLine()) != null) {  
	    	lines.add(str);
	    } 	    
	    in.close();
	    
	    //去除尾部的空行。
	    for (int i = lines.size(); i > 0; i--)
	    	if (lines.get(i - 1).trim().length() == 0)
	    		lines.remove(i - 1); 
	    	else 
	    		i = 0; 
	    // The loop above removes whitespace-only lines from the end and stops at the first
	    // non-blank line by setting i to 0, so inner blank lines survive: a, blank, b, blank,
	    // blank becomes a, blank, b. A file holding only blank lines gives an empty list whatever
	    // the break mode.
	    if (lines.size()  == 0)
	    	return lines;
	    	    
	    //刷新模式为追加模式，将所有的行写入一个字段中（不换行）	    
	    if (breakType ==  BreakType.APPEND){
	    	// Lines are joined with no separator, so each line's end runs straight into the next
	    	// line's start.
	    	String result = "";
	    	for (String line : lines)
	    		result += line;	
	    	lines.clear();
	    	lines.add(result);
	    	return lines;
	    }
	    
	    //只做断行，将所有的行写入一个字段中（以\n断行）
	    if (breakType ==  BreakType.NEW_LINE){
	    	String result = "";
	    	for (String line : lines)
	    		result += line + "\n";	    
	    	lines.clear();    	
	    	// Every line got a trailing \n, and only the last one is cut off here; the list is
	    	// non-empty at this point, so the string is at least one character long.
	    	lines.add(result.substring(0, result.length() - 1));
	    	return lines;
	    }
	     
	    //按照行分页的方式，直接返回读到内存的列表。
	    return lines;
	}	

	/**
	 * Returns one frame of plain background with nothing drawn.
	 */
	public BufferedImage blank(){
		BufferedImage contentImage = new BufferedImage (width, height, BufferedImage.TYPE_INT_RGB);                
        Graphics2D g = contentImage.createGraphics();            
        initialGraphics2D(g, width, height);
        return contentImage;
	}
	
	
	public List<BufferedImage>  linePaging(List<String> value, Alignment verticalAlignment) {
		ArrayList<BufferedImage> result = new ArrayList<BufferedImage>();
		// Each string is rendered on its own, so lines from two strings never share a frame.
		for(String line:value){
			result.addAll(linePaging(line, verticalAlignment));
		}
		return result;		
	}
	
	
	/**
	 * Because CR is first turned into LF and then every LF is dropped, the text is wrapped only by
	 * width. Each wrapped piece gets its own frame, left aligned, and all pieces share one
	 * vertical offset.
	 */
	public List<BufferedImage>  linePaging(String value, Alignment verticalAlignment) {
		//去除字符串中的换行符
		String s = value.replace("\r", "\n").replace("\n", "");
				
		//初始化图像。
        BufferedImage contentImage = new BufferedImage (width, height, BufferedImage.TYPE_INT_RGB);                
        Graphics2D g = contentImage.createGraphics();            
        initialGraphics2D(g, width, height);
        // The first context serves only for measuring; the frames drawn later use the same font,
        // so these metrics stay valid for them.
        FontMetrics fm = g.getFontMetrics();
        
        //用以下方法根据中线求取：左上角坐标(垂直)，居中可以直接坐标(0,0);下边的坐标为最远坐标。
        int y = 0;
        //垂直对齐方式为NEAR,则将y置为(贴图像上端+贴文字上的间隔)。
        //垂直对齐方式为CENTER,则将：y 置为：贴近可显示区域的中央。
        //垂直对齐方式为FAR,则将：y 置为：从上至下x.y贴近可显示区域的遏。   
		switch(verticalAlignment){
		case CENTER:
			// y is the top of the line and drawString needs the baseline, hence ascent + y below.
			// With height 32 and font height 16, CENTER gives 8 and FAR gives 16, while NEAR
			// matches no case and keeps 0.
			y = (height - fm.getHeight()) / 2; 
			break;
		case FAR:
			y = height - fm.getHeight(); 
			break;
		}
		
		//按照断行获取断开的字符串列表。
		ArrayList<BufferedImage> result = new ArrayList<BufferedImage>();
		List<String> lines = split(s);
		for(String line : lines){
			contentImage = new BufferedImage (width, height, BufferedImage.TYPE_INT_RGB);                
	        g = contentImage.createGraphics();            
	        initialGraphics2D(g, width, height);
	        
			g.drawString(line, 0, fm.getAscent() + y);
			result.add(contentImage);
		}
		return result;
	}
	

	public List<BufferedImage>  paging(String text, Alignment horizontalAlignment, Alignment verticalAlignment) {	
		return paging(split(text), horizontalAlignment, verticalAlignment);
	}  
	
	/**
	 *  多行文本分页,将内容按行转换成图像列表,每幅图像为输出区域的大小
	 * @param values 原始文本信息(已经过断行的字符串列表)
	 * @param horizontalAlignment 水平对齐方式
	 * @param verticalAlignment 垂直对齐方式
	 * @return 转换成的图像列表
	 */
	public List<BufferedImage>  paging(List<String> values, Alignment horizontalAlignment, Alignment verticalAlignment) {
		//初始化图像。
        BufferedImage contentImage = new BufferedImage (width, height, BufferedImage.TYPE_INT_RGB);                
        Graphics2D g = contentImage.createGraphics();            
        initialGraphics2D(g, width, height);
		
        FontMetrics fm = g.getFontMetrics();
        // Lines per page, at least 1, so a font taller than the area still puts one line per
        // frame. Height 32 with font height 16 gives 2.
        int lpp = Math.max(1, height / fm.getHeight());
        
		//初始化y,用于累计计算全部的上下位置。
		int y = 0;
		ArrayList<BufferedImage> result = new ArrayList<BufferedImage>();
		
		// Null means no frame is open, so the first line always opens one.
		contentImage = null;
		for(int vi = 0, vmax = values.size(); vi < vmax; vi++){
			String v = values.get(vi);
			
			//如果超出当前图像的范围，则将该图像存储到结果内存中。
			if(fm.getHeight() + y > height && contentImage != null){
				result.add(contentImage);
				contentImage = null;
			}
			
			//如果当前后图像的内存为空，则表示需要新建图像。
			if (contentImage == null){
				contentImage = new BufferedImage (width, height,  BufferedImage.TYPE_INT_RGB);
		        g = contentImage.createGraphics(); 
		        initialGraphics2D(g, width, height);
																						
				//获得该图像的度量。	
		        fm = g.getFontMetrics();
		        
				//用以下方法根据中线求取：左上角坐标(垂直)，居中可以直接坐标(0,0);下边的坐标为最远坐标。
		        //垂直对齐方式为NEAR,则将y置为(贴图像上端+贴文字上的间隔)。
	            //垂直对齐方式为CENTER,则将：y 置为：贴居中可显示区域的中央。
	            //垂直对齐方式为FAR,则将：y 置为：贴近下可显示区域的底端。  
		        int alpp = lpp;
		        // alpp is the number of lines this frame will actually hold, so the last, shorter
		        // page is aligned by its own block. Five lines with lpp 2 give pages of 2, 2 and
		        // 1, and with FAR, height 32 and font height 16, the last page starts at y = 16.
		        if(vi + lpp > values.size())
		        	alpp = values.size() - vi;
		        
		        switch(verticalAlignment){
		        case CENTER:
		            y = (height - fm.getHeight() * alpp) / 2;
		            break;
		        case FAR:
		            y = height - fm.getHeight() * alpp;
		            break;
		        default:
		            y = 0;
		            break;
		        }
			}
			
			//用以下方法根据中线求取：左上角坐标(垂直)，xy的坐标(0,0);下边的坐标为最远坐标。
	        //水平对齐方式为NEAR，则将x置为(贴图像左端+贴文字左端的间隔)。
            //水平对齐方式为CENTER，则将：x置为：贴x的中线与水平区域的中线。
            //水平对齐方式为FAR，则将：x置为：文字右端贴近区域右端。
            int x = 0;
            // Lines from split fit the width, but a longer line passed in directly gets a negative
            // x under CENTER or FAR and is clipped at the frame edges.
            if (horizontalAlignment == Alignment.CENTER)
                x = (width - fm.stringWidth(v)) / 2;
            else if (horizontalAlignment == Alignment.FAR)
                x = (width - fm.stringWidth(v));
			
            //绘制字段至当前图像上。
            g.drawString(v, x, fm.getAscent() + y);

            //调整y位置为下一行文字位置。
            y += fm.getHeight();
		}
		
		//输出最后一个字符串图像的内存。
		if (contentImage != null)
			result.add(contentImage);
		return result;
	}
	

	//行内移动
	public List<BufferedImage>  horizontalMoving(String text, Alignment verticalAlignment) {
		// Line breaks are dropped so the text is drawn as one line across a canvas pageCount
		// frames wide, and the area past the text stays background.
		String text1 = text.replace("\n", "").replace("\r", "");
		
		//获取该字符串的原始宽度(输出图形上下文，用以统计字串的实际尺寸，根据实际尺寸来求取Offset)
		BufferedImage tempImage = new BufferedImage (width, height,  BufferedImage.TYPE_INT_RGB);
        Graphics2D tempG = tempImage.createGraphics(); 
        initialGraphics2D(tempG, width, height);
        		
		FontMetrics fm = tempG.getFontMetrics();
		int fontWidth = fm.stringWidth(text1);
		// The number of width-sized slices, rounded up. Text 100 pixels wide in a 32-pixel area
		// gives 4 slices over a 128-pixel canvas. Empty text gives 0 slices and an empty list.
		int pageCount = (int)Math.ceil((double)fontWidth / width);
		if (pageCount == 0)
			return new ArrayList<BufferedImage>();
		
		//创建容纳全部文本的图像。	
		BufferedImage contentImage = new BufferedImage (width * pageCount, height, 
				BufferedImage.TYPE_INT_RGB);
        Graphics2D g = contentImage.createGraphics(); 
        initialGraphics2D(g, width * pageCount, height);
				
		int y = 0;
		//用以下方法根据中线求取：左上角坐标(垂直)，居中可以直接坐标(0,0);下边的坐标为最远坐标。
		if (verticalAlignment == Alignment.CENTER)
			y = (height - fm.getHeight()) / 2 ; 
		else if (verticalAlignment == Alignment.FAR)
			y = height - fm.getHeight() ; 
		
		//将文本信息绘制到对应的图像上
		g.drawString(text1, 0, fm.getAscent()+y);		
				
		//以width为每幅图像的宽度，截取相应的图像
		ArrayList<BufferedImage> result = new ArrayList<BufferedImage>();
		for(int i = 0; i < pageCount; i ++){			
			int width = this.width;
			// getSubimage shares pixel data with the wide canvas, so each slice is copied into its
			// own image below.
			BufferedImage part = contentImage.getSubimage(width * i, 0, width, height);
			result.add(part);
		}
		
		//将截取的子图像复制为独立图像后返回
		ArrayList<BufferedImage> result0 = new ArrayList<BufferedImage>();
		for(BufferedImage image:result){			
			//复制图像
			BufferedImage image0 = new BufferedImage(this.width, height, 
					BufferedImage.TYPE_INT_RGB);
			image0.createGraphics().drawImage(image, 0, 0 , null);
			
			result0.add(image0);                
		}
		return result0;			
	}


	public List<BufferedImage>  verticalMoving(String text, Alignment horizontalAlignment) {
		return verticalMoving(split(text), horizontalAlignment) ;
	}
	
	/**
	 * 多行文本移动，将内容按行绘制后，以输出区域的高度分幅转换成图像列表
	 * @param values 原始文本信息(已经过断行的字符串列表)
	 * @param horizontalAlignment 水平对齐方式
	 * @return 转换成的图像列表
	 */
	public List<BufferedImage>  verticalMoving(List<String> values, Alignment horizontalAlignment) {
		//获取字体度量，用以计算全部文本的高度
		BufferedImage tempImage = new BufferedImage (width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D tempG = tempImage.createGraphics(); 
        initialGraphics2D(tempG, width, height);

		FontMetrics fm = tempG.getFontMetrics();
		int fontHeight = fm.getHeight();
		// Lines form one continuous strip, so a line may straddle two pages. Five lines of 16 in a
		// 32-pixel area give 80 / 32 rounded up, which is 3 pages. An empty list gives 0 pages,
		// so no images are returned.
		int pageCount = (int)Math.ceil((double)fontHeight * values.size() / height);
		if (pageCount == 0)
			return new ArrayList<BufferedImage>();
		
		//创建容纳全部文本的图像。	
		BufferedImage contentImage = new BufferedImage (width, height * pageCount, 
				BufferedImage.TYPE_INT_RGB);
        Graphics2D g = contentImage.createGraphics(); 
        initialGraphics2D(g, width, height * pageCount);
		
		int y = 0;
		// Each line sits one font height below the previous, so the strip is fontHeight * lines
		// tall, and the canvas, rounded up to whole frames, leaves background below the last line.
		for(String v:values){
	        int x = 0;
	        //根据水平对齐方式求出文字起点的x坐标：
	        if (horizontalAlignment == Alignment.CENTER)
                x = (width - fm.stringWidth(v)) / 2;
            else if (horizontalAlignment == Alignment.FAR)
                x = (width - fm.stringWidth(v));
	        
            //绘制文字：
        	g.drawString(v, x, fm.getAscent() + y);
        	
    		//更新多个文本在图像中的绘制为位置。
    		y += fontHeight;			

		}

		//以height为每幅图像的高度，截取相应的图像
		ArrayList<BufferedImage> result = new ArrayList<BufferedImage>();
		for(int i = 0; i < pageCount; i ++){			
			int height = this.height;
			// Slices share the tall canvas's data until they are copied below.
			BufferedImage part = contentImage.getSubimage(0, height * i, width, height);
			result.add(part);
		}
		
		//将截取的子图像复制为独立图像后返回
		ArrayList<BufferedImage> result0 = new ArrayList<BufferedImage>();
		for(BufferedImage image:result){			
			//复制图像
			BufferedImage image0 = new BufferedImage(width, this.height, 
					BufferedImage.TYPE_INT_RGB);
			image0.createGraphics().drawImage(image, 0, 0 , null);
			
			result0.add(image0);                
		}
		return result0;
	}
	
	

	/**
	 * CR becomes LF, then each LF pair collapses to one in a single left-to-right pass, so CRLF is
	 * one break but three LFs become two. Example: a, CRLF, b, LF LF LF, c splits into a, b,
	 * empty, c. String.split drops trailing empty strings.
	 */
	public static String[] splitBreak(String text){
		//以换行类型来分割单行字符
		text = text.replace("\r", "\n").replace("\n\n", "\n");
		return text.split("\n");		
	}
	
	
	/**
	 * 多行文字分场
	 * @param text 文本
	 * @return 多个文本内容的集合
	 */
	public List<String> split(String text) {  
		// Applies the same normalization as splitBreak, so a lone blank line between LF-terminated
		// lines also disappears.
		String s = text.replace("\r", "\n").replace("\n\n", "\n");

		List<String> values = new ArrayList<String>();
        
        //初始化图像。
        BufferedImage contentImage = new BufferedImage (width, height, BufferedImage.TYPE_INT_RGB);                
        Graphics2D g = contentImage.createGraphics();            
        initialGraphics2D(g, width, height);
                
        //上一分行，即上一个换行符的位置
        int x0 = 0;
        
        //初始化度量信息。
        FontMetrics fm = g.getFontMetrics();
        // Grows a piece from x0 through i and cuts before character i once its width exceeds the
        // area. A piece is at least one character long, even when that character alone is too
        // wide. Example: width 32 with 10-pixel characters gives abcd measuring 40, so abc is
        // emitted and de follows. A newline ends a piece without being included in it.
        int m = s.length();
        //根据字串显示的长度，将其分割成多个可出现在同一个图像中的字串列表。
        for(int i = 1; i < m; i++){
        	String temp = s.substring(x0, i+1);
        	String ch = s.substring(i, i+1);
            if("\n".equals(ch)) {
            	//添加值
            	values.add(s.substring(x0, i));
            	
            	//更新x0
            	x0 = i+1;
            } else if (fm.stringWidth(temp) > width){
            	//当前字串的总宽度超过图像显示的宽度
            	values.add(s.substring(x0, i));
            	
            	//更新x0
            	x0 = i;
            }
        }
        // The rest after the last cut is always added, even if empty, and trailing blank pieces
        // are removed below, so empty text gives an empty list.
        values.add(s.substring(x0, s.length()));
	    
	    //去除尾部的空行。
	    for (int i = values.size(); i > 0; i--)
	    	if (values.get(i - 1).trim().length() == 0)
	    		values.remove(i - 1); 
	    	else 
	    		i = 0; 	    
	    return values;
    }

	/**
	 * Width and height are parameters because the scrolling canvases span several frames, and the
	 * whole given area is filled. The font is set last so that metrics taken afterwards match what
	 * drawString uses.
	 */
	private void initialGraphics2D(Graphics2D g, int width, int height) {
		//设置背景色：
		g.setColor(background);
		g.fillRect(0, 0, width, height);
		
		//设置字体的颜色
		g.setColor(foreground);    
		
		//设置字体 				           
		g.setFont(font);
	}					        
}
