/*
 * Combo-box model that offers the twelve entries of Timecode.frameRates as Float objects and keeps
 * the chosen value as a primitive float.
 */
package app.subtitle;

import javax.swing.AbstractListModel;
import javax.swing.ComboBoxModel;

public final class FontSizeModel extends AbstractListModel implements ComboBoxModel {
	 private float selectedSize;
	
  @Override
  public final Object getElementAt(int index) {
    // Any index outside 0 to 11 returns null instead of reading the array.
    if (index >= 0 && index < 12) {
      return Float.valueOf(Timecode.frameRates[index]);
    }
    return null;
  }

 // Returns the length of the list.
  @Override
  public final int getSize() {
    return 12;
  }

  // Return the selected item.
  @Override
  public final Object getSelectedItem() {
    return selectedSize;
  }

  @Override
  public final void setSelectedItem(Object newValue) {
  	// Only Float values are accepted: any other type throws ClassCastException, and null throws
  	// NullPointerException when it is unboxed.
  	selectedSize = (Float)newValue;
  }

 
}
