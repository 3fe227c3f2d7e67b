/*
 * Builds a fixed table of screen display effects when the class loads, keyed by effect code in a
 * sorted map shared by all callers. getStyles exposes the table in ascending code order, and
 * getStyle resolves a code and falls back to a default entry. Each entry carries flags saying
 * whether the effect moves horizontally or vertically, and whether it moves continuously in that
 * direction.
 */
package milato.bx06.utils;

import java.util.Collection;
import java.util.TreeMap;

/**
 * 获取屏体BX06X使用的显示效果类.
 *
 */
public final class DisplayStyleFactory {
	/**
	 * 存放支持的显示效果类.
	 */
	private static TreeMap<Integer, DisplayStyle> STYLES = new TreeMap<>();
	
	/*
	 * 初始化使用到的显示效果类.
	 */
	static {
		// Each key equals the value field of the entry stored under it, so looking up a code
		// returns an object that reports that same code. The codes run from 0x00 to 0x30 with no
		// gaps, which makes 49 entries.
		STYLES.put(0x00, new DisplayStyle("随机显示", 0x00, false, false));
		STYLES.put(0x01, new DisplayStyle("静止显示", 0x01, false, false));
		STYLES.put(0x02, new DisplayStyle("快速打出", 0x02, false, false));
		STYLES.put(0x03, 
				new DisplayStyle("向左移动", 0x03, 
						true, false));
		// This uses the six-argument constructor. For 0x04 both horizontal and horizontalMoving
		// are true and both vertical flags are false.
		STYLES.put(0x04, 
				new DisplayStyle("向左连移", 0x04, 
						true, true, false, false));
		STYLES.put(0x05, 
				new DisplayStyle("向上移动", 0x05, 
						false, true));
		// For 0x06 the six-argument order gives horizontal false, horizontalMoving false, vertical
		// true and verticalMoving true.
		STYLES.put(0x06, 
				new DisplayStyle("向上连移", 0x06, 
						false, false, true, true));
		STYLES.put(0x07, new DisplayStyle("闪烁", 0x07, false, false));
		STYLES.put(0x08, new DisplayStyle("飘雪", 0x08, false, false));
		STYLES.put(0x09, new DisplayStyle("冒泡", 0x09, false, false));
		STYLES.put(0xa, new DisplayStyle("中间移出", 0x0a, false, false));
		STYLES.put(0xb, 
				new DisplayStyle("左右移入", 0x0b, 
						true, false));
		STYLES.put(0xc, 
				new DisplayStyle("左右交叉移入", 0x0c, 
						true, false));		
		STYLES.put(0xd, 
				new DisplayStyle("上下交叉移入", 0x0d, 
						false, true));
		STYLES.put(0xe, 
				new DisplayStyle("画卷闭合", 0x0e, 
						false, false));		
		STYLES.put(0xf, 
				new DisplayStyle("画卷打开", 0x0f, 
						false, false));		
		STYLES.put(0x10, 
				new DisplayStyle("向左拉伸", 0x10, 
						false, false));	
		STYLES.put(0x11, 
				new DisplayStyle("向右拉伸", 0x11, 
						false, false));	
		STYLES.put(0x12, 
				new DisplayStyle("向上拉伸", 0x12, 
						false, false));	
		STYLES.put(0x13, 
				new DisplayStyle("向下拉伸", 0x13, 
						false, false));				
		
		STYLES.put(0x14, 
				new DisplayStyle("向左镭射", 0x14, 
						false, false));	
		STYLES.put(0x15, 
				new DisplayStyle("向右镭射", 0x15, 
						false, false));	
		STYLES.put(0x16, 
				new DisplayStyle("向上镭射", 0x16, 
						false, false));	
		STYLES.put(0x17, 
				new DisplayStyle("向下镭射", 0x17, 
						false, false));				
		
		STYLES.put(0x18, 
				new DisplayStyle("左右交叉拉幕", 0x18, 
						false, false));	
		STYLES.put(0x19, 
				new DisplayStyle("上下交叉拉幕", 0x19, 
						false, false));				
		
		STYLES.put(0x1a, 
				new DisplayStyle("分散左拉", 0x1a, 
						false, false));		
		STYLES.put(0x1b, 
				new DisplayStyle("水平百页", 0x1b, 
						false, false));		
		STYLES.put(0x1c, 
				new DisplayStyle("垂直百页", 0x1c, 
						false, false));			
		STYLES.put(0x1d, 
				new DisplayStyle("向左拉幕", 0x1d, 
						false, false));	
		STYLES.put(0x1e, 
				new DisplayStyle("向右拉幕", 0x1e, 
						false, false));	
		STYLES.put(0x1f, 
				new DisplayStyle("向上拉幕", 0x1f, 
						false, false));	
		STYLES.put(0x20, 
				new DisplayStyle("向下拉幕", 0x20, 
						false, false));	
		
		
		STYLES.put(0x21, 
				new DisplayStyle("左右闭合", 0x21, 
						false, false));	
		STYLES.put(0x22, 
				new DisplayStyle("左右对开", 0x22, 
						false, false));	
		STYLES.put(0x23, 
				new DisplayStyle("上下闭合", 0x23, 
						false, false));	
		STYLES.put(0x24, 
				new DisplayStyle("上下对开", 0x24, 
						false, false));			
		
		
		

		

		STYLES.put(0x25, 
				new DisplayStyle("向右移动", 0x25, 
						false, false));		
		// 0x26 carries the same four flags as 0x04, and 0x28 below carries the same flags as 0x06.
		STYLES.put(0x26, 
				new DisplayStyle("向右连移", 0x26, 
						true, true, false, false));		
		STYLES.put(0x27, 
				new DisplayStyle("向下移动", 0x27, 
						false, false));	
		STYLES.put(0x28, 
				new DisplayStyle("向下连移", 0x28, 
						false, false, true, true));		
		STYLES.put(0x29, 
				new DisplayStyle("45度左旋", 0x29, 
						false, false));
		
	
		
		

		
		STYLES.put(0x2a, 
				new DisplayStyle("180度左旋", 0x2a, 
						false, false));					
	
		STYLES.put(0x2b, 
				new DisplayStyle("90度左旋", 0x2b, 
						false, false));	
		
		
		STYLES.put(0x2c, 
				new DisplayStyle("45度右旋", 0x2c, 
						false, false));		
		
		STYLES.put(0x2d, 
				new DisplayStyle("180度右旋", 0x2d, 
						false, false));		
		
		STYLES.put(0x2e, 
				new DisplayStyle("90度右旋", 0x2e, 
						false, false));			
		STYLES.put(0x2f, 
				new DisplayStyle("菱形打开", 0x2f, 
						false, false));						

		
		STYLES.put(0x30, 
				new DisplayStyle("菱形闭合", 0x30, 
						false, false));					
	}
	
