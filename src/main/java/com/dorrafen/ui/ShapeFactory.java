package com.dorrafen.ui;

import android.graphics.drawable.Drawable;

/**
 * 同 com.dorrafen.graphics.ShapeFactory
 */
public class ShapeFactory extends com.dorrafen.graphics.ShapeFactory {

	public static Drawable createDrawable(int strokeWidth, int cornerRadius, int strokeColor, int fillColor,
			int[] gradientColors) {
		// Same arguments, passed in the same order.
		return create(strokeWidth, cornerRadius, strokeColor, fillColor, gradientColors);
	}
}
