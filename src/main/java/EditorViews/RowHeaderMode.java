/*
 * Chooses what LineNumberView paints for each line: its number or its character count.
 */
package EditorViews;

/**
 * 文本框左侧行头显示的内容：行号，或每行字数。
 */
public enum RowHeaderMode {
	LINE_NUM, LINE_LENGTH
}
