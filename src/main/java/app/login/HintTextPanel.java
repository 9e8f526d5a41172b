/*
 * Wraps one input field in a panel. The field paints its own hint while empty, an optional
 * accessory sits to its right, and a message label below shows errors. Text access, focus and key
 * listeners are all routed to the inner field.
 */
package app.login;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.event.KeyListener;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

/**
 * 登录表单的一行：带灰色提示文字的输入框（或密码框），右侧可放一个附属按钮，下方一行显示校验错误。
 */
public final class HintTextPanel extends JPanel {
  private final JTextField input;
  private final JPanel row;
  private final JLabel messageLabel;

  public HintTextPanel(final String hint, boolean password) {
    super(new BorderLayout(0, 2));
    setOpaque(false);
    // The hint is painted after normal painting, over the empty field, and never enters the
    // document, so getText never returns it.
    this.input = password ? new JPasswordField() {
      @Override protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        paintHint(this, g, hint);
      }
    } : new JTextField() {
      @Override protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        paintHint(this, g, hint);
      }
    };
    this.row = new JPanel(new BorderLayout(5, 0));
    this.row.setOpaque(false);
    this.row.add(this.input, BorderLayout.CENTER);
    add(this.row, BorderLayout.CENTER);
    // 一个空格保住标签高度，出现消息时布局不跳动
    this.messageLabel = new JLabel(" ");
    this.messageLabel.setForeground(Color.ORANGE);
    add(this.messageLabel, BorderLayout.SOUTH);
  }

  /**
   * 输入框为空时画出提示文字
   */
  private static void paintHint(JTextField field, Graphics g, String hint) {
    if (hint == null || field.getDocument().getLength() > 0) return;
    Insets in = field.getInsets();
    g.setColor(Color.GRAY);
    g.setFont(field.getFont());
    // The baseline centres the text vertically: height 30, ascent 12 and descent 3 give (30 + 12 -
    // 3) / 2 = 19.
    g.drawString(hint, in.left + 2, (field.getHeight() + g.getFontMetrics().getAscent() - g.getFontMetrics().getDescent()) / 2);
  }

  public String getText() {
    if (this.input instanceof JPasswordField) {
      // Password fields are read through getPassword and converted to a String.
      return new String(((JPasswordField) this.input).getPassword());
    }
    return this.input.getText();
  }

  public void setText(String text) {
    this.input.setText(text);
  }

  public void setMessage(String message) {
    this.messageLabel.setText(message);
  }

  public void clearMessage() {
    this.messageLabel.setText(" ");
  }

  public void focusInput() {
    this.input.requestFocusInWindow();
  }

  public void setAccessory(JComponent accessory) {
    this.row.add(accessory, BorderLayout.EAST);
  }

  /**
   * 按键发生在输入框上，监听器也挂在输入框上
   */
  @Override
  public synchronized void addKeyListener(KeyListener l) {
    // input is null only before the constructor assigns it, so listeners added earlier go to the
    // panel itself.
    if (this.input == null) {
      super.addKeyListener(l);
    } else {
      this.input.addKeyListener(l);
    }
  }
}
