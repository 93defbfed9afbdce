package dev.common;

/**
 * Zoom steps: none, then two, four and eight times.
 */
public enum ZoomLevel
{
    NO_ZOOM,
    ZOOM_X2,
    ZOOM_X4,
    ZOOM_X8
}
