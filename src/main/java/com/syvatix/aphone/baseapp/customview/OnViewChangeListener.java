package com.syvatix.aphone.baseapp.customview;

public interface OnViewChangeListener {
	/**
	 * This gets the new page index, and it is called only when the page actually changes.
	 */
	void OnViewChange(int position);
}
