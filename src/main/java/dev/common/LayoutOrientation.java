package dev.common;

/**
 * Two layout directions: horizontal or vertical.
 */
public enum LayoutOrientation
{
    HORIZONTAL_LAYOUT, VERTICAL_LAYOUT
}
