package app.subtitle2;

import app.ui.ColorPalette;
import ui.font.FontManager;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

/**
 * 时间码输入框（时:分:秒,毫秒）。可限定最小/最大值；可拖动时，按住鼠标左右拖动可改变时间（每像素 10 毫秒）。
 */
public class TimeField extends JTextField {
	private long time = 0L;
	private long minimum = 0L;
	private long maximum = Long.MAX_VALUE;
	/**
	 * 毫秒前的分隔符，取自格式串的第 9 个字符（"00:00:00,000" 为逗号，"00:00:00.000" 为句点）
	 */
	private char separator = ',';
	private boolean active = false;
	private int pressX;
	private long pressTime;
	
	public TimeField() {
		this("00:00:00,000");
	}
	
	public TimeField(String pattern) {
		super(pattern);
		if (pattern.length() > 8) {
			separator = pattern.charAt(8);
		}
		setEditable(false);
		setFont(FontManager.roboto14);
		setForeground(ColorPalette.textStrong);
		setBackground(ColorPalette.bgDark);
		setCaretColor(ColorPalette.textStrong);
		setBorder(new EmptyBorder(1, 4, 1, 4));
		MouseAdapter drag = new MouseAdapter() {
			@Override
			public void mousePressed(MouseEvent e) {
				pressX = e.getX();
				pressTime = time;
			}
			
			@Override
			public void mouseDragged(MouseEvent e) {
				if (active) {
					setTime(pressTime + (e.getX() - pressX) * 10L);
				}
			}
		};
		addMouseListener(drag);
		addMouseMotionListener(drag);
	}
	
	public long getTime() {
		return time;
	}
	
	public long getValue() {
		return time;
	}
	
	public long getTimecode() {
		return time;
	}
	
	/**
	 * 设定时间（按最小/最大值截取）并通知 ActionListener
	 */
	public void setTime(long t) {
		setTimeQuietly(t);
		postActionEvent();
	}
	
	public void setTimecode(long t) {
		setTime(t);
	}
	
	/**
	 * 设定时间但不通知监听器
	 */
	public void setTimeQuietly(long t) {
		time = Math.max(minimum, Math.min(maximum, t));
		setText(format(time));
	}
	
	public void setMinimum(long minimum) {
		this.minimum = minimum;
	}
	
	public void setMaximum(long maximum) {
		this.maximum = maximum;
	}
	
	/**
	 * 把手动输入的文字读成时间；无法识别时恢复原值
	 */
	public void commit() {
		try {
			setTimeQuietly(parse(getText()));
		} catch (RuntimeException e) {
			setText(format(time));
		}
	}
	
	public void setDraggable(boolean b) {
		active = b;
	}
	
	public void setAdjustable(boolean b) {
		active = b;
	}
	
	public void setActive(boolean b) {
		active = b;
	}
	
	public boolean isActive() {
		return active;
	}
	
	public void setHighlighted(boolean b) {
		setBackground(b ? ColorPalette.bgLight : ColorPalette.bgDark);
	}
	
	private String format(long t) {
		long ms = Math.abs(t);
		return String.format("%s%02d:%02d:%02d%c%03d", t < 0 ? "-" : "", ms / 3600000L, ms / 60000L % 60L,
				ms / 1000L % 60L, separator, ms % 1000L);
	}
	
	private static long parse(String text) {
		String s = text.trim();
		boolean negative = s.startsWith("-");
		String[] p = (negative ? s.substring(1) : s).split("[:,.]");
		if (p.length != 4) {
			throw new IllegalArgumentException(text);
		}
		long t = Long.parseLong(p[0]) * 3600000L + Long.parseLong(p[1]) * 60000L + Long.parseLong(p[2]) * 1000L
				+ Long.parseLong(p[3]);
		return negative ? -t : t;
	}
}
