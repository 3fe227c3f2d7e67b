package milato.bx06.area;

import java.awt.image.BufferedImage;

import milato.bx06.Bx6GException;
import milato.bx06.Bx6GScreenProfile;
import milato.bx06.file.ProgramDataBxFile;
import milato.bx06.message.area.TimeClockArea;

import uia.message.DataExFactory;

// 包含区域属性中的时钟属性信息，用于描述时钟的类型和变量。
public abstract class AbstractTimeClockBxArea extends BxArea {
	// 背景/遮罩标志（false：时间格式文本框的背景颜色值无效；true：时间格式文本框的背景颜色值有效）
	private boolean backgroundFlag;

	// 倒计时（目标）年
	private int battleStartYear;
	// 倒计时（目标）月
	private int battleStartMonth;
	// 倒计时（目标）日
	private int battleStartDay;
	// 倒计时（目标）时
	private int battleStartHour;
	// 倒计时（目标）分
	private int battleStartMinute;
	// 倒计时（目标）秒
	private int battleStartSecond;
	// 倒计时（目标）星期
	// 从周日开始记：0 – 6
	private int battleStartWeek;

	// 启动方式（0：按系统显示画面； 1：按系统时间； 2：使用计时器）
	private byte battleStartupMode;
	// 时间修正值
	private int timeDifferent;
	// 前景背景不透明度 0～100，101：叠加背景，102：背景遮罩
	private int transparency = 101;

	public AbstractTimeClockBxArea(int x, int y, int width, int height, Bx6GScreenProfile screenProfile) {
		super(x, y, width, height, screenProfile);
	}

	/**
	 * @return the backgroundFlag
	 */
	public boolean isBackgroundFlag() {
		return backgroundFlag;
	}

	/**
	 * @param backgroundFlag
	 *            the backgroundFlag to set
	 */
	public void setBackgroundFlag(boolean backgroundFlag) {
		this.backgroundFlag = backgroundFlag;
	}

	/**
	 * @return the battleStartYear
	 */
	public int getBattleStartYear() {
		return battleStartYear;
	}

	/**
	 * @param battleStartYear
	 *            the battleStartYear to set
	 */
	public void setBattleStartYear(int battleStartYear) {
		this.battleStartYear = battleStartYear;
	}

	/**
	 * @return the battleStartMonth
	 */
	public int getBattleStartMonth() {
		return battleStartMonth;
	}

	/**
	 * @param battleStartMonth
	 *            the battleStartMonth to set
	 */
	public void setBattleStartMonth(int battleStartMonth) {
		this.battleStartMonth = battleStartMonth;
	}

	/**
	 * @return the battleStartDay
	 */
	public int getBattleStartDay() {
		return battleStartDay;
	}

	/**
	 * @param battleStartDay
	 *            the battleStartDay to set
	 */
	public void setBattleStartDay(int battleStartDay) {
		this.battleStartDay = battleStartDay;
	}

	/**
	 * @return the battleStartHour
	 */
	public int getBattleStartHour() {
		return battleStartHour;
	}

	/**
	 * @param battleStartHour
	 *            the battleStartHour to set
	 */
	public void setBattleStartHour(int battleStartHour) {
		this.battleStartHour = battleStartHour;
	}

	/**
	 * @return the battleStartMinute
	 */
	public int getBattleStartMinute() {
		return battleStartMinute;
	}

	/**
	 * @param battleStartMinute
	 *            the battleStartMinute to set
	 */
	public void setBattleStartMinute(int battleStartMinute) {
		this.battleStartMinute = battleStartMinute;
	}

	/**
	 * @return the battleStartSecond
	 */
	public int getBattleStartSecond() {
		return battleStartSecond;
	}

	/**
	 * @param battleStartSecond
	 *            the battleStartSecond to set
	 */
	public void setBattleStartSecond(int battleStartSecond) {
		this.battleStartSecond = battleStartSecond;
	}

	/**
	 * @return the battleStartWeek
	 */
	public int getBattleStartWeek() {
		return battleStartWeek;
	}

