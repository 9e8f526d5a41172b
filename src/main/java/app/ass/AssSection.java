/*
 * Lists the script sections the ASS importer switches between while reading.
 */
package app.ass;

enum AssSection {
	INFO, STYLE, EVENT, FONT, GRAPHIC, OTHER;
}
