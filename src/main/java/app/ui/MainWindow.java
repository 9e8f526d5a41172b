/*
 * Builds the undecorated main frame as a JLayeredPane of absolutely positioned panels, then sizes
 * them through relayout, which posts BottomLayoutTask or TopLayoutTask to the event queue. Those
 * tasks and the listener classes read the package-visible fields, and DragStartListener and
 * WindowDragListener share dragOffsetX and dragOffsetY. The constructor also adds resize, focus
 * and drag listeners, builds the menus, registers the frame as a drop target for file lists and
 * attaches panels as observers of shared singletons.
 */
package app.ui;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import org.daltanix.main.DaltaNix;
import org.daltanix.main.CanvasHost;
import org.daltanix.main.PlayerState;

import app.menu.MainMenu;
import Settings.TrackLayout;
import Settings.Settings;
import app.subtitle.Timeline;
import app.widget.ToolBar;
import icons.ImageResources;
import uk.co.caprica.vlcj.runtime.RuntimeUtil;

@SuppressWarnings("serial")
public final class MainWindow extends JFrame implements DropTargetListener {

	private JMenuBar menuBar;
	private MainMenu menus;
	private JLabel logo;
	/** 窗口管理栏 */
	WindowControlPanel controlBar;
	private JPanel menuPanel;
	/** 工具栏 */
	ToolBar toolBar;
	SubtitlePreviewPanel bottomPanel;
	ToolBarPanel statusBar;
	TimelineToolbar sideBar;
	PlaybackToolbar topBar;
	JScrollPane scrollPane;
	WaveformScrollPane playlistView;
	private JLayeredPane layers;
	JPanel leftPanel;
	public SubtitleStore videoPanel;
	/**
	 * True on macOS; the window buttons, logo and menu panel then take their macOS positions.
	 */
	boolean macLayout = false;
	/**
	 * Where the mouse was pressed within the window, written by DragStartListener and read by
	 * WindowDragListener.
	 */
	int dragOffsetX;
	int dragOffsetY;

	public MainWindow() {
		// 判断是否使用了Mac系统的外观
		// 主要变化是把窗口按钮们挪到了外观的左上角
		if (RuntimeUtil.isMac()) {
			macLayout = true;
		}
		
		layers = new JLayeredPane();
		leftPanel = new JPanel();
		scrollPane = new JScrollPane(TrackPanel.getInstance());
		playlistView = new WaveformScrollPane(FocusTarget.getInstance());
		statusBar = new ToolBarPanel();
		topBar = new PlaybackToolbar();
		sideBar = new TimelineToolbar();

		logo = new JLabel();
		if (macLayout) {
			controlBar = new WindowControlPanel(true);
		}
		else {
			controlBar = new WindowControlPanel(false);
		}

		videoPanel = SubtitleStore.getInstance();
		toolBar = new ToolBar();

		TrackPanel.getInstance().revalidateOnResize = true;
		FocusTarget.getInstance().layoutReady = true;

		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setBackground(ColorPalette.bgDark);
		setMinimumSize(new Dimension(1280, 760));
		// Undecorated, so there is no native title bar; the drag listeners and controlBar take
		// over moving the window and its buttons.
		setUndecorated(true);
		
		layers.setBackground(ColorPalette.bgDark);
		layers.setBorder(BorderFactory.createLineBorder(ColorPalette.bgDarkest));
		// The layer decides stacking where panels overlap: DRAG_LAYER is above POPUP_LAYER, which
		// is above MODAL_LAYER, which is above DEFAULT_LAYER.
		layers.add(controlBar, layers.DEFAULT_LAYER);
		layers.add(toolBar, layers.DRAG_LAYER);
		leftPanel.setBorder(BorderFactory.createLineBorder(ColorPalette.bgDarkest));
		layers.add(leftPanel, layers.POPUP_LAYER);
		scrollPane.setBorder(BorderFactory.createLineBorder(ColorPalette.bgDarkest));
		scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		layers.add(scrollPane, layers.DEFAULT_LAYER);
		// Sharing the track list's vertical scroll bar keeps the waveform view scrolled in step
		// with it.
		playlistView.setVerticalScrollBar(scrollPane.getVerticalScrollBar());
		layers.add(playlistView, layers.MODAL_LAYER);

		bottomPanel = new SubtitlePreviewPanel();
		bottomPanel.setOpaque(true);
		bottomPanel.setBackground(ColorPalette.bgDarkest);
		layers.add(bottomPanel, layers.MODAL_LAYER);

		layers.add(statusBar, layers.DEFAULT_LAYER);
		topBar.setPreferredSize(new Dimension(834, 21));
		layers.add(topBar, layers.DEFAULT_LAYER);
		layers.add(sideBar, layers.DEFAULT_LAYER);

		logo.setIcon(ImageResources.logo);
		if (macLayout) {
			logo.setBounds(80, 3, 173, 26);
		}
		else {
			logo.setBounds(4, 3, 173, 26);
		}
		logo.addMouseListener(new DoubleClickDialogListener(this));
		layers.add(logo, layers.DRAG_LAYER);
		layers.add(videoPanel, layers.DEFAULT_LAYER);
		setContentPane(layers);
		// Every child must be added before this, because the posted task sets bounds on all of
		// them.
		relayout();

		// 窗口拖动监听器
		addMouseListener(new DragStartListener(this));
		addMouseMotionListener(new WindowDragListener(this));
		// 窗口状态改变监听器
		addComponentListener(new WindowResizeListener(this));
		addWindowFocusListener(new WindowFocusHandler(this));

		// Mac 下设置隐藏的 JMenuBar
		menus = new MainMenu();
		if (RuntimeUtil.isMac()) {
			menuBar = new JMenuBar();
			menuBar.setVisible(false);
			for (int i = 0; i < menus.size(); i++) {
				menuBar.add((JMenu) menus.get(i));
			}
			setJMenuBar(menuBar);
		}
		// 或者自绘菜单选项以及菜单外框面板
		else {
			menuPanel = new JPanel(new FlowLayout(FlowLayout.LEADING, 0, 0));
			menuPanel.setOpaque(false);
			if (macLayout) {
				menuPanel.setBounds(270, 5, 639, 26);
			}
			else {
				menuPanel.setBounds(190, 5, 710, 26);
			}
			layers.add(menuPanel, layers.DRAG_LAYER);
			menuBar = new JMenuBar();
			menuBar.setBorder(null);
			menuBar.setBackground(ColorPalette.bgDark);
			// Keeps the current width and sets the 26 px height of the menu row.
			menuBar.setSize(menuBar.getWidth(), 26);
			menuBar.setOpaque(false);
			for (int i = 0; i < menus.size(); i++) {
				((JMenu) menus.get(i)).setOpaque(false);
				((JMenu) menus.get(i)).setBackground(ColorPalette.bgDark);
				((JMenu) menus.get(i)).setForeground(ColorPalette.offWhite);
				menuBar.add((JMenu) menus.get(i));
			}
			menuPanel.add(menuBar);
		}

		// 窗口的拖放监听器
		new DropTarget(this, DnDConstants.ACTION_COPY_OR_MOVE, this);
		
		// 状态机关联UI
		PlayerState.getInstance().setPanel(leftPanel);
		
		Timeline.getInstance().addObserver(playlistView);
		
		TrackLayout.getInstance().addObserver(topBar);
		TrackLayout.getInstance().addObserver(sideBar);
		TrackLayout.getInstance().addObserver(FocusTarget.getInstance());
		PlayerState.getInstance().addObserver(topBar);

		CanvasHost.getInstance().setSink(bottomPanel);
		setIconImage(ImageResources.icon64);
	}

