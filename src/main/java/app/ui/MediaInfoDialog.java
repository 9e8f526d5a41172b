/*
 * Window that shows a media file's probe results, given as JSON. It shows one table for the
 * top-level format object and one table for each entry of the streams array. showMediaInfo
 * rebuilds both sections from a JsonObject. The open button lets the user probe another file
 * through OpenMediaListener, and the OK button disposes the window. The verbose flag only controls
 * console printing of a few fields.
 */
package app.ui;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.BorderLayout;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.EmptyBorder;

import org.jdesktop.swingx.VerticalLayout;

import app.daltanix.DaltanixFiles;
import icons.ImageResources;

public final class MediaInfoDialog extends JDialog {
	// 内部变量
	private final JPanel contentPanel = new JPanel();
	// 视口变量
	private MediaInfoPanel infoPanel;// 存放了文件基本信息
	/**
	 * Holds one MediaInfoPanel per stream, stacked with 10 px gaps; it is emptied on every
	 * showMediaInfo call.
	 */
	private JPanel streamsPanel;// 存放了多个数据流的列表
	JButton openButton;
	/**
	 * While false (the default), showMediaInfo prints duration, width, height and frame rate to
	 * standard output; setting it true stops those prints.
	 */
	private boolean verbose = false;

	public MediaInfoDialog() {
		setIconImage(ImageResources.icon32);
		setBounds(100, 100, 520, 600);
		setTitle("媒体文件信息助手");
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		contentPanel.setLayout(new BorderLayout(20, 20));

		JScrollPane scrollPane = new JScrollPane();
		scrollPane.getVerticalScrollBar().setUnitIncrement(10);
		contentPanel.add(scrollPane, BorderLayout.CENTER);

		JPanel scrollContent = new JPanel();
		scrollContent.setBorder(new EmptyBorder(10, 10, 10, 10));
		scrollPane.setViewportView(scrollContent);
		scrollContent.setLayout(new BorderLayout(0, 10));

		infoPanel = new MediaInfoPanel();
		infoPanel.setTitle("文件基本信息");
		scrollContent.add(infoPanel, BorderLayout.NORTH);

		streamsPanel = new JPanel();
		scrollContent.add(streamsPanel, BorderLayout.CENTER);
		streamsPanel.setLayout(new VerticalLayout(10));

		JPanel buttonBar = new JPanel();
		getContentPane().add(buttonBar, BorderLayout.SOUTH);

		JButton okButton = new JButton("确定");
		okButton.addActionListener(new ConfirmCloseListener(this));
		buttonBar.setLayout(new BorderLayout(0, 0));
		okButton.setActionCommand("OK");
		buttonBar.add(okButton, BorderLayout.EAST);
		// Pressing Enter in the dialog activates OK, which closes it.
		getRootPane().setDefaultButton(okButton);

		openButton = new JButton("选择媒体文件");
		openButton.setFocusable(false);
		// OpenMediaListener hides this package-private button while a file is being chosen and
		// probed.
		openButton.addActionListener(new OpenMediaListener(this));
		buttonBar.add(openButton, BorderLayout.WEST);
		DaltanixFiles.centerOnScreen(this);
	}

