/*
 * Percent-encodes a string as UTF-8, with spaces written as %20 and slashes left as they are.
 * Characters marked in safeChars pass through; each run of other characters is gathered, converted
 * to UTF-8 bytes and written as uppercase %XX pairs.
 */
package app.export;

import java.io.CharArrayWriter;
import java.nio.charset.Charset;
import java.security.AccessController;
import java.util.BitSet;

import sun.security.action.GetPropertyAction;

/**
 * 对字符串做URL编码（空格转为%20）
 *
 */
public final class UrlEncoder {

	private static BitSet safeChars = new BitSet(256);

	static {
		/* alpha characters */
		for (int i = 'a'; i <= 'z'; i++) {
			safeChars.set(i);
		}
		for (int i = 'A'; i <= 'Z'; i++) {
			safeChars.set(i);
		}
		/* numeric characters */
		for (int i = '0'; i <= '9'; i++) {
			safeChars.set(i);
		}
		safeChars.set(' '); /* encoding a space to %20 is done in the encode() method */
		safeChars.set('-');
		safeChars.set('_');
		safeChars.set('.');
		safeChars.set('*');

		safeChars.set('/'); //路径分隔符不转码
		
		AccessController.doPrivileged(new GetPropertyAction("file.encoding"));
	}

	public static String encode(String str) {
		boolean needToChange = false;
		// A null str throws NullPointerException here.
		StringBuffer out = new StringBuffer(str.length());
		Charset c = Charset.forName("UTF-8");
		CharArrayWriter charArrayWriter = new CharArrayWriter();

		int i = 0;
		while (i < str.length()) {
			int ch = str.charAt(i);
			// BitSet.get returns false past its set bits, so every character outside the listed
			// ASCII set takes the encoding branch.
			if (safeChars.get(ch)) {
				if (ch == ' ') {
					out.append("%20");
					i++;
					needToChange = true;
				} else {
					out.append((char) ch);
					i++;
				}
			} else {
				do {
					charArrayWriter.write(ch);
					/* Is it a surrogate pair? */
					if (ch >= 0xD800 && ch <= 0xDBFF && i + 1 < str.length()) {
						ch = str.charAt(i + 1);
						if (ch >= 0xDC00 && ch <= 0xDFFF) {
							charArrayWriter.write(ch);
							i++;
						}
					}
					i++;
				} while (i < str.length() && !safeChars.get((ch = str.charAt(i))));

				charArrayWriter.flush();
				String str2 = new String(charArrayWriter.toCharArray());
				byte[] ba = str2.getBytes(c);
				// For example "é" gives bytes C3 A9 and becomes %C3%A9; forDigit returns lowercase
				// letters, so subtracting 32 uppercases them, and the mask drops the sign bits
				// from the shift.
				for (int j = 0; j < ba.length; j++) {
					out.append('%');
					char ch2;
					ch2 = Character.forDigit((ba[j] >> 4) & 0xF, 16);
					if (Character.isLetter(ch2)) {
						ch2 -= 32;
					}
					out.append(ch2);
					ch2 = Character.forDigit(ba[j] & 0xF, 16);
					if (Character.isLetter(ch2)) {
						ch2 -= 32;
					}
					out.append(ch2);
				}
				charArrayWriter.reset();
				needToChange = true;
			}
		}

		// When nothing needed encoding the original object is returned.
		return (needToChange ? out.toString() : str);
	}
}