	/**
	 * 若需调整界面布局，主要修改该处
	 */
	public final void relayout() {
		// 布局1：时间轴在底部
		if (Settings.getInstance().getWindowLayout() == 1) {
			// Both branches only post a task, so the layout uses the frame size when the task
			// runs. Layout value 1 puts the timeline at the bottom and any other value puts it at
			// the top; WindowResizeListener calls this on every resize.
			layoutShort();
		}
		// 其他布局：时间轴在顶部
		else {
			layoutTall();
		}
	}

	/** 时间轴置于窗口底部的布局 */
	private void layoutShort() {
		SwingUtilities.invokeLater(new BottomLayoutTask(this));
	}

	/** 时间轴置于窗口顶部的布局 */
	private void layoutTall() {
		SwingUtilities.invokeLater(new TopLayoutTask(this));
	}

	public final void refreshList() {
		topBar.showTimecodeInput();
	}

	/**
	 * The drag callbacks are empty; whether a drop is accepted is decided only in drop.
	 */
	@Override
	public final void dragEnter(DropTargetDragEvent dtde) {
	}

	@Override
	public final void dragExit(DropTargetEvent dte) {
	}

	@Override
	public final void dragOver(DropTargetDragEvent dtde) {
	}

	@SuppressWarnings("unchecked")
	@Override
	public final void drop(DropTargetDropEvent dtde) {
		// Only file lists are accepted; any other data is rejected without calling acceptDrop.
		if (dtde.isDataFlavorSupported(DataFlavor.javaFileListFlavor)) {
			try {
				dtde.acceptDrop(DnDConstants.ACTION_COPY_OR_MOVE);
				Transferable tr = dtde.getTransferable();
				List<File> list = (List<File>) tr
						.getTransferData(DataFlavor.javaFileListFlavor);
				// The files go to DaltaNix as an iterator, in the order the drag source listed
				// them.
				Iterator<File> iterator = list.iterator();
				DaltaNix.getInstance().openDroppedFiles(iterator);
			}
			catch (UnsupportedFlavorException ex) {
				ex.printStackTrace();
			}
			catch (IOException ex) {
				ex.printStackTrace();
			}
			dtde.dropComplete(true);
		}
		else {
			dtde.rejectDrop();
		}
	}

	@Override
	public final void dropActionChanged(DropTargetDragEvent dtde) {
	}
}
