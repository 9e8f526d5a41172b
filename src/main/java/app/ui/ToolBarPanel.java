/*
 * Lays out a left-aligned row of six flat icon buttons. Five of them choose a tool through their
 * own listeners, which write a tool code into the AppState singleton. The sixth toggles snapping
 * the same way. The panel observes AppState, and on each notification it re-highlights buttons
 * from the current state rather than from the click. Because of this, a tool change made
 * elsewhere, such as by a shortcut key handler, updates the buttons too.
 */
package app.ui;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.util.Observable;
import java.util.Observer;

import javax.swing.JPanel;

import org.daltanix.main.AppState;
import app.subtitle2.ToolButton;

/**
 * 工具栏面板
 */
public final class ToolBarPanel extends JPanel implements Observer {
	private ToolButton selectButton;
	private ToolButton createButton;// 创建按钮
	private ToolButton splitButton;// 切分按钮
	private ToolButton bindButton;// 绑定按钮
	private ToolButton swapButton;// 交换按钮
	private ToolButton snapButton;// 是否开启吸附
	
	public ToolBarPanel() {
		super();
		this.setOpaque(false);
		this.setBackground(ColorPalette.bgPanel);
		
		// Zero vertical gap and a 3-pixel horizontal gap pack the buttons tightly in one row.
		FlowLayout flowLayout = new FlowLayout();
		flowLayout.setAlignment(FlowLayout.LEFT);
		flowLayout.setVgap(0);
		flowLayout.setHgap(3);
		this.setLayout(flowLayout);
		
		selectButton = new ToolButton("\uf245", true);
		selectButton.setFlat(true);
		// Select starts highlighted before any AppState notification arrives; the other tool
		// buttons start inactive.
		selectButton.setActive(true);
		selectButton.setToolTipText(
				"<html>选择工具<br>快捷键 [A或V]</html>");
		selectButton.setPreferredSize(new Dimension(30, 22));
		selectButton.addMouseListener(new SelectToolListener(this));
		this.add(selectButton);
		
		createButton = new ToolButton("\uf044", true);
		createButton.setFlat(true);
		createButton.setToolTipText(
				"<html>快速拖拽创建工具/JK键拍打工具<br>快捷键 [D]<br><font color=\"#666666\">"
						+ "·在时间轴拖拽选区，插入预览文字对应的内容<br>"
						+ "·拖拽时可按Esc键取消操作<br>"
						+ "·内容区为空时将创建空白字幕块</font></html>");
		createButton.setPreferredSize(new Dimension(30, 22));
		createButton.addMouseListener(new CreateToolListener(this));
		this.add(createButton);
		
		splitButton = new ToolButton("\uf0c4", true);
		splitButton.setFlat(true);
		splitButton.setToolTipText(
				"<html>字幕块切割工具<br>快捷键 [C]<br><font color=\"#666666\">"
						+ "·将鼠标放在要切割的字幕块上左右滑动<br>"
						+ "·可在字幕预览框中预览切断文本的位置<br>"
						+ "·然后点击鼠标切断即可<br>"
						+ "·切换后自动返回选择工具</font></html>");
		splitButton.setPreferredSize(new Dimension(30, 22));
		splitButton.addMouseListener(new SplitToolListener(this));
		this.add(splitButton);
		
		bindButton = new ToolButton("\uf0c1", true);
		bindButton.setFlat(true);
		bindButton.setToolTipText(
				"<html>绑定字幕块工具<br>快捷键 [B]<br><font color=\"#666666\">"
						+ "·按住鼠标从一个字幕块拖拽绑定线到另一个块<br>"
						+ "·确定后松开鼠标即可<br>"
						+ "·在空白处松开鼠标不生效</font></html>");
		bindButton.setPreferredSize(new Dimension(30, 22));
		bindButton.addMouseListener(new BindToolListener(this));
		this.add(bindButton);
		
		swapButton = new ToolButton("\uf0ec", true);
		swapButton.setFlat(true);
		swapButton.setToolTipText(
				"<html>交换工具<br>快捷键 [X]<br><font color=\"#666666\">"
						+ "·交换字幕块的文本<br>"
						+ "·按住鼠标从一个字幕块拖拽交换线到另一个块<br>"
						+ "·确定后松开鼠标即可<br>"
						+ "·在空白处松开鼠标不生效</font></html>");
		swapButton.setPreferredSize(new Dimension(30, 22));
		swapButton.addMouseListener(new SwapToolListener(this));
		this.add(swapButton);
		
		snapButton = new ToolButton("\uf076", true);
		snapButton.setFlat(true);
		// Snap starts highlighted and is later synced from AppState's snap flag.
		snapButton.setActive(true);
		snapButton.setToolTipText(
				"<html>开启/关闭吸附功能<br>快捷键 [S]</html>");
		snapButton.setPreferredSize(new Dimension(30, 22));
		snapButton.addMouseListener(new SnapToggleListener(this));
		this.add(snapButton);
		
		// Registration comes last, so update never runs while a button field is still null.
		AppState.getInstance().addObserver(this);
	}
	
	@Override
	public final void update(Observable observable, Object data) {
		// Notifications from any other Observable are ignored.
		if (observable instanceof AppState) {
			if ("Tool-Change".equals(data)) {
				// The tool code is read back from AppState, not taken from the notification data.
				// Each handled code makes exactly one of the five tool buttons active and shows a
				// toast. For example, code 10 activates bind, clears select, create, split and
				// swap, and announces the bind tool.
				switch (AppState.getInstance().getTool()) {
				case 2000:
					selectButton.setActive(false);
					createButton.setActive(true);
					splitButton.setActive(false);
					bindButton.setActive(false);
					swapButton.setActive(false);
					ToastDialog.show("切换为快速创建工具");
					break;
				case 100:
					selectButton.setActive(false);
					createButton.setActive(false);
					splitButton.setActive(true);
					bindButton.setActive(false);
					swapButton.setActive(false);
					ToastDialog.show("切换为切分工具");
					break;
				// Code 101 has no toolbar button, so only a toast is shown and the current
				// highlights stay as they were.
				case 101:
					ToastDialog.show("切换为融合工具");
					break;
				case 10:
					selectButton.setActive(false);
					createButton.setActive(false);
					splitButton.setActive(false);
					bindButton.setActive(true);
					swapButton.setActive(false);
					ToastDialog.show("切换为绑定工具");
					break;
				case 11:
					selectButton.setActive(false);
					createButton.setActive(false);
					splitButton.setActive(false);
					bindButton.setActive(false);
					swapButton.setActive(true);
					ToastDialog.show("切换为文本交换工具");
					break;
				case 0:
					selectButton.setActive(true);
					createButton.setActive(false);
					splitButton.setActive(false);
					bindButton.setActive(false);
					swapButton.setActive(false);
					ToastDialog.show("切换为选择工具");
					break;
				// Unknown codes change no highlights and show no toast.
				default:
					break;
				}
			} else if ("Snap-Change".equals(data)) {
				// The button mirrors the stored flag, so it stays correct even if the flag was set
				// from somewhere other than SnapToggleListener.
				if (AppState.getInstance().isSnap()) {
					snapButton.setActive(true);
				} else {
					snapButton.setActive(false);
				}
			}
		}
	}
	
}