	/**
	 * 不允许外面直接构造此类的实例.
	 */
	private DisplayStyleFactory() {
	}
	
	/**
	 * 获取支持的显示风格.
	 * @return 显示风格(有序集合)
	 */
	public static Collection<DisplayStyle> getStyles(){
		// This is the map's values view, so it iterates by ascending key from 0x00 up to 0x30
		// rather than in insertion order.
		return STYLES.values();
	}
	
	/**
	 * 获取指定编码的显示风格.
	 * @param value 显示风格编码
	 * @return 风格类
	 */
	public static DisplayStyle getStyle(int value) {
		DisplayStyle style = STYLES.get(value);
		// Any code not in the table, such as -1 or 0x31, returns the 0x02 entry, so the result is
		// non-null while that key stays registered.
		return style != null ? style : STYLES.get(0x02);
	}
	
	/**
	 * 显示效果类.
	 */
	public static class DisplayStyle {
		/**
		 * 名称.
		 */
		public final String name;
		
		/**
		 * 编码值.
		 */
		public final int value;
		
		/**
		 * 是否水平移动方向的效果.
		 */
		public final boolean horizontal;
		
		/**
		 * 是否水平连移的效果.
		 */
		public final boolean horizontalMoving;
		
		/**
		 * 是否垂直移动方向的效果.
		 */
		public final boolean vertical;
		
		/**
		 * 是否垂直连移的效果.
		 */
		public final boolean verticalMoving;
		
		DisplayStyle(String name, int value, 
				boolean horizontal, boolean vertical) {
			// The two moving flags are always false here, so only the six-argument constructor can
			// mark a continuous-move effect.
			this(name, value, horizontal, false, vertical, false);
		}
		
		DisplayStyle(String name, int value,  
				boolean horizontal,  boolean horizontalMoving ,
				boolean vertical, boolean verticalMoving 
				) {
			this.name = name;
			this.value = value;
			this.horizontal = horizontal;
			this.horizontalMoving = horizontalMoving;
			this.vertical = vertical;
			this.verticalMoving = verticalMoving;
		}
		
		/**
		 * 返回显示效果名称.
		 */
		@Override
		public String toString() {
			return this.name;
		}
	}
}
