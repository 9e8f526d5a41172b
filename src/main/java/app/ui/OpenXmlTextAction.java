/*
 * Parses a chosen XML file with dom4j, walks the element tree depth first and gathers the trimmed
 * text of each leaf element, one per line. The result is shown in a 500x400 scrollable text area
 * inside a message dialog. A parse failure shows a toast instead, and in both cases the test tools
 * dialog is disposed afterwards.
 */
package app.ui;

import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Iterator;

import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

/**
 * 提取XML文件中的文字：列出所有不含子元素的元素中的非空文本，每个一行，然后关闭测试工具对话框
 */
final class OpenXmlTextAction implements ActionListener {

	OpenXmlTextAction(TestToolsDialog dialog) {
		mainFrame = dialog;
	}

	private TestToolsDialog mainFrame;

	@Override
	public final void actionPerformed(ActionEvent e) {
		FileDialog fd = new FileDialog(mainFrame, "选择XML文件", FileDialog.LOAD);
		fd.setFile("*.xml");
		fd.setVisible(true);
		if (fd.getFile() != null) {
			try {
				Document doc = new SAXReader().read(new File(fd.getDirectory(), fd.getFile()));
				StringBuilder text = new StringBuilder();
				collect(doc.getRootElement(), text);
				JTextArea area = new JTextArea(text.toString());
				JScrollPane scroll = new JScrollPane(area);
				scroll.setPreferredSize(new Dimension(500, 400));
				JOptionPane.showMessageDialog(null, scroll, "XML中的文字", JOptionPane.PLAIN_MESSAGE);
			} catch (DocumentException ex) {
				ToastDialog.show("XML解析错误");
			}
		}
		mainFrame.dispose();
	}

	/**
	 * An element with child elements contributes only through its children, so text mixed in
	 * beside them is dropped; a leaf adds its trimmed text only if it is non-empty. For <a><b> x
	 * </b><c/>y</a> the output is "x\n": b gives x, c is empty, and y sits beside children of a.
	 */
	private static void collect(Element element, StringBuilder text) {
		if (element.elements().isEmpty()) {
			if (!element.getTextTrim().isEmpty()) {
				text.append(element.getTextTrim()).append("\n");
			}
			return;
		}
		for (Iterator<Element> it = element.elementIterator(); it.hasNext();) {
			collect(it.next(), text);
		}
	}
}
