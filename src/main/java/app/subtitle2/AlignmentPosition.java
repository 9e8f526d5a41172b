package app.subtitle2;

/**
 * Jenis alignment guna menempatkan titik terhadap kotak 3x3.
 * 
 *
 */
public enum AlignmentPosition {
	/**
	 * AlignmentPanel.setPosition maps each constant to a grid cell, except UNKNOWN, which maps to
	 * none.
	 */
	TL, TM, TR, ML, MM, MR, BL, BM, BR, UNKNOWN;
}
