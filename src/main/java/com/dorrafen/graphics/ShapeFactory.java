package com.dorrafen.graphics;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/**
 * 圆角矩形背景: 边框宽度、圆角半径、边框色、填充色, gradientColors 不为空时以上下渐变填充.
 */
public class ShapeFactory {

	public static Drawable create(int strokeWidth, int cornerRadius, int strokeColor, int fillColor,
			int[] gradientColors) {
		GradientDrawable drawable;
		if (gradientColors != null) {
			// With gradientColors set, fillColor is ignored and the colors run from top to bottom.
			drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, gradientColors);
		} else {
			drawable = new GradientDrawable();
			drawable.setColor(fillColor);
		}
		drawable.setShape(GradientDrawable.RECTANGLE);
		drawable.setCornerRadius(cornerRadius);
		// Width and radius are passed straight through, so callers give pixels, not dp.
		drawable.setStroke(strokeWidth, strokeColor);
		return drawable;
	}
}
