/*
 * Modal dialog for quick H.264/H.265 compression settings. It has a preset slider over nine
 * encoder speed names, a quality slider from 0 to 52, and a bitrate spinner that is used when the
 * quality slider is at 52. The sliders start from the static savedPreset and savedQuality.
 * PresetLabelListener and QualityLabelListener keep each slider's border title current. After the
 * dialog closes, callers check getResult and then read getPreset, getCrf or getBitrate.
 */
package app.audio;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.util.AbstractMap;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

import app.daltanix.DaltanixFiles;
import icons.ImageResources;

/**
 * 快速压制（H.264 MP4 / H.265）参数：编码速度预设、画质（CRF 0~51）或码率。
 * 画质滑块拖到最右端（52）时按码率压制。模态窗口，调用方先看getResult()，0为确定。
 */
public final class ConverterDialog extends JDialog {

	//跨实例保留上次确认的设定
	static int savedQuality = 23;
	/**
	 * Index into presetMap; 5 is "medium".
	 */
	static int savedPreset = 5;

	LabelSlider qualitySlider;
	LabelSlider presetSlider;
	/**
	 * Maps a slider position to the encoder preset name (key) and its description (value).
	 */
	Map<Integer, AbstractMap.SimpleEntry<String, String>> presetMap = new HashMap<Integer, AbstractMap.SimpleEntry<String, String>>();
	private JSpinner bitrateSpinner;
	/**
	 * Starts as cancel, so closing the window without confirming reports cancel.
	 */
	private int result = JOptionPane.CANCEL_OPTION;

	public ConverterDialog() {
		setIconImage(ImageResources.icon32);
		setTitle("视频压制参数设定");
		setResizable(false);
		setModalityType(DEFAULT_MODALITY_TYPE);
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		getContentPane().setLayout(new BorderLayout());

		String[][] presets = { { "ultrafast", "（速度最快，文件最大）" }, { "superfast", "（速度极快）" },
				{ "veryfast", "（速度很快）" }, { "faster", "（速度较快）" }, { "fast", "（速度快）" },
				{ "medium", "（速度与体积均衡）" }, { "slow", "（速度慢）" }, { "slower", "（速度较慢）" },
				{ "veryslow", "（速度最慢，文件最小）" } };
		for (int i = 0; i < presets.length; i++) {
			presetMap.put(i, new AbstractMap.SimpleEntry<String, String>(presets[i][0], presets[i][1]));
		}

		JPanel contentPanel = new JPanel(new GridLayout(3, 1, 5, 5));
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);

		presetSlider = new LabelSlider(0, presets.length - 1, savedPreset);
		presetSlider.addChangeListener(new PresetLabelListener(this));
		contentPanel.add(presetSlider);

		// The range ends one past CRF 51; position 52 selects bitrate mode.
		qualitySlider = new LabelSlider(0, 52, savedQuality);
		qualitySlider.addChangeListener(new QualityLabelListener(this));
		contentPanel.add(qualitySlider);

		JPanel bitratePanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		bitratePanel.add(new JLabel("码率（画质滑块在最右端时使用）"));
		// Default 4000 kbps, limited to 100 through 100000 in steps of 100.
		bitrateSpinner = new JSpinner(new SpinnerNumberModel(4000, 100, 100000, 100));
		bitratePanel.add(bitrateSpinner);
		bitratePanel.add(new JLabel("kbps"));
		contentPanel.add(bitratePanel);

		// 初始标签
		new PresetLabelListener(this).stateChanged(null);
		new QualityLabelListener(this).stateChanged(null);

		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		getContentPane().add(buttonPanel, BorderLayout.SOUTH);
		JButton cancelButton = new JButton("取消");
		cancelButton.addActionListener(new CloseListener(this));
		cancelButton.setPreferredSize(new Dimension(100, 30));
		buttonPanel.add(cancelButton);
		JButton confirmButton = new JButton("开始压制");
		confirmButton.addActionListener(new SaveSettingsListener(this));
		confirmButton.setPreferredSize(new Dimension(150, 30));
		buttonPanel.add(confirmButton);
		// Pressing Enter triggers the confirm button.
		getRootPane().setDefaultButton(confirmButton);
		// Packing before centring gives centerOnScreen the final size.
		pack();
		DaltanixFiles.centerOnScreen(this);
	}

	/**
	 * Package hook that sets the value getResult reports.
	 */
	static void finish(ConverterDialog dialog, int result) {
		dialog.result = result;
	}

	public final int getResult() {
		return result;
	}

	public final String getPreset() {
		// The slider position indexes presetMap; e.g. 8 gives "veryslow".
		return presetMap.get(presetSlider.getValue()).getKey();
	}

	/**
	 * 画质滑块的值；大于51表示按码率压制
	 */
	public final int getQuality() {
		return qualitySlider.getSelectedValue();
	}

	/**
	 * CRF值，码率档按最低画质51计
	 */
	public final int getCrf() {
		// e.g. 52 (bitrate mode) gives 51, and 23 gives 23.
		return Math.min(51, qualitySlider.getSelectedValue());
	}

	public final int getBitrate() {
		// The model was built from int values, so its value is an Integer.
		return (Integer) bitrateSpinner.getValue();
	}

	/**
	 * 带标题说明的滑块
	 */
	static final class LabelSlider extends JSlider {

		LabelSlider(int min, int max, int value) {
			// Clamps the start value into range; e.g. a saved 60 with max 52 starts at 52.
			super(min, max, Math.max(min, Math.min(max, value)));
			// setLabel casts the border to TitledBorder, so this border must stay in place.
			setBorder(new TitledBorder(""));
			setPreferredSize(new Dimension(420, 50));
		}

		final int getSelectedValue() {
			return getValue();
		}

		final void setLabel(String label) {
			((TitledBorder) getBorder()).setTitle(label);
			// Repaint so the new border title is drawn.
			repaint();
		}
	}
}