	/**
	 * Does nothing for null input. Format rows are replaced only when a format key is present, but
	 * the stream panels are removed on every call and rebuilt only if streams exists.
	 */
	public final void showMediaInfo(JsonObject dataObject) {
		if (dataObject == null) {
			return;
		}

		// 读取到本地的数据之后，将他显示到UI中
		Gson gson = new GsonBuilder().create();
		JsonObject formatObject;
		if (dataObject.has("format")) {
			infoPanel.clearRows();
			formatObject = dataObject.get("format").getAsJsonObject();
			for (Map.Entry<String, JsonElement> entry : formatObject.entrySet()) {
				String valueString;
				// toString keeps JSON syntax, so string values keep their quotes. For example,
				// format_name "mov" is shown as "mov" with the quotes, and a nested object is
				// shown as its JSON text.
				valueString = entry.getValue().toString();
				if (valueString.startsWith("{") && valueString.endsWith("}")) {
					// 嵌套的对象重新格式化后显示
					JsonParser parser = new JsonParser();
					JsonElement o = parser.parse(valueString);
					String pretty = gson.toJson(o);
					infoPanel.addRow(entry.getKey(), pretty);
				} else {
					infoPanel.addRow(entry.getKey(), valueString);
				}
			}
			// 增加：一些特殊字段
			if (!verbose) {
				if (formatObject.has("duration")) {
					String duration = formatObject.get("duration").getAsString();
					// Treats duration as seconds; multiplying by 1000 gives milliseconds, so
					// "12.5" becomes 12500.0.
					Float fps = Float.parseFloat(duration) * 1000;
					System.out.println("时长：" + fps + "ms");
				}
			}
		}
		// Cleared even when the new data has no streams, so earlier stream panels do not stay.
		streamsPanel.removeAll();
		JsonObject streamObject;
		if (dataObject.has("streams")) {
			JsonArray streamsArray = dataObject.get("streams").getAsJsonArray();
			for (int i = 0; i < streamsArray.size(); i++) {
				MediaInfoPanel s = new MediaInfoPanel();
				// The first title uses the array position. A codec_type of video, audio or
				// subtitle later replaces it with a title built from the stream's own index and
				// codec_name fields.
				s.setTitle("数据流" + i);
				s.clearRows();
				streamObject = streamsArray.get(i).getAsJsonObject();
				for (Map.Entry<String, JsonElement> entry : streamObject.entrySet()) {
					String valueString;
					valueString = entry.getValue().toString();

					if (valueString.startsWith("{") && valueString.endsWith("}")) {
						// 嵌套的对象重新格式化后显示
						JsonParser parser = new JsonParser();
						JsonElement o = parser.parse(valueString);
						String pretty = gson.toJson(o);
						s.addRow(entry.getKey(), pretty);
					} else {
						s.addRow(entry.getKey(), valueString);
					}
					if (entry.getKey().equals("codec_type")) {
						// valueString is JSON text, so the comparison has to include the quotes.
						if (valueString.equals("\"video\"")) {
							s.setTitle(
									"数据流" + streamObject.get("index").getAsString() + "：视频（" + streamObject
											.get("codec_name").getAsString() + "）");
							if (!verbose) {
								if (streamObject.has("width")) {
									int width = streamObject.get("width").getAsInt();
									System.out.println("宽度：" + width);
								}
							}
							if (!verbose) {
								if (streamObject.has("height")) {
									int height = streamObject.get("height").getAsInt();
									System.out.println("高度：" + height);
								}
							}
							// The frame rate is printed as the raw string, without parsing it.
							if (streamObject.has("r_frame_rate")) {
								String fps =
										streamObject.get("r_frame_rate").getAsString();
								if (!verbose) {
									System.out.println("帧速率：" + fps);
								}
							}

						}
						if (valueString.equals("\"audio\"")) {
							s.setTitle(
									"数据流" + streamObject.get("index").getAsString() + "：音频（" + streamObject
											.get("codec_name").getAsString() + "）");
						}
						if (valueString.equals("\"subtitle\"")) {
							s.setTitle(
									"数据流" + streamObject.get("index").getAsString() + "：字幕/文本（" + streamObject
											.get("codec_name").getAsString() + "）");
						}
					}
				}

				// 将创建好的MediaInfoPanel安装到相应的地方
				streamsPanel.add(s);
			}
		}
	}

	/**
	 * Shows or hides the button that opens a file for probing.
	 */
	public final void setOpenButtonVisible(boolean value) {
		openButton.setVisible(value);
	}

	/**
	 * Only affects showMediaInfo calls made after it is set.
	 */
	public final void setVerbose(boolean value) {
		verbose = value;
	}
}