	/**
	 * @param battleStartWeek
	 *            the battleStartWeek to set 从周日开始记：0 – 6
	 */
	public void setBattleStartWeek(int battleStartWeek) {
		this.battleStartWeek = battleStartWeek;
	}

	/**
	 * @return the battleStartupMode
	 */
	public byte getBattleStartupMode() {
		return battleStartupMode;
	}

	/**
	 * @param battleStartupMode
	 *            the battleStartupMode to set
	 */
	public void setBattleStartupMode(byte battleStartupMode) {
		this.battleStartupMode = battleStartupMode;
	}

	/**
	 * @return the transparency
	 */
	public int getTransparency() {
		return transparency;
	}

	/**
	 * @param transparency
	 *            the transparency to set
	 */
	public void setTransparency(int transparency) {
		// Clamped into 0..102, so 101 (overlay) and 102 (mask) stay reachable; for example 150
		// becomes 102 and -5 becomes 0.
		this.transparency = Math.min(102, Math.max(0, transparency));
	}

	/**
	 * Sets the background flag too, because generate replaces any transparency with 101 while the
	 * flag is off.
	 */
	public void overlayWithBackground() {
		setBackgroundFlag(true);
		this.transparency = 101;
	}

	/**
	 * Sets the background flag too, otherwise generate would send 101 instead of 102.
	 */
	public void maskByBackground() {
		setBackgroundFlag(true);
		this.transparency = 102;
	}

	/**
	 * @return the timeDifferent
	 */
	public int getTimeDifferent() {
		return timeDifferent;
	}

	/**
	 * @param timeDifferent
	 *            the timeDifferent to set
	 */
	public void setTimeDifferent(int timeDifferent) {
		this.timeDifferent = timeDifferent;
	}

	/**
	 * Wraps every failure, including those thrown by a subclass apply, in a Bx6GException.
	 */
	@Override
	public byte[] generate(ProgramDataBxFile dataFile) throws Bx6GException {
		try {
			TimeClockArea area = new TimeClockArea();
			// 继承基类的几个参数
			area.setX(getX());
			area.setY(getY());
			area.setWidth(getWidth());
			area.setHeight(getHeight());
			area.setFrameSetting(getFrameSetting());
			area.setBackgroundFlag(backgroundFlag ? (byte) 1 : (byte) 0);
			area.setBattleStartYear(battleStartYear);
			area.setBattleStartMonth(battleStartMonth);
			area.setBattleStartDay(battleStartDay);
			area.setBattleStartHour(battleStartHour);
			area.setBattleStartMinute(battleStartMinute);
			area.setBattleStartSecond(battleStartSecond);
			area.setBattleStartWeek(battleStartWeek);
			area.setBattleStartupMode(battleStartupMode);
			area.setTimeDifferent(timeDifferent);
			area.setTransparency(transparency);
			// 未启用背景时，透明度固定为101
			if (!backgroundFlag) {
				area.setTransparency(101);
			}

			// Runs after all clock fields are set so a subclass can read the area geometry and
			// append its own data to dataFile.
			apply(area, dataFile);

			return DataExFactory.serialize(//
					"BXG6FAU", //
					"area.TimeClockArea", //
					area, //
					getScreenProfile().createMessageContext());
		} catch (Exception ex) {
			throw new Bx6GException("TimeClockArea serialize failed", ex);
		}
	}

	/**
	 * The image covers the area minus a frame of unitWidth on each side; for example a 64x32 area
	 * with a frame of 4 gives 56x24.
	 */
	protected BufferedImage createBackgroundPic() {
		int uw;
		// A hidden frame may still hold a stale unit width, so the display flag decides whether it
		// is subtracted.
		if (getFrameSetting().getDisplayFlag() == 0) {
			uw = 0;
		} else {
			uw = getFrameSetting().getUnitWidth();
		}
		int width = getWidth() - uw * 2;
		int height = getHeight() - uw * 2;
		return new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
	}

	protected abstract void apply(TimeClockArea area, ProgramDataBxFile dataFile);
}
