package com.dorrafen.drawable;

/**
 * 同 com.dorrafen.graphics.ShapeFactory
 */
public class ShapeFactory extends com.dorrafen.graphics.ShapeFactory {
}
