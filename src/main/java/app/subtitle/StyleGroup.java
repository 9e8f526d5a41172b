/*
 * Per-group state owned by StyleGroupRegistry: a visibility flag and a style name, starting
 * visible with "Default".
 */
package app.subtitle;

final class StyleGroup {
  private StyleGroupRegistry owner;
  boolean visible;
  String style;

  StyleGroup(StyleGroupRegistry owner) {
  	this.owner = owner;
  	visible = true;
  	style = "Default";
  }
}
